/*
 * Stand-in for the ad mediation SDK's base of its older native adapters: the SDK hands the ad slot
 * over with handleAdData, gives the size and the view the ad goes in (bannerView), and shows the
 * ad on a page.
 */
package com.evnetia.star.ads.adapter;

import android.view.ViewGroup;

import com.evnetia.star.ads.model.AdData;

public abstract class AdNativeBase extends AdAdapter {
	public boolean autoLoad;
	public int adWidth, adHeight;
	public ViewGroup bannerView;

	public void handleAdData(AdData adData) {
		this.adData = adData;
	}

	public abstract void showPage(String page);
}
