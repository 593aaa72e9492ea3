// Stand-in for Google Maps' BitmapDescriptorFactory (Google Maps is a renderer that does not run
// here). Makes icons that keep only their drawable resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
