package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services' location entry point: the fused provider needs the Play
 * services app on a device. This one hands out a client over Android's own LocationManager.
 */
public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
