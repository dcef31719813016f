/*
 * Stand-in for the ad mediation SDK's ad slot data as its older adapters and its error reports
 * take it: an ad slot of one network and ad type.
 */
package com.evnetia.star.ads.model;

public class AdData extends AdBase {
	public final String network, type;

	public AdData(String network, String type) {
		this.network = network;
		this.type = type;
	}
}
