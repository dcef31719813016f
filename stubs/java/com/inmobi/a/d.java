/*
 * Stand-in for InMobi's entry of a listed app: its package (a).
 */
package com.inmobi.a;

public class d {
	public final String a;

	public d(String a) {
		this.a = a;
	}
}
