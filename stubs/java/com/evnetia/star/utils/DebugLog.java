/*
 * Stand-in for the ad mediation SDK's debug log: messages go to the Android log while the SDK's
 * debug switch (SDKAgent.setDebug) is on; errors always do. The SDK's other packages name it
 * util.DebugLog and log.DebugLog.
 */
package com.evnetia.star.utils;

import android.util.Log;

public class DebugLog {
	static final String TAG = "AdSDK";
	private static volatile boolean enabled;

	public static void setEnabled(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void log(String message) {
		if (enabled)
			Log.d(TAG, message);
	}

	public static void logError(String message) {
		Log.e(TAG, message);
	}
}
