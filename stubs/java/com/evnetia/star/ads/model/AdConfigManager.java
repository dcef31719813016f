/*
 * Stand-in for the ad mediation SDK's ad config as its older adapters read it: the banner mode
 * (0: the standard 320x50 banner; otherwise the widest unit the screen takes).
 */
package com.evnetia.star.ads.model;

public class AdConfigManager {
	private static final AdConfigManager INSTANCE = new AdConfigManager();

	public int bannerMode;

	public static AdConfigManager getInstance() {
		return INSTANCE;
	}
}
