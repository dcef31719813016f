package com.le.utils;

/** Debug logging: nothing is printed while the flag is off. */
public class DeBug {
	public static boolean DeBug = false;

	public static void Log(Class<?> c, String msg) {
		if (DeBug) System.out.println(c.getSimpleName() + ": " + msg);
	}

	public static void Log(String msg) {
		if (DeBug) System.out.println(msg);
	}

	/** Logs the heap in use. */
	public static void HeapLog(Class<?> c) {
		Runtime runtime = Runtime.getRuntime();
		// Used heap is total minus free. It and the maximum are shown divided by 1024.
		Log(c, "heap " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB of " + runtime.maxMemory() / 1024 + " KB");
	}
}
