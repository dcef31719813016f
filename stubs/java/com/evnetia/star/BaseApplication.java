/*
 * Stand-in for the ad mediation SDK's Application base class, which starts the SDK when the process
 * starts. The stand-in SDK (SDKAgent) needs no start, so this is a plain Application.
 */
package com.evnetia.star;

import android.app.Application;

public class BaseApplication extends Application {
}
