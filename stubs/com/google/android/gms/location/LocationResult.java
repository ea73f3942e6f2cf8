package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/**
 * Stand-in for Google Play services' location result (see LocationServices).
 */
public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** The newest position of the result. */
    public Location getLastLocation() {
        return locations.get(locations.size() - 1);
    }
}
