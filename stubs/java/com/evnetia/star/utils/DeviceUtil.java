/*
 * Stand-in for the ad mediation SDK's device helper: a tablet is a device whose screen is large or
 * bigger. The SDK's older package names it util.DeviceUtil.
 */
package com.evnetia.star.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
