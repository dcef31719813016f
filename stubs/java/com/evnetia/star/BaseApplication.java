/*
 * Stand-in for the ad mediation SDK's Application base class, which starts the SDK when the process
 * starts. The stand-in SDK (SDKAgent) needs no start; the application context is kept for the
 * network adapters (AppContext).
 */
package com.evnetia.star;

import android.app.Application;

import com.evnetia.star.plugin.AppContext;

public class BaseApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppContext.context = this;
	}
}
