/*
 * Stand-in for InMobi's network answer: the package entries the server listed (a), null when no
 * answer came.
 */
package com.inmobi.a;

import java.util.List;

public class c {
	public final List<d> a;

	public c(List<d> a) {
		this.a = a;
	}
}
