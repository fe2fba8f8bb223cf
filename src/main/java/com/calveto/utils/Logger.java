/*
 * Wraps android.util.Log at debug and info level; "" + msg turns a null message into "null",
 * because Log rejects null text.
 */
package com.calveto.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class Logger {

	private static final String TAG = "BizMotion";

	public static void print(String msg) {
		Log.d(TAG, "" + msg);
	}

	public static void consolePrint(String tag, String msg) {
		Log.d(tag, "" + msg);
	}

	public static void consolePrintInfo(String tag, String msg) {
		Log.i(tag, "" + msg);
	}
}
