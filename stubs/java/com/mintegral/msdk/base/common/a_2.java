/*
 * Stand-in for the Mintegral SDK's request constants: r is the is_clever value, "1" (on).
 */
package com.mintegral.msdk.base.common;

public class a_2 {
	public static String r = "1";
}
