/*
 * Stand-in for the ad mediation SDK's base of its older interstitial adapters.
 */
package com.evnetia.star.ads.adapter;

public abstract class AdInterstitialBase extends AdAdapter {
	public abstract void showAd(String placement);
}
