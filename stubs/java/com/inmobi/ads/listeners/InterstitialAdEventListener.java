/*
 * Stand-in for the InMobi SDK's interstitial listener (the newer generation, a class the app
 * extends). Only the events the stand-in interstitial reports.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

public abstract class InterstitialAdEventListener {
	public void onAdLoadSucceeded(InMobiInterstitial ad) {
	}

	public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
	}

	public void onAdDisplayed(InMobiInterstitial ad) {
	}

	public void onAdDismissed(InMobiInterstitial ad) {
	}
}
