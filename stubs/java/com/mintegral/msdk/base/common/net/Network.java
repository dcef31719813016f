/*
 * Stand-in for the Mintegral SDK's HTTP client. There is no ad server here and nothing leaves the
 * machine: each request is kept in requests (oldest first) with the listener its answer is for,
 * and nothing answers until a test calls that listener as the server's reply would.
 */
package com.mintegral.msdk.base.common.net;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Network {
	/** Hears the answer to a request: its body, or why it failed. */
	public interface Listener {
		void onSuccess(String body);

		void onFailed(String message);
	}

	/** A request sent: its URL, its form (null for a GET) and who hears the answer (may be null). */
	public static final class Request {
		public final String url;
		public final l params;
		public final Listener listener;

		Request(String url, l params, Listener listener) {
			this.url = url;
			this.params = params;
			this.listener = listener;
		}
	}

	public static final List<Request> requests = new CopyOnWriteArrayList<Request>();

	public static void send(String url, l params, Listener listener) {
		requests.add(new Request(url, params, listener));
	}
}
