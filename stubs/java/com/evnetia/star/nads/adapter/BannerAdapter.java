/*
 * Stand-in for the ad mediation SDK's base of its newer banner adapters: the loaded banner's view
 * (getView or takeView, by vocabulary; null if none is ready).
 */
package com.evnetia.star.nads.adapter;

import android.view.View;

public abstract class BannerAdapter extends NetworkAdapter {
	public View getView() {
		return null;
	}

	public View takeView() {
		return null;
	}
}
