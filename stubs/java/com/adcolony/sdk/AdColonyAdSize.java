/*
 * Stand-in for the AdColony SDK's ad view size. The stand-in's ad views have no content to lay
 * out, so the size is not kept.
 */
package com.adcolony.sdk;

public class AdColonyAdSize {
	public static final AdColonyAdSize MEDIUM_RECTANGLE = new AdColonyAdSize(300, 250);

	public AdColonyAdSize(int width, int height) {
	}
}
