/*
 * Stand-in for the ad mediation SDK's base of its newer interstitial adapters: show the loaded ad on
 * a page (show or showAd, by vocabulary).
 */
package com.evnetia.star.nads.adapter;

public abstract class InterstitialAdapter extends NetworkAdapter {
	public void show(String page) {
	}

	public void showAd(String page) {
	}
}
