/*
 * Stand-in for the ad mediation SDK's listener its older adapters report to (ads.adapter).
 */
package com.evnetia.star.ads.adapter;

import com.evnetia.star.ads.model.AdData;

public interface AdListener {
	void onAdStartLoad(AdData data);

	void onAdError(AdData data, String message, Exception e);

	void onAdLoadSucceeded(AdData data);

	void onAdNoFound(AdData data);

	void onAdClicked(AdData data);

	void onAdShow(AdData data);

	void onAdClosed(AdData data);

	void onRewarded(AdData data);
}
