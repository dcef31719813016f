/*
 * Stand-in for the AdColony SDK's interstitial (also its rewarded video). Showing it reports it
 * opened, the reward to the SDK's reward listener if one is set (the player watched to the end),
 * and closed; a shown or destroyed ad is expired.
 */
package com.adcolony.sdk;

public class AdColonyInterstitial {
	/** Whether the network has an interstitial for a request. */
	public static volatile boolean filled;

	private final AdColonyInterstitialListener listener;
	private boolean expired;

	AdColonyInterstitial(AdColonyInterstitialListener listener) {
		this.listener = listener;
	}

	public boolean isExpired() {
		return expired;
	}

	public boolean show() {
		if (expired)
			return false;
		expired = true;
		AdColony.report(new Runnable() {
			@Override
			public void run() {
				listener.onOpened(AdColonyInterstitial.this);
				AdColonyRewardListener rewardListener = AdColony.getRewardListener();
				if (rewardListener != null)
					rewardListener.onReward(new AdColonyReward());
				listener.onClosed(AdColonyInterstitial.this);
			}
		});
		return true;
	}

	public boolean destroy() {
		expired = true;
		return true;
	}
}
