/*
 * Stand-in for InMobi's network request: its address (url), retries (v) and read and connect
 * timeouts in ms (r, s). The flags and the device ids go nowhere, as nothing is sent (see e).
 */
package com.inmobi.a;

import java.util.Map;

public class b_2 {
	public final String url;
	public int v;
	public int r;
	public int s;

	public b_2(String url, boolean e, boolean f, Map<String, String> ids) {
		this.url = url;
	}
}
