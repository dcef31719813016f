/*
 * Stand-in for the ad mediation SDK's holder of the per-network settings it fetches from its
 * server. Without a network there are none until something sets them.
 */
package com.evnetia.star.ads.common;

public class AdConfigProvider {
	private static final AdConfigProvider INSTANCE = new AdConfigProvider();

	public volatile AdNetworkSettings settings;

	public static AdConfigProvider getInstance() {
		return INSTANCE;
	}

	public AdNetworkSettings getSettings() {
		return settings;
	}
}
