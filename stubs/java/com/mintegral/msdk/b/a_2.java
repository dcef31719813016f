/*
 * Stand-in for the Mintegral SDK's settings of an app: t() is the strategy flag (1: on).
 */
package com.mintegral.msdk.b;

public class a_2 {
	private final int strategy;

	public a_2(int strategy) {
		this.strategy = strategy;
	}

	public int t() {
		return strategy;
	}
}
