/*
 * Stand-in for InMobi's config; a is the package check's part, which the SDK fills from its
 * server's config: where the list comes from (b) and where the packages go (c), the seconds
 * between checks (d), the request flags (e, f), the timeout in seconds (g) and the retries (h).
 */
package com.inmobi.a;

public class p {
	public static class a {
		public String b;
		public String c;
		public long d;
		public boolean e;
		public boolean f;
		public int g;
		public int h;
	}
}
