// Stand-in for the unserved library pwittchen networkevents: only the members this app calls.
package com.github.pwittchen.networkevents.library.event;

import android.net.wifi.ScanResult;

import java.util.List;

public final class WifiSignalStrengthChanged {

    private final List<ScanResult> results;

    public WifiSignalStrengthChanged(List<ScanResult> results) {
        this.results = results;
    }

    public List<ScanResult> getWifiScanResults() {
        return results;
    }
}
