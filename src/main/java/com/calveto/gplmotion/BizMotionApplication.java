/*
 * Starts and stops periodic fused location updates for the app. initPendingIntent,
 * initLocationRequest and initGoogleApiClient must all run before connectGoogleApiClient. That
 * call asks for high-accuracy fixes, delivered as broadcasts to AlarmReceiver.
 * disConnectGoogleApiClient stops the updates and drops the client, so initGoogleApiClient is
 * needed again before they can resume.
 */
package com.calveto.gplmotion;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.calveto.gplmotion.receiver.AlarmReceiver;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Holds the fused location client for the whole app. While connected, location fixes are
 * delivered to AlarmReceiver, which keeps the session's current location.
 */
public class BizMotionApplication extends Application {

	/**
	 * 60000 ms is one minute; the fastest interval is half of it, 30 seconds.
	 */
	private static final long INTERVAL = 60000;

	private PendingIntent locationIntent;
	private LocationRequest locationRequest;
	private FusedLocationProviderClient locationClient;

	public void initPendingIntent() {
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.setAction(AlarmReceiver.ACTION_LOCATION);
		// FLAG_UPDATE_CURRENT reuses one PendingIntent for this receiver and action, so
		// removeLocationUpdates matches the one registered; FLAG_MUTABLE lets the location service
		// attach each fix to the broadcast.
		locationIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	public void initLocationRequest() {
		locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(INTERVAL);
		locationRequest.setFastestInterval(INTERVAL / 2);
	}

	public void initGoogleApiClient() {
		locationClient = LocationServices.getFusedLocationProviderClient(this);
	}

	@SuppressLint("MissingPermission")
	public void connectGoogleApiClient() {
		try {
			locationClient.requestLocationUpdates(locationRequest, locationIntent);
		} catch (RuntimeException e) {
			// No location permission or no Play services: the session keeps its last location.
			e.printStackTrace();
		}
	}

	public FusedLocationProviderClient getLocationClient() {
		return locationClient;
	}

	public void disConnectGoogleApiClient() {
		try {
			locationClient.removeLocationUpdates(locationIntent);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		// Cleared after removal, so connecting again needs a new client.
		locationClient = null;
	}
}
