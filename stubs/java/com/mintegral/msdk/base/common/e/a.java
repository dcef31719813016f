/*
 * Stand-in for the Mintegral SDK's background task: a() does the work, b() is told of a cancel.
 * A b listener hears the task's state; a_2 names the state of a task that has run (e).
 */
package com.mintegral.msdk.base.common.e;

public abstract class a {
	public abstract void a();

	public abstract void b();

	public interface b {
		void a(int state);
	}

	public static final class a_2 {
		public static final int e = 4;
	}
}
