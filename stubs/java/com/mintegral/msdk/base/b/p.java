/*
 * Stand-in for the Mintegral SDK's table of installed-package records in its database (i): a(pkg)
 * finds a package's record (null if none), a(record) writes one.
 */
package com.mintegral.msdk.base.b;

import com.mintegral.msdk.base.entity.k;

public class p {
	private final i db;

	private p(i db) {
		this.db = db;
	}

	public static p a(i db) {
		return new p(db);
	}

	public k a(String packageName) {
		return db.installs.get(packageName);
	}

	public void a(k record) {
		db.installs.put(record.d(), record);
	}
}
