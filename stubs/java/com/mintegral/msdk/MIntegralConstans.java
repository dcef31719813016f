/*
 * Stand-in for the Mintegral SDK's constants: DEBUG, whether the SDK prints its stack traces.
 */
package com.mintegral.msdk;

public class MIntegralConstans {
	public static boolean DEBUG = false;
}
