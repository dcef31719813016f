/*
 * Stand-in for the ad mediation SDK's base of its older network adapters (ads.adapter): the SDK
 * gives an adapter its ad slot (adData) and listener, asks it to load, and reads ready.
 */
package com.evnetia.star.ads.adapter;

import com.evnetia.star.ads.model.AdData;

public abstract class AdAdapter {
	public boolean ready;
	public AdListener listener;
	public AdData adData;

	/** Starts a load unless an ad is ready; true if one is ready now. */
	public abstract boolean load();

	public abstract String getNetworkName();
}
