/*
 * Stand-in for the analytics SDK's game API (levels, purchases, coins), an extension of
 * MobclickAgent: each call is kept as an event in MobclickAgent.events, named after the call, with
 * its arguments as attributes named after the parameters, and written to the log.
 */
package com.umeng.analytics.game;

import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMGameAgent extends MobclickAgent {

	public static void startLevel(String level) {
		record("startLevel", attributes("level", level));
	}

	public static void failLevel(String level) {
		record("failLevel", attributes("level", level));
	}

	public static void finishLevel(String level) {
		record("finishLevel", attributes("level", level));
	}

	public static void buy(String item, int number, double price) {
		record("buy", attributes("item", item, "number", number, "price", price));
	}

	public static void pay(double cash, double coin, int source) {
		record("pay", attributes("cash", cash, "coin", coin, "source", source));
	}

	public static void bonus(double coin, int source) {
		record("bonus", attributes("coin", coin, "source", source));
	}

	private static Map<String, String> attributes(Object... namesAndValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2)
			map.put((String) namesAndValues[i], String.valueOf(namesAndValues[i + 1]));
		return map;
	}
}
