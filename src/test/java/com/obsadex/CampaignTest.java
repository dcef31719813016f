/*
 * Tests campaign requests from the ad SDK: PackageAddedHandler on an install,
 * CleverCampaignRequest for a list of packages, and KeywordCampaignRequest for keyword searches.
 * Every request is expected to appear in Network.requests, and sent() runs the main looper until
 * one does, then takes it off the list. query() reads the URL-safe Base64 "p" after "?p=" in a GET
 * URL, while the keyword request carries its "p" inside params; in both cases form() splits the
 * decoded bytes into fields. Setup registers app id "app-1", which each request is expected to
 * echo as app_id.
 */
package com.obsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import com.mintegral.msdk.b.a_2;
import com.mintegral.msdk.b.b;
import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.p;
import com.mintegral.msdk.base.common.net.Network;
import com.mintegral.msdk.base.entity.k;
import com.obsadex.campaign.CampaignResultListener;
import com.obsadex.campaign.CleverCampaignRequest;
import com.obsadex.campaign.KeywordCampaignRequest;
import com.obsadex.receiver.PackageAddedHandler;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Campaign requests, as the ad SDK starts them: on an install, or asked for packages or keywords. */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest {
  /**
   * Minute and day in milliseconds.
   */
  private static final long MINUTE = 60_000L, DAY = 1440 * MINUTE;
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void sdkInit() {
    // "app-1" comes back as app_id in the sent fields.
    com.mintegral.msdk.base.controller.a.d().init(app, "app-1", "key-1");
    b.put("app-1", new a_2(1));
  }

  @Test
  public void anInstalledPackageIsRecordedAndGetsACleverCampaignRequest() {
    long before = System.currentTimeMillis();
    // Constructing the handler with the intent is all it takes to store the record and send the
    // request.
    new PackageAddedHandler(added("com.example.fresh"));
    Map<String, String> sent = query(sent());
    // The stored record, looked up by package name, is expected to give 3 from b() and a c() no
    // earlier than before.
    k record = p.a(i.a(app)).a("com.example.fresh");
    assertEquals(3, record.b());
    assertTrue(record.c() >= before);

    // A newly seen package gets an empty v, clever_type 2 against the 1 of a direct request,
    // clever_update 0, and the installer set in added() as pkg_source.
    assertEquals("[{\"p\":\"com.example.fresh\",\"v\":\"\"}]", sent.get("clever"));
    assertEquals("2", sent.get("clever_type"));
    assertEquals("0", sent.get("clever_update"));
    assertEquals("com.android.vending", sent.get("pkg_source"));
    assertEquals("app-1", sent.get("app_id"));
  }

  @Test
  public void cleverAndKeywordRequestsBuildTheirParametersAndGoToTheAdNetwork() {
    new CleverCampaignRequest(app).loadCampaigns(Arrays.asList("com.example.a", "com.example.b"), "");
    Map<String, String> clever = query(sent());
    assertEquals("[{\"p\":\"com.example.a\",\"v\":\"\"},{\"p\":\"com.example.b\",\"v\":\"\"}]", clever.get("clever"));
    assertEquals("1", clever.get("clever_type"));
    // A direct request names no installer, so pkg_source is absent.
    assertFalse(clever.containsKey("pkg_source"));

    KeywordCampaignRequest keyword = new KeywordCampaignRequest(app);
    CampaignResultListener listener = new CampaignResultListener() {
      public void onSuccess(String body) {}

      public void onFailed(String message) {}
    };
    keyword.setResultListener(listener);
    // The arguments appear as p, v, ul, kw and fl, in that order, in the expected JSON.
    keyword.loadKeywordCampaigns("search", "burger", Arrays.asList("food"), "cheese", "new");
    Network.Request request = sent();
    // The keyword request goes to the bare REQUEST_URL and hands over the listener it was given.
    assertEquals(ServerConfig.REQUEST_URL, request.url);
    assertSame(listener, request.listener);
    // params.b() yields form bytes whose "p" is itself Base64 of the inner form with the fields.
    Map<String, String> fields = form(decode(form(request.params.b()).get("p")));
    assertEquals("[{\"p\":\"search\",\"v\":\"burger\",\"ul\":[\"food\"],\"kw\":\"cheese\",\"fl\":\"new\"}]", fields.get("clever"));
    assertEquals("1", fields.get("is_clever"));
    assertEquals("app-1", fields.get("app_id"));

    // two searches started together each send their own request
    keyword.loadKeywordCampaigns("search", "fries", null, "salt", "new");
    keyword.loadKeywordCampaigns("search", "cola", null, "ice", "new");
    Set<String> searches = new HashSet<>();
    // The order of the two requests is not asserted, so a set compares them; a null list becomes
    // "ul":[].
    for (int n = 0; n < 2; n++) searches.add(form(decode(form(sent().params.b()).get("p"))).get("clever"));
    assertEquals(Set.of("[{\"p\":\"search\",\"v\":\"fries\",\"ul\":[],\"kw\":\"salt\",\"fl\":\"new\"}]",
        "[{\"p\":\"search\",\"v\":\"cola\",\"ul\":[],\"kw\":\"ice\",\"fl\":\"new\"}]"), searches);
  }

  @Test
  public void aPackageSeenBeforeIsRefreshedWhenItsRecordIsOverTwoMinutesOldOrInStateTwoButNotOverAWeek() {
    // At 1 minute state 3 gives 0 and state 2 gives 1; 3 minutes or just under 7 days with state 3
    // give 1; over 7 days even state 2 gives 0.
    Object[][] cases = { // record age, record state, clever_update
      {MINUTE, 3, "0"}, {MINUTE, 2, "1"}, {3 * MINUTE, 3, "1"}, {7 * DAY - 10 * MINUTE, 3, "1"}, {7 * DAY + MINUTE, 2, "0"}};
    for (int n = 0; n < cases.length; n++) {
      String pkg = "com.example.seen" + n;
      k record = new k();
      // The state, a time cases[n][0] in the past, then the package name, are set on the record.
      record.a((int) cases[n][1]);
      record.a(System.currentTimeMillis() - (long) cases[n][0]);
      record.a(pkg);
      // Stored before the install so the handler finds it.
      p.a(i.a(app)).a(record);
      new PackageAddedHandler(added(pkg));
      assertEquals("case " + n, cases[n][2], query(sent()).get("clever_update"));
    }
  }

  /** The package is now on the device, installed by the store, and the SDK's receiver hears of it. */
  private Intent added(String pkg) {
    PackageInfo info = new PackageInfo();
    info.packageName = pkg;
    shadowOf(app.getPackageManager()).installPackage(info);
    // The store as installer is what the request later reports as pkg_source.
    app.getPackageManager().setInstallerPackageName(pkg, "com.android.vending");
    return new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
  }

  /** Runs what the SDK's threads post to the main thread until a request reaches the ad network. */
  private static Network.Request sent() {
    long end = System.currentTimeMillis() + 5000;
    // Polls the main looper every 5 ms and fails after 5 s without a request.
    while (Network.requests.isEmpty()) {
      assertTrue("no request sent", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    // Takes the oldest request, so each call consumes exactly one.
    return Network.requests.remove(0);
  }

  /** The fields of a GET request's encoded "p". */
  private static Map<String, String> query(Network.Request request) {
    String prefix = ServerConfig.REQUEST_URL + "?p=";
    // A GET request carries its Base64 payload after "?p=".
    assertTrue(request.url, request.url.startsWith(prefix));
    return form(decode(request.url.substring(prefix.length())));
  }

  private static byte[] decode(String p) {
    // URL_SAFE, matching the alphabet used in both the URL and the form.
    return Base64.decode(p, Base64.URL_SAFE);
  }

  private static Map<String, String> form(byte[] bytes) {
    Map<String, String> fields = new HashMap<>();
    for (String field : new String(bytes, java.nio.charset.StandardCharsets.UTF_8).split("&")) {
      // Limit 2 keeps any "=" inside a value; Uri.decode undoes percent-encoding of names and
      // values.
      String[] kv = field.split("=", 2);
      fields.put(Uri.decode(kv[0]), Uri.decode(kv[1]));
    }
    return fields;
  }
}
