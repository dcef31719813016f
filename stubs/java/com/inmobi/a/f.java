/*
 * Stand-in for InMobi's report request: a request (b_2) carrying the package entries to report
 * (list) and the answer they were taken from (result).
 */
package com.inmobi.a;

import java.util.List;
import java.util.Map;

public class f extends b_2 {
	public final List list;
	public final c result;

	public f(String url, boolean e, boolean f, Map<String, String> ids, List list, c result) {
		super(url, e, f, ids);
		this.list = list;
		this.result = result;
	}
}
