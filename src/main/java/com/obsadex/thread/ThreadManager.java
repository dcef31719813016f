package com.obsadex.thread;

import android.content.Context;

import com.mintegral.msdk.base.common.e.b;

/**
 * Holds the one task runner on which campaign requests build their parameters.
 */
public final class ThreadManager {
    private static ThreadManager instance;
    private final b taskRunner;

    private ThreadManager(Context context) {
        taskRunner = new b(context);
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized ThreadManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later contexts are ignored.
            instance = new ThreadManager(context);
        }
        return instance;
    }

    public b getTaskRunner() {
        return taskRunner;
    }
}
