/*
 * Stand-in for the ad mediation SDK's screen metrics for ad sizes: the display density (dp to
 * pixels; 0 until the SDK has measured the screen, which leaves dp unconverted) and the widest
 * standard banner unit the screen takes (none until measured).
 */
package com.evnetia.star.ads.common;

public class AdSize {
	public enum AdSizeType {
		ADSIZE_UNIT_468, ADSIZE_UNIT_728
	}

	public static float density;
	public static AdSizeType adSize;
}
