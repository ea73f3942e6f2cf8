/*
 * Callback receiving a latitude and a longitude, both as strings.
 */
package com.dravitor.caqi.actions;

public interface OnLocation {
    void updateLocation(String latitude, String longitude);
}
