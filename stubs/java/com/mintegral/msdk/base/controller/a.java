/*
 * Stand-in for the Mintegral SDK's controller: the app's context (i), app id (k) and app key (l),
 * as the SDK's init sets them (init); none until then.
 */
package com.mintegral.msdk.base.controller;

import android.content.Context;

public class a {
	private static final a instance = new a();
	private volatile Context context;
	private volatile String appId, appKey;

	public static a d() {
		return instance;
	}

	public void init(Context context, String appId, String appKey) {
		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
	}

	public Context i() {
		return context;
	}

	public String k() {
		return appId;
	}

	public String l() {
		return appKey;
	}
}
