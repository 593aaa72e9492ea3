// Stand-in for Google Maps' CameraUpdate (Google Maps is a renderer that does not run here).
// Keeps the target and/or zoom level a camera move asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    /** target null keeps the current target; zoom NaN keeps the current zoom. */
    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
