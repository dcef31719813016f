/*
 * Stand-in for the Mintegral SDK's task runner: each task runs on a thread of its own, then the
 * listener, if any, hears that it has run (a.a_2.e).
 */
package com.mintegral.msdk.base.common.e;

import android.content.Context;

public class b {
	public b(Context context) {
	}

	public void b(a task) {
		a(task, null);
	}

	public void a(final a task, final a.b listener) {
		new Thread(new Runnable() {
			public void run() {
				task.a();
				if (listener != null)
					listener.a(a.a_2.e);
			}
		}, "mintegral-task").start();
	}
}
