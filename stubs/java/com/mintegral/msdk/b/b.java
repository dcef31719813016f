/*
 * Stand-in for the Mintegral SDK's settings manager: b(appId) answers the settings stored for an
 * app id by a settings load (put; none until then), b() the default settings, strategy off.
 */
package com.mintegral.msdk.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b {
	private static final b instance = new b();
	private static final Map<String, a_2> settings = new ConcurrentHashMap<String, a_2>();

	public static b a() {
		return instance;
	}

	public static void put(String appId, a_2 setting) {
		settings.put(appId, setting);
	}

	public static a_2 b(String appId) {
		return settings.get(appId);
	}

	public static a_2 b() {
		return new a_2(0);
	}
}
