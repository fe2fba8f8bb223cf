package com.calveto.gplmotion.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.calveto.gplmotion.SharedPrefManager;
import com.calveto.gplmotion.UserSessionInfo;
import com.calveto.requesttask.UpdateCurrentLocationTask;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;

/**
 * Receives the location fixes of BizMotionApplication's client, which it keeps as the session's
 * current location, and DashboardActivity's repeating alarm, on which it reports the current
 * location to the server while a user is logged in.
 */
public class AlarmReceiver extends BroadcastReceiver {

	public static final String ACTION_LOCATION = "com.calveto.gplmotion.LOCATION";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_LOCATION.equals(intent.getAction())) {
			if (LocationResult.hasResult(intent)) {
				Location location = LocationResult.extractResult(intent).getLastLocation();
				if (location != null) {
					UserSessionInfo.getInstance().setCurrentLocation(new LatLng(location.getLatitude(), location.getLongitude()));
					UserSessionInfo.getInstance().setCurrentLocationTime(location.getTime());
				}
			}
			return;
		}
		LatLng current = UserSessionInfo.getInstance().getCurrentLocation();
		// (0, 0) is the dashboard's "not known yet": a position goes out only once a fix has come.
		if (current == null || current.latitude == 0 && current.longitude == 0 || !SharedPrefManager.getInstance().getIsLogedIn(context)) {
			return;
		}
		UpdateCurrentLocationTask task = new UpdateCurrentLocationTask(null, context, current.latitude, current.longitude);
		task.setDialogShow(false);
		task.execute();
	}
}
