/*
 * Stand-in for the Mintegral SDK's step that adds its own fields (device and signature) to a
 * request before it is encoded. The stand-in knows no device or key, so it adds none.
 */
package com.mintegral.msdk.base.common.net.a;

import com.mintegral.msdk.base.common.net.l;

public class d {
	public static void c(l request) {
	}
}
