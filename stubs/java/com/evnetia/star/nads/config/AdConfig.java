/*
 * Stand-in for the ad mediation SDK's ad config as its newer adapters read it: the networks' app
 * ids and AdColony zones (comma-separated), empty until the SDK's config sets them, and the banner
 * size flags (0: the standard 320x50 banner; otherwise the widest unit the screen takes).
 */
package com.evnetia.star.nads.config;

public class AdConfig {
	private static final AdConfig INSTANCE = new AdConfig();

	public static int bannerSize, bannerType;

	public String inMobiAppId, adcolonyAppId, adcolonyZoneId;

	public static AdConfig getInstance() {
		return INSTANCE;
	}
}
