/*
 * Stand-in for the ad mediation SDK's GDPR state: whether GDPR applies to the player and whether
 * the player consented. Both stay false (GDPR does not apply) until something sets them.
 */
package com.evnetia.star.plugin;

public class ConsentState {
	public static boolean gdprApplies, consentGiven;
}
