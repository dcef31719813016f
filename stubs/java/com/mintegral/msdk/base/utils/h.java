/*
 * Stand-in for the Mintegral SDK's log: a debug line under the tag.
 */
package com.mintegral.msdk.base.utils;

import android.util.Log;

public class h {
	public static void a(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}
}
