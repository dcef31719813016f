/*
 * Stand-in for InMobi's holder of the app's context: b() answers the context the SDK's init set
 * (a); none until then.
 */
package com.inmobi.commons.a;

import android.content.Context;

public class a {
	private static volatile Context context;

	public static void a(Context appContext) {
		context = appContext;
	}

	public static Context b() {
		return context;
	}
}
