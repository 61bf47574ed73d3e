// Stand-in for the unserved library smartlocation (io.nlopez.smartlocation): only the members this app calls.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Location fixes from Android's LocationManager (every enabled provider but the passive one),
 * delivered on the main thread. Updates started with a context are stopped by any later
 * SmartLocation.with(sameContext).location().stop().
 */
public class SmartLocation {

    private static final String TAG = "SmartLocation";
    private static final Map<Context, List<LocationListener>> ACTIVE = new WeakHashMap<>();

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl();
    }

    public class LocationControl {

        private boolean oneFix;

        /** Only the first fix from any provider is delivered; then all updates are removed. */
        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(final OnLocationUpdatedListener listener) {
            final LocationManager manager = manager();
            if (manager == null) {
                return;
            }
            LocationListener updates = new LocationListener() {
                private boolean done;

                @Override
                public void onLocationChanged(Location location) {
                    if (oneFix) {
                        if (done) {
                            return;
                        }
                        done = true;
                        remove(manager, this);
                    }
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            boolean requested = false;
            // Fixes come straight from LocationManager providers in this stub, while the library's
            // default provider goes through Google Play Services' fused location and only falls
            // back to LocationManager.
            for (String provider : manager.getProviders(true)) {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    continue;
                }
                try {
                    manager.requestLocationUpdates(provider, 0L, 0f, updates, Looper.getMainLooper());
                    requested = true;
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "no updates from " + provider + ": " + e);
                }
            }
            if (requested) {
                synchronized (ACTIVE) {
                    List<LocationListener> list = ACTIVE.get(context);
                    if (list == null) {
                        list = new ArrayList<>();
                        ACTIVE.put(context, list);
                    }
                    list.add(updates);
                }
            }
        }

        /** The newest last-known fix among the providers, or null. */
        public Location getLastLocation() {
            LocationManager manager = manager();
            Location best = null;
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "no last fix from " + provider + ": " + e);
                }
            }
            return best;
        }

        public void stop() {
            LocationManager manager = manager();
            List<LocationListener> list;
            synchronized (ACTIVE) {
                list = ACTIVE.remove(context);
            }
            if (manager != null && list != null) {
                for (LocationListener updates : list) {
                    manager.removeUpdates(updates);
                }
            }
        }

        private LocationManager manager() {
            return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        private void remove(LocationManager manager, LocationListener updates) {
            manager.removeUpdates(updates);
            synchronized (ACTIVE) {
                List<LocationListener> list = ACTIVE.get(context);
                if (list != null) {
                    list.remove(updates);
                }
            }
        }
    }
}
