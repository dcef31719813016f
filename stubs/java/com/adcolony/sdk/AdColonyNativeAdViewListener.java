/*
 * Stand-in for the AdColony SDK's native ad view listener, a class the app extends.
 */
package com.adcolony.sdk;

public abstract class AdColonyNativeAdViewListener {
	public abstract void onRequestFilled(AdColonyNativeAdView view);

	public void onRequestNotFilled(AdColonyZone zone) {
	}

	public void onClicked(AdColonyNativeAdView view) {
	}

	public void onClosed(AdColonyNativeAdView view) {
	}
}
