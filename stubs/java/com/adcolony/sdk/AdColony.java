/*
 * Stand-in for the AdColony SDK's entry point. There is no ad network: configure starts no session
 * (it keeps what it was given, counts the calls and answers true); a request reports a fill to its
 * listener only while a test's own call has set filled on AdColonyInterstitial or
 * AdColonyNativeAdView, and only once the SDK is configured, otherwise no fill. Reports come later
 * on the main thread, as the SDK's do.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdColony {
	public static volatile int configures;
	public static volatile String appId;
	public static volatile String[] zoneIds;
	public static volatile AdColonyAppOptions appOptions;

	private static volatile Context context;
	private static volatile AdColonyRewardListener rewardListener;

	public static boolean configure(Context appContext, AdColonyAppOptions options, String id, String... zones) {
		configures++;
		context = appContext;
		appOptions = options;
		appId = id;
		zoneIds = zones;
		return true;
	}

	public static void setRewardListener(AdColonyRewardListener listener) {
		rewardListener = listener;
	}

	public static void requestNativeAdView(String zoneId, final AdColonyNativeAdViewListener listener, AdColonyAdSize size) {
		final boolean fill = AdColonyNativeAdView.filled && context != null;
		report(new Runnable() {
			@Override
			public void run() {
				if (fill)
					listener.onRequestFilled(new AdColonyNativeAdView(context));
				else
					listener.onRequestNotFilled(new AdColonyZone());
			}
		});
	}

	public static boolean requestInterstitial(String zoneId, final AdColonyInterstitialListener listener) {
		final boolean fill = AdColonyInterstitial.filled && context != null;
		report(new Runnable() {
			@Override
			public void run() {
				if (fill)
					listener.onRequestFilled(new AdColonyInterstitial(listener));
				else
					listener.onRequestNotFilled(new AdColonyZone());
			}
		});
		return true;
	}

	static AdColonyRewardListener getRewardListener() {
		return rewardListener;
	}

	static void report(Runnable report) {
		new Handler(Looper.getMainLooper()).post(report);
	}
}
