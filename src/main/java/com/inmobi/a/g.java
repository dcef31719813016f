/*
 * Runs a throttled background check of which listed packages are absent from the device. a(config)
 * starts it at most once per interval given by the config and only when none is running; the
 * worker fetches a package list, filters it with a PackageManager lookup, reports the result and
 * stores the time, and the flag c is cleared however the run ends.
 */
package com.inmobi.a;

import android.content.Context;
import android.content.pm.PackageManager;

import com.inmobi.commons.a.a;

import java.util.ArrayList;
import java.util.List;

public class g {

    private static final String TAG = g.class.getSimpleName();
    p.a b;
    /**
     * True while a check thread runs; set under the lock in a(config) and cleared by endCheck.
     */
    boolean c = false;
    a_2 d = new a_2();
    private e client = new e();

    g() {    }

	private static boolean a(String packageName) {
		boolean valid = false;
		Context context = a.b();
		if(context != null){
	        try  {
	                // The lookup throws for a package that isn't installed, leaving valid false; a
	                // null context also gives false.
	                context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_GIDS);
	                valid = true;
	        }  catch(Exception ex) {}
		}
		return valid;
    }

    public final synchronized void a(p.a config) {
        // The config is kept even when no check starts, so a later run uses the newest one.
        this.b = config;
        if (c) {
            return;
        }

        long lastChecked = d.a.b("carb_last_update_ts", 0L);
        // Due when no time was ever stored or b.d seconds have passed: with b.d = 3600 the wait is
        // 3,600,000 ms.
        boolean checkDue =
            (lastChecked == 0) || ((System.currentTimeMillis() -
            lastChecked) >= (this.b.d * 1000));

        if (!checkDue) {
            return;
        }


        c = true;

        new Thread(new Check(this)).start();
    }

    static c fetchList(g loader) {
        b_2 request = new b_2(loader.b.b, loader.b.e, loader.b.f, o.a().d());
        request.v = loader.b.h;
        // Both are set from b.g times 1000, the same as in report.
        request.r = loader.b.g * 1000;
        request.s = loader.b.g * 1000;
        return e.a(request);
    }

    // Keeps only the entries whose package is not installed on the device.
    static List notInstalled(List list) {
        List filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!a(((d) list.get(i)).a)) {
                filtered.add(list.get(i));
            }
        }
        return filtered;
    }

    static void report(g loader, c result, List list) {
        f request = new f(loader.b.c, loader.b.e, loader.b.f, o.a().d(), list, result);
        request.r = loader.b.g * 1000;
        request.s = loader.b.g * 1000;
        e.a(request);
    }

    static boolean endCheck(g loader) {
        loader.c = false;
        return false;
    }

    /**
     * The package check a starts on its own thread: fetches the list, keeps the packages that are
     * not installed, reports them and notes the time of the check, then clears the running flag.
     */
    private static final class Check implements Runnable {

        private final g loader;

        Check(g loader) {
            this.loader = loader;
        }

        public final void run() {
            try {
                c result = fetchList(loader);
                if (result.a != null) {
                    report(loader, result, notInstalled(result.a));
                    // The time is stored only when a list came back, so a failed fetch leaves the
                    // check due on the next call.
                    loader.d.a.a("carb_last_update_ts", System.currentTimeMillis());
                }
            } finally {
                // Runs even if fetching or reporting throws, so a later call can start a new
                // check.
                endCheck(loader);
            }
        }
    }

}
