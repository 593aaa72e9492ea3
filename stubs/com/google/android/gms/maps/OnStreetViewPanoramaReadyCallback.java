// Stand-in for Google Maps' OnStreetViewPanoramaReadyCallback (Google Maps is a renderer that
// does not run here).
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
