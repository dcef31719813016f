/*
 * Stand-in for the ad mediation SDK's flag telling whether a network SDK has been initialised.
 */
package com.evnetia.star.ads.common;

public class AdState {
	public static boolean initialized;
}
