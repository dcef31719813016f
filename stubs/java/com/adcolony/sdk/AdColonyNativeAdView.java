/*
 * Stand-in for the AdColony SDK's native ad view (used for banners and medium rectangles). It plays
 * no media, so pausing, resuming and destroying it change nothing.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public class AdColonyNativeAdView extends View {
	/** Whether the network has a native ad view for a request. */
	public static volatile boolean filled;

	AdColonyNativeAdView(Context context) {
		super(context);
	}

	public boolean pause() {
		return true;
	}

	public boolean resume() {
		return true;
	}

	public boolean destroy() {
		return true;
	}
}
