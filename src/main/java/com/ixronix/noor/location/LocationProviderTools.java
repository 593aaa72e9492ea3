package com.ixronix.noor.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

/**
 * The user's position from the GPS and network providers. getLocation starts location updates,
 * which keep the position current until stopUsingGPS. Callers check the location permission
 * before getLocation; without it getLocation returns null.
 */
public class LocationProviderTools implements LocationListener {
    private static final long MIN_TIME_UPDATES = 60 * 1000; // 1 minute
    private static final float MIN_DISTANCE_UPDATES = 10; // 10 metres

    private Context mContext;
    private LocationManager locationManager;
    private Location location;

    public LocationProviderTools(Context context) {
        mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * True when the GPS provider is switched on in the device settings.
     */
    public boolean isGpsEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The latest position: the newest update received, else the newest last-known fix of the GPS
     * or network provider. Null when no provider has a fix yet or the permission is missing.
     */
    public Location getLocation() {
        if (locationManager == null || !hasPermission()) {
            return null;
        }
        try {
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, MIN_TIME_UPDATES, MIN_DISTANCE_UPDATES, this);
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null && (location == null || lastKnown.getTime() > location.getTime())) {
                    location = lastKnown;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return location;
    }

    /**
     * Stops the updates started by getLocation.
     */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
    }

    // The three callbacks below have nothing to do here; they are kept because devices before
    // API 30 have no default for them and would fail when a provider changes.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
