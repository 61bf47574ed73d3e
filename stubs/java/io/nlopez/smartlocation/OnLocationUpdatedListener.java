// Stand-in for the unserved library smartlocation (io.nlopez.smartlocation): only the members this app calls.
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
