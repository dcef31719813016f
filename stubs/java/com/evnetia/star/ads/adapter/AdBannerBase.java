/*
 * Stand-in for the ad mediation SDK's base of its older banner adapters.
 */
package com.evnetia.star.ads.adapter;

import android.view.View;

public abstract class AdBannerBase extends AdAdapter {
	/** The loaded banner's view, or null if none is ready. */
	public abstract View show();
}
