/*
 * Stand-in for the Mintegral SDK's package helper: a() names the app that installed a package
 * (null when the device does not know).
 */
package com.mintegral.msdk.base.utils;

import android.content.Context;

public class c {
	public static String a(String packageName, Context context) {
		return context.getPackageManager().getInstallerPackageName(packageName);
	}
}
