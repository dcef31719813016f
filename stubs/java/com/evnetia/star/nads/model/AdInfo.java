/*
 * Stand-in for the ad mediation SDK's ad slot data as its newer adapters take it: the ad type
 * ("banner", "interstitial", "native" or "video") besides the ad id ("<prefix>_<placement>").
 */
package com.evnetia.star.nads.model;

import com.evnetia.star.ads.model.AdBase;

public class AdInfo extends AdBase {
	public String type;
}
