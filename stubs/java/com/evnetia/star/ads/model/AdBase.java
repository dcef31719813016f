/*
 * Stand-in for the ad mediation SDK's ad slot data: the network's ad id and the page the ad is
 * shown on.
 */
package com.evnetia.star.ads.model;

public class AdBase {
	public String adId;
	public String page;
}
