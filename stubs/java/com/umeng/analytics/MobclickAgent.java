/*
 * Stand-in for the analytics SDK's event API: there is no analytics server, so each event is
 * kept in memory, in events (oldest first), and written to the log.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {
	/** An event: its id and its attributes. */
	public static class Event {
		public final String id;
		public final Map<String, String> map;

		Event(String id, Map<String, String> map) {
			this.id = id;
			this.map = map;
		}

		@Override
		public String toString() {
			return id + " " + map;
		}
	}

	public static final List<Event> events = new CopyOnWriteArrayList<Event>();

	public static void onEvent(Context context, String id, Map<String, String> map) {
		record(id, map);
	}

	protected static void record(String id, Map<String, String> map) {
		Event event = new Event(id, map);
		events.add(event);
		Log.i("MobclickAgent", event.toString());
	}
}
