/*
 * Stand-in for the InMobi SDK's banner listener (the newer generation, a class the app extends).
 * Only the events the stand-in banner reports.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

public abstract class BannerAdEventListener {
	public void onAdLoadSucceeded(InMobiBanner banner) {
	}

	public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status) {
	}
}
