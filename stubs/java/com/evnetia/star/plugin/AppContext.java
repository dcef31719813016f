/*
 * Stand-in for the ad mediation SDK's holder of the application context its adapters use; the
 * SDK's Application base class (BaseApplication) sets it.
 */
package com.evnetia.star.plugin;

import android.content.Context;

public class AppContext {
	public static Context context;
}
