/*
 * Holds process-wide session state in one lazily created instance. The last known location and its
 * time are kept in memory, while the user's full name and person id are read through
 * SharedPrefManager on each call, using the caller's Context.
 */
package com.calveto.gplmotion;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

public class UserSessionInfo {

    private static UserSessionInfo instance;

    private LatLng currentLocation;
    /**
     * Starting value, kept until setCurrentLocationTime is called.
     */
    private long currentLocationTime = -9999;

    public static UserSessionInfo getInstance() {
        if (instance == null) {
            instance = new UserSessionInfo();
        }
        return instance;
    }

    public LatLng getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }

    public String getUserFullName(Context context) {

        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance();
        return sharedPrefManager.getUserFullName(context);
    }

    public long getPersonId(Context context) {

        SharedPrefManager sharedPrefManager = SharedPrefManager.getInstance();
        return sharedPrefManager.getPersonId(context);
    }

    /**
     * Replaces the shared instance that getInstance returns. Passing null makes the next
     * getInstance create a fresh instance with no location set.
     */
    public static void setInstance(UserSessionInfo instance) {
        UserSessionInfo.instance = instance;
    }

    public long getCurrentLocationTime() {
        return currentLocationTime;
    }

    public void setCurrentLocationTime(long currentLocationTime) {
        this.currentLocationTime = currentLocationTime;
    }
}
