/*
 * Stand-in for InMobi's store of the package check's state (a), kept in memory: b(key, default)
 * reads a time, a(key, time) writes one.
 */
package com.inmobi.a;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
	public final Store a = new Store();

	public static class Store {
		private final Map<String, Long> values = new ConcurrentHashMap<String, Long>();

		public long b(String key, long defaultValue) {
			Long value = values.get(key);
			return value == null ? defaultValue : value;
		}

		public void a(String key, long value) {
			values.put(key, value);
		}
	}
}
