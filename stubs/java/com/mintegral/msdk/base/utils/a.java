/*
 * Stand-in for the Mintegral SDK's text encoding of a request field (b). The stand-in leaves the
 * text as it is.
 */
package com.mintegral.msdk.base.utils;

public class a {
	public static String b(String text) {
		return text;
	}
}
