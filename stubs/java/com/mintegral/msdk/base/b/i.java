/*
 * Stand-in for the Mintegral SDK's database: one a process, kept in memory.
 */
package com.mintegral.msdk.base.b;

import android.content.Context;

import com.mintegral.msdk.base.entity.k;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class i {
	private static final i instance = new i();
	final Map<String, k> installs = Collections.synchronizedMap(new HashMap<String, k>());

	public static i a(Context context) {
		return instance;
	}
}
