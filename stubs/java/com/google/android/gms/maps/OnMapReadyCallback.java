// Plain stand-in for Google Maps (a host service that cannot be had here): only the members this app calls; it renders nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
