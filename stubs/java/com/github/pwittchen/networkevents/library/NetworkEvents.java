// Stand-in for the unserved library pwittchen networkevents: only the members this app calls.
package com.github.pwittchen.networkevents.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.github.pwittchen.networkevents.library.event.WifiSignalStrengthChanged;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/**
 * Watches connectivity broadcasts while registered and posts {@link ConnectivityChanged} on the
 * main thread through the bus whenever the status differs from the last one posted. On Wi-Fi the
 * internet check asks the ping URL (system property "networkevents.ping.url") for a 2xx answer.
 * With the Wi-Fi scan on, each scan result broadcast posts {@link WifiSignalStrengthChanged}.
 */
public class NetworkEvents {

    private static final String PING_URL = "http://clients3.google.com/generate_204";

    private final Context context;
    private final BusWrapper bus;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean wifiScan;
    private boolean internetCheck;
    private boolean registered;
    private ConnectivityStatus lastStatus;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            checkStatus();
        }
    };

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            List<ScanResult> results;
            try {
                results = wifiManager().getScanResults();
            } catch (SecurityException e) {
                results = Collections.emptyList();
            }
            bus.post(new WifiSignalStrengthChanged(results));
        }
    };

    public NetworkEvents(Context context, BusWrapper bus) {
        this.context = context;
        this.bus = bus;
    }

    public NetworkEvents enableWifiScan() {
        wifiScan = true;
        return this;
    }

    public NetworkEvents enableInternetCheck() {
        internetCheck = true;
        return this;
    }

    public void register() {
        if (registered) {
            return;
        }
        registered = true;
        context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (wifiScan) {
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            try {
                wifiManager().startScan();
            } catch (RuntimeException e) {
                // no Wi-Fi or no permission: no scan results will come
            }
        }
        // The connectivity broadcast is not always sticky, so the present state is checked now.
        checkStatus();
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        context.unregisterReceiver(connectivityReceiver);
        if (wifiScan) {
            context.unregisterReceiver(scanReceiver);
        }
    }

    private WifiManager wifiManager() {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private void checkStatus() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            postStatus(ConnectivityStatus.OFFLINE);
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            postStatus(ConnectivityStatus.MOBILE_CONNECTED);
        } else if (!internetCheck) {
            postStatus(ConnectivityStatus.WIFI_CONNECTED);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    postStatus(ping() ? ConnectivityStatus.WIFI_CONNECTED_HAS_INTERNET
                            : ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET);
                }
            }, "networkevents-ping").start();
        }
    }

    private static boolean ping() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty("networkevents.ping.url", PING_URL)).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            connection.setInstanceFollowRedirects(false);
            return connection.getResponseCode() / 100 == 2;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postStatus(final ConnectivityStatus status) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (registered && status != lastStatus) {
                    lastStatus = status;
                    bus.post(new ConnectivityChanged(status));
                }
            }
        });
    }
}
