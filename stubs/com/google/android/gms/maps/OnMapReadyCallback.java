// Stand-in for Google Maps' OnMapReadyCallback (Google Maps is a renderer that does not run here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
