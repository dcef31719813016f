/*
 * Stand-in for the InMobi SDK's native ad listener (the newer generation, a class the app
 * extends). Only the events the stand-in native ad reports.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
	public void onAdLoadSucceeded(InMobiNative ad) {
	}

	public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {
	}

	public void onAdClicked(InMobiNative ad) {
	}
}
