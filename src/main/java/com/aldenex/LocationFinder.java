package com.aldenex;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

final class LocationFinder {
    private final Context context;

    LocationFinder(Context context) {
        this.context = context;
    }

    /**
     * The newest last known location of the enabled providers; null without a location
     * permission or when none is known.
     */
    final Location getLocation() {
        if (!AppTrackerHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && !AppTrackerHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
