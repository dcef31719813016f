/*
 * Stand-in for the InMobi SDK's entry point. init starts no network session; it keeps the app id
 * and consent it was given and counts the calls.
 */
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public class InMobiSdk {
	public enum LogLevel {
		DEBUG
	}

	public static volatile int inits;
	public static volatile String appId;
	public static volatile JSONObject consent;

	public static void init(Context context, String accountId, JSONObject consentObject) {
		inits++;
		com.inmobi.commons.a.a.a(context.getApplicationContext());
		appId = accountId;
		consent = consentObject;
	}

	// The stand-in writes no log of its own.
	public static void setLogLevel(LogLevel level) {
	}
}
