/*
 * Stand-in for the ad mediation SDK's debug log as its newer adapters use it: the same log as
 * utils.DebugLog, with an event line (source, action, network, two optional details, message).
 */
package com.evnetia.star.log;

public class DebugLog extends com.evnetia.star.utils.DebugLog {
	public static void logEvent(String source, String action, String network, String detail1, String detail2, String message) {
		log(source + " " + action + " " + network + (detail1 == null ? "" : " " + detail1)
				+ (detail2 == null ? "" : " " + detail2) + ": " + message);
	}

	public static void logMessage(String message) {
		log(message);
	}
}
