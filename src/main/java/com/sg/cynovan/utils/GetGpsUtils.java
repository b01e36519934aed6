/*
 * Stateless, eagerly created singleton that reads the device's last cached position. It never asks
 * for a new fix, so a device that has not located recently yields null.
 */
package com.sg.cynovan.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * 获取最近一次定位：先 GPS，再网络
 */
public class GetGpsUtils {
    private static final GetGpsUtils instance = new GetGpsUtils();

    public static GetGpsUtils getInstance() {
        return instance;
    }

    /**
     * Returns null when there is no last known location or no location permission.
     */
    public Location getLngAndLat(Context context) {
        // Either permission is enough to continue; null is returned only when both are missing.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            // The network value is used only when GPS has nothing cached, and it may also be null.
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }
}
