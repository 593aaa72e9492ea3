// Stand-in for Google Maps' BitmapDescriptor (Google Maps is a renderer that does not run here).
// Keeps the drawable resource id of a marker icon.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
