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
            c result = g.fetchList(loader);
            if (result.a != null) {
                g.report(loader, result, g.notInstalled(result.a));
                loader.d.a.a("carb_last_update_ts", System.currentTimeMillis());
            }
        } finally {
            g.endCheck(loader);
        }
    }
}
