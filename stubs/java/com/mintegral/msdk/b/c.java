/*
 * Stand-in for the Mintegral SDK's settings load. There is no settings server here: each load is
 * kept in loads (the app ids, oldest first) and stores no settings.
 */
package com.mintegral.msdk.b;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class c {
	public static final List<String> loads = new CopyOnWriteArrayList<String>();

	public void a(Context context, String appId, String appKey) {
		loads.add(appId);
	}
}
