/*
 * Static helpers that read device facts from Android: Settings.Secure's ANDROID_ID, Build fields,
 * ActivityManager memory in whole megabytes, the package's versionName and the sticky battery
 * broadcast, read fresh on each call.
 */
package com.calveto.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Facts about this device that requests carry. The device id stands for the IMEI, which
 * Android no longer gives to apps.
 */
public class DeviceInfo {

	public static String getIMEINumber(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getDeviceModel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getAvailableRamSize(Context context) {
		// Integer division truncates: e.g. 1,610,612,736 bytes gives "1536 MB", and 1,048,575
		// bytes gives "0 MB".
		return (memoryInfo(context).availMem / (1024 * 1024)) + " MB";
	}

	public static String getTotalRamSize(Context context) {
		return (memoryInfo(context).totalMem / (1024 * 1024)) + " MB";
	}

	private static ActivityManager.MemoryInfo memoryInfo(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info;
	}

	public static String getApplicationVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The battery level in percent, or -1 when the system does not tell it.
	 */
	public static double getBatteryStatus(Context context) {
		// Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
		// broadcast without subscribing, so nothing needs unregistering.
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (battery == null) {
			return -1;
		}
		int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Scales the level to a percentage, e.g. level 45 of scale 50 gives 90.0; a missing extra
		// (-1) or a zero scale gives -1 instead of dividing by zero.
		return level < 0 || scale <= 0 ? -1 : level * 100.0 / scale;
	}
}
