package com.velrotix.metroui.controls;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.velrotix.core.interfaces.IExecutable;

/**
 * The device's location through LocationManager. getLocation() takes the newest last known fix of
 * the enabled providers; with none it asks an enabled provider for one fix and reports it when it
 * comes. Callers hold the location permission before asking.
 */
public class GPSTracker {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager locationManager;
    private Location location;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Calls onLocation once: with the location, or with null when no provider can give one.
     */
    public void getLocation(final IExecutable<Location> onLocation) {
        String enabledProvider = null;
        try {
            for (String provider : PROVIDERS) {
                if (locationManager.isProviderEnabled(provider)) {
                    if (enabledProvider == null)
                        enabledProvider = provider;
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null && (location == null || last.getTime() > location.getTime()))
                        location = last;
                }
            }
            if (location == null && enabledProvider != null) {
                locationManager.requestSingleUpdate(enabledProvider, new LocationListener() {
                    @Override
                    public void onLocationChanged(Location newLocation) {
                        location = newLocation;
                        onLocation.execute(newLocation);
                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {
                    }
                }, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            // no location permission: reported as no location
            e.printStackTrace();
        }
        onLocation.execute(location);
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
