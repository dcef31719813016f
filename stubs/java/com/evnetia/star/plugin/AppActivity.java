/*
 * Stand-in for the ad mediation SDK's holder of the activity its ads are shown in; SDKAgent.onCreate
 * sets it.
 */
package com.evnetia.star.plugin;

import android.app.Activity;

public class AppActivity {
	public static Activity activity;
}
