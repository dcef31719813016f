/*
 * Stand-in for InMobi's device ids (d): the stand-in knows none.
 */
package com.inmobi.a;

import java.util.HashMap;
import java.util.Map;

public class o {
	private static final o instance = new o();

	public static o a() {
		return instance;
	}

	public Map<String, String> d() {
		return new HashMap<String, String>();
	}
}
