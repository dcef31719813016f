/*
 * Stand-in for InMobi's network client. There is no server here and nothing leaves the machine:
 * each request is kept in requests (oldest first) and answered with what a test put in answers
 * for its address, as the server's reply; with nothing there the answer holds no list.
 */
package com.inmobi.a;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class e {
	public static final List<b_2> requests = new CopyOnWriteArrayList<b_2>();
	public static final Map<String, c> answers = new ConcurrentHashMap<String, c>();

	public static c a(b_2 request) {
		requests.add(request);
		c answer = answers.get(request.url);
		return answer != null ? answer : new c(null);
	}
}
