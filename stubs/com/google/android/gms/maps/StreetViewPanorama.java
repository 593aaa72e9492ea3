// Stand-in for Google Maps' StreetViewPanorama (Google Maps is a renderer that does not run here).
// Keeps the position asked for and the camera; no imagery is loaded.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public class StreetViewPanorama {
    private LatLng position;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public StreetViewPanoramaCamera getPanoramaCamera() {
        return camera;
    }
}
