/*
 * Checks which listed packages get reported: answer() puts package names under the key "list" in
 * e.answers, check() calls loader.a(config) and waits, and each test then reads e.requests,
 * expecting a fetch to "list" followed by a report to "report" naming the packages the device
 * lacks. The time of the last counted check is written under CHECKED through loader.d.a, so tests
 * move it back to cross the one-hour interval.
 */
package com.inmobi.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The InMobi SDK's check of listed packages, as the SDK runs it with its config. */
@RunWith(RobolectricTestRunner.class)
public class PackageCheckTest {
  /**
   * Key under which tests write a past time to make the next check due or not.
   */
  private static final String CHECKED = "carb_last_update_ts";
  private final Application app = RuntimeEnvironment.getApplication();
  private final g loader = new g();
  private final p.a config = new p.a();

  @Before
  public void sdkInit() {
    com.inmobi.commons.a.a.a(app);
    // The tests expect the fetch to carry url "list" and the report url "report".
    config.b = "list";
    config.c = "report";
    config.d = 3600;
    config.g = 5;
    // Both collections are static, so they are emptied before each test.
    e.requests.clear();
    e.answers.clear();
  }

  @Test
  public void aCheckReportsTheListedPackagesThatAreNotInstalled() {
    // The app's own package is installed, so only the missing name is expected in the report.
    answer(app.getPackageName(), "com.example.missing");
    check();
    b_2 fetch = e.requests.get(0);
    assertEquals("list", fetch.url);
    assertEquals(5000, fetch.r);
    f report = (f) e.requests.get(1);
    assertEquals("report", report.url);
    assertEquals(Arrays.asList("com.example.missing"), names(report.list));
  }

  @Test
  public void onlyPackagesTheDeviceLacksAreReportedInListOrderAndAllWithoutTheSdksContext() {
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.example.installed";
    shadowOf(app.getPackageManager()).installPackage(installed);
    answer("com.example.one", "com.example.installed", app.getPackageName(), "com.example.two");
    check();
    assertEquals(Arrays.asList("com.example.one", "com.example.two"), names(((f) e.requests.get(1)).list));

    // Setting the context to null, then writing 0 under CHECKED so that a check is due at once.
    com.inmobi.commons.a.a.a(null);
    loader.d.a.a(CHECKED, 0);
    check();
    // Requests 2 and 3 belong to the second check, and its report lists all four names, installed
    // ones included.
    assertEquals(4, names(((f) e.requests.get(3)).list).size());
  }

  @Test
  public void aCheckRunsOncePerIntervalAndAgainAtOnceAfterAFetchWithoutAnswer() {
    check(); // no answer: nothing to report, and the check does not count
    assertEquals(1, e.requests.size());
    answer("com.example.one");
    check();
    // A fetch and a report make three.
    assertEquals(3, e.requests.size());
    check();
    // 3590 s back is still inside the hour, so neither this nor the preceding call adds a request.
    loader.d.a.a(CHECKED, System.currentTimeMillis() - 3590_000L);
    check();
    assertEquals(3, e.requests.size());
    // Exactly 3600 s back makes a check due again: one more fetch and report, five in all.
    loader.d.a.a(CHECKED, System.currentTimeMillis() - 3600_000L);
    check();
    assertEquals(5, e.requests.size());
  }

  /** The server's list, for the config's address. */
  private static void answer(String... packages) {
    List<d> list = new ArrayList<>();
    for (String pkg : packages) list.add(new d(pkg));
    e.answers.put("list", new c(list));
  }

  /** Asks for a check and waits until it is over. */
  private void check() {
    // Expects loader.c to be true while the check runs; polls every 5 ms and fails after 5 s.
    loader.a(config);
    long end = System.currentTimeMillis() + 5000;
    while (loader.c) {
      assertTrue("check still running", System.currentTimeMillis() < end);
      try {
        Thread.sleep(5);
      } catch (InterruptedException ex) {
        throw new AssertionError(ex);
      }
    }
  }

  /**
   * Casts each entry to d and collects its a, keeping list order.
   */
  private static List<String> names(List<?> entries) {
    List<String> names = new ArrayList<>();
    for (Object entry : entries) names.add(((d) entry).a);
    return names;
  }
}
