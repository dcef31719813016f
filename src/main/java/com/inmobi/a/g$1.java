package com.inmobi.a;

/**
 * The package check g.a starts on its own thread: fetches the list, keeps the packages that are
 * not installed, reports them and notes the time of the check, then clears the running flag.
 */
final class g$1 implements Runnable {

    private final g loader;

    g$1(g loader) {
        this.loader = loader;
    }

    public final void run() {
        try {
            c result = g.access$7300(loader);
            if (result.a != null) {
                g.access$7500(loader, result, g.access$7400(result.a));
                loader.d.a.a("carb_last_update_ts", System.currentTimeMillis());
            }
        } finally {
            g.access$7700(loader);
        }
    }
}
