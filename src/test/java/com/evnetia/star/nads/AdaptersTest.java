/*
 * Drives the InMobi and AdColony ad adapters of two generations through load, show, click and
 * failure, against SDK classes whose static fields (filled, title, inits, configures, zoneIds) the
 * tests set and read. One dynamic proxy serves as every adapter's listener and records each called
 * method's name in heard, so a test asserts the exact order of events and then clears the record
 * through assertHeard. sdkStarts runs before each test: it sets GDPR without consent, starts
 * SDKAgent on a fresh Activity, fills in app and zone ids, gives InMobi its three placements and
 * marks every ad as filled. Adapters post their work to the main looper, which runs only when
 * idle() drains it, so the tests call it after each load, show or click.
 */
package com.evnetia.star.nads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.evnetia.star.R;
import com.evnetia.star.SDKAgent;
import com.evnetia.star.ads.common.AdConfigProvider;
import com.evnetia.star.ads.common.AdNetworkSettings;
import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.ads.model.AdData;
import com.evnetia.star.nads.adapter.AdListener;
import com.evnetia.star.nads.adapter.NetworkAdapter;
import com.evnetia.star.nads.adcolony.AdColonyBanner;
import com.evnetia.star.nads.adcolony.AdColonyInterstitialAdapter;
import com.evnetia.star.nads.adcolony.AdColonyNativeAdapter;
import com.evnetia.star.nads.adcolony.AdColonyVideoAdapter;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.nads.inmobi.InMobiBannerAd;
import com.evnetia.star.nads.inmobi.InMobiInterstitialAd;
import com.evnetia.star.nads.inmobi.InMobiNativeAd;
import com.evnetia.star.nads.inmobi.InMobiUtils;
import com.evnetia.star.nads.model.AdInfo;
import com.evnetia.star.plugin.AppActivity;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.plugin.ConsentState;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The InMobi and AdColony adapters, created, given their ad and run as the ad SDK does. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
  /**
   * Method names in call order; assertHeard compares the whole list and then empties it.
   */
  private final List<String> heard = new ArrayList<>();
  // a listener of either adapter generation
  private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] {com.evnetia.star.ads.adapter.AdListener.class, AdListener.class}, (proxy, method, args) -> {
        // Only the name is kept and the arguments are dropped, so tests tell events apart by name
        // alone.
        heard.add(method.getName());
        return null;
      });

  /**
   * Runs before each test, so any fill flag a test cleared is set back to true and click-mode
   * settings installed by showOlderNative are dropped.
   */
  @Before
  public void sdkStarts() {
    // With GDPR applying and no consent, the newer InMobi test reads back gdpr "1" without
    // available consent, and the AdColony test reads gdprRequired with consent string "0".
    ConsentState.gdprApplies = true; // a player under GDPR who has not consented
    SDKAgent.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
    AdConfig.getInstance().inMobiAppId = "app1";
    AdConfig.getInstance().adcolonyAppId = "app1";
    // A comma-separated list; the AdColony test expects the SDK to receive it split into {"z1",
    // "z2"}.
    AdConfig.getInstance().adcolonyZoneId = "z1,z2";
    InMobiUtils.init();
    // Each placement id is "inmobi_" plus the length of the type's name: inmobi_6 for banner,
    // inmobi_12 for interstitial and inmobi_6 for native.
    for (String type : new String[] {"banner", "interstitial", "native"}) give(type, "inmobi_" + type.length());
    // Every request is filled unless a test sets a flag back to false.
    InMobiBanner.filled = InMobiInterstitial.filled = InMobiNative.filled = true;
    AdColonyInterstitial.filled = AdColonyNativeAdView.filled = true;
    InMobiNative.title = "Fries";
    // Cleared so that a click mode set by one test does not carry into the next.
    AdConfigProvider.getInstance().settings = null;
  }

  @Test
  public void olderInMobiAdaptersLoadAndShowBannerInterstitialAndNative() {
    com.evnetia.star.ads.inmobi.InMobiBannerAd banner = com.evnetia.star.ads.inmobi.InMobiBannerAd.getInstance();
    banner.listener = listener();
    // load() returns false straight away; the ad is delivered only once idle() runs what was
    // posted.
    assertFalse(banner.load());
    idle();
    assertTrue(banner.show() instanceof InMobiBanner);
    // A banner view is handed out once; the second show has nothing left to give.
    assertNull(banner.show());
    assertHeard("onAdStartLoad", "onAdLoadSucceeded");

    com.evnetia.star.ads.inmobi.InMobiInterstitialAd interstitial = com.evnetia.star.ads.inmobi.InMobiInterstitialAd.getInstance();
    interstitial.listener = listener();
    interstitial.load();
    idle();
    // The expected events below show the reload starting as the ad is closed, before that reload
    // succeeds.
    interstitial.showAd("pause");
    idle();
    // closing it loads the next one
    assertHeard("onAdStartLoad", "onAdLoadSucceeded", "onAdShow", "onAdStartLoad", "onAdClosed", "onAdLoadSucceeded");

    // Click mode 4 here; the card's title comes from InMobiNative.title, set to "Fries" in
    // sdkStarts.
    assertEquals("Fries", ((TextView) showOlderNative(4).findViewById(R.id.evnetia_nativeAdTitle)).getText());
  }

  @Test
  public void nativeAdTakesClicksOnTheViewsItsClickModeNames() {
    // Modes 1 and 3 each get two performClick calls, on the root layout and on the media view, yet
    // exactly one onAdClicked is expected per mode.
    for (int mode : new int[] {1, 3}) {
      ViewGroup card = showOlderNative(mode);
      card.findViewById(R.id.evnetia_rootLayout).performClick();
      card.findViewById(R.id.evnetia_nativeAdMedia).performClick();
      idle();
      // a click reports and loads the next ad
      assertHeard("onAdStartLoad", "onAdClicked", "onAdLoadSucceeded");
    }
    // With mode 0 a tap on the call-to-action reports nothing, so heard must stay empty.
    showOlderNative(0).findViewById(R.id.evnetia_nativeAdCallToAction).performClick();
    idle();
    assertHeard();
  }

  @Test
  public void newerInMobiAdaptersLoadAndShowBannerInterstitialAndNative() throws Exception {
    // sdkStarts already called init once, so inits still being 1 shows the second call configured
    // nothing.
    InMobiUtils.init(); // as every test's start did: the SDK is configured once
    assertEquals(1, InMobiSdk.inits);
    assertEquals("app1", InMobiSdk.appId);
    // The consent object carries the GDPR state set in sdkStarts: applies, no consent given.
    assertEquals("1", InMobiSdk.consent.getString("gdpr"));
    assertFalse(InMobiSdk.consent.getBoolean("gdpr_consent_available"));

    // Newer adapters report onLoadStart and onLoaded, not the older generation's onAdStartLoad and
    // onAdLoadSucceeded.
    InMobiBannerAd banner = given(new InMobiBannerAd());
    banner.startLoad();
    idle();
    assertTrue(banner.getView() instanceof InMobiBanner);
    // As with the older banner, the view can be taken only once.
    assertNull(banner.getView());
    assertHeard("onLoadStart", "onLoaded");

    InMobiInterstitialAd interstitial = given(new InMobiInterstitialAd());
    interstitial.startLoad();
    idle();
    interstitial.show("pause");
    idle();
    // The page passed to show is kept in adData.page.
    assertEquals("pause", interstitial.adData.page);
    // Unlike the older interstitial, dismissing this one starts no further load.
    assertHeard("onLoadStart", "onLoaded", "onImpression", "onDismissed");

    InMobiNativeAd nativeAd = given(new InMobiNativeAd());
    // The card is placed as the first child of callbackContainer, so the test supplies the
    // container before show.
    nativeAd.callbackContainer = new FrameLayout(AppActivity.activity);
    nativeAd.startLoad();
    idle();
    nativeAd.show("pause");
    ViewGroup card = (ViewGroup) nativeAd.callbackContainer.getChildAt(0);
    assertEquals("Fries", ((TextView) card.findViewById(R.id.evnetia_nativeAdTitle)).getText());
    // A tap on the icon counts as a click and reports onClicked.
    card.findViewById(R.id.evnetia_nativeAdIcon).performClick();
    idle();
    assertHeard("onLoadStart", "onLoaded", "onClicked");
  }

  @Test
  public void noFillOrABadPlacementIdIsReportedAndNothingShows() {
    // Only native and interstitial go unfilled; the InMobi banner flag stays true.
    InMobiNative.filled = InMobiInterstitial.filled = false;
    InMobiInterstitialAd interstitial = given(new InMobiInterstitialAd());
    interstitial.startLoad();
    idle();
    // Showing after a failed load yields no onImpression, and the adapter stays not ready.
    interstitial.show("pause");
    idle();
    assertFalse(interstitial.isReady());
    assertHeard("onLoadStart", "onLoadFailed");

    InMobiNativeAd nativeAd = given(new InMobiNativeAd());
    nativeAd.callbackContainer = new FrameLayout(AppActivity.activity);
    nativeAd.startLoad();
    idle();
    nativeAd.show("pause");
    // Swaps the native placement for "inmobi_x1"; the next load reports onError and adds nothing
    // to the container.
    give("native", "inmobi_x1");
    nativeAd.startLoad();
    assertEquals(0, nativeAd.callbackContainer.getChildCount());
    // onLoadStart and onLoadFailed come from the first load, onError from the second, which
    // reports no onLoadStart of its own.
    assertHeard("onLoadStart", "onLoadFailed", "onError");

    // AdColonyBanner hands out an AdColonyNativeAdView, so this flag decides whether the banner is
    // filled.
    AdColonyNativeAdView.filled = false;
    AdColonyBanner banner = given(new AdColonyBanner());
    banner.loadAd();
    idle();
    assertNull(banner.takeView());
    assertHeard("onRequest", "onFailed");
  }

  @Test
  public void adColonyAdaptersLoadAndShowBannerInterstitialNativeAndVideo() {
    AdColonyBanner banner = given(new AdColonyBanner());
    banner.loadAd();
    idle();
    // Ready until takeView hands the view out, then not ready.
    assertTrue(banner.isReady());
    assertTrue(banner.takeView() instanceof AdColonyNativeAdView);
    assertFalse(banner.isReady());
    assertHeard("onRequest", "onLoaded");

    AdColonyInterstitialAdapter interstitial = given(new AdColonyInterstitialAdapter());
    interstitial.loadAd();
    idle();
    interstitial.showAd("pause");
    idle();
    // The AdColony adapters keep the page in adBase.page rather than adData.page.
    assertEquals("pause", interstitial.adBase.page);
    assertFalse(interstitial.isReady());
    // The interstitial's events open with onInit, which the banner's events above do not include.
    assertHeard("onInit", "onRequest", "onLoaded", "onOpened", "onClosed");

    AdColonyNativeAdapter nativeAd = given(new AdColonyNativeAdapter());
    // bindView puts the native ad view in as the container's first child, so the container must be
    // set first.
    nativeAd.container = new FrameLayout(AppContext.context);
    nativeAd.loadAd();
    idle();
    nativeAd.bindView("pause");
    assertTrue(nativeAd.container.getChildAt(0) instanceof AdColonyNativeAdView);
    assertHeard("onInit", "onRequest", "onLoaded");

    AdColonyVideoAdapter video = given(new AdColonyVideoAdapter());
    // With rewarded set, onReward is expected between onOpened and onClosed.
    video.rewarded = true;
    video.loadAd();
    idle();
    assertTrue(video.isReady());
    video.showVideo("main");
    idle();
    assertHeard("onInit", "onRequest", "onLoaded", "onOpened", "onReward", "onClosed");
    // the first adapter to load configured the SDK, once
    assertEquals(1, AdColony.configures);
    assertArrayEquals(new String[] {"z1", "z2"}, AdColony.zoneIds);
    // Consent string "0" follows from GDPR applying with no consent, as set in sdkStarts.
    assertTrue(AdColony.appOptions.gdprRequired);
    assertEquals("0", AdColony.appOptions.gdprConsentString);
  }

  /**
   * Installs fresh settings naming the click mode for "inmobi/native", loads the older native
   * singleton through handleAdData, shows it into a new FrameLayout and checks that onAdShow was
   * the last event. heard is then cleared so callers see only what follows, and the card, the
   * first child of bannerView, is returned. getInstance gives the same object on each call, so its
   * listener and bannerView are set anew every time.
   */
  private ViewGroup showOlderNative(int clickMode) {
    AdConfigProvider.getInstance().settings = new AdNetworkSettings();
    AdConfigProvider.getInstance().settings.clickModes.put("inmobi/native", clickMode);
    com.evnetia.star.ads.inmobi.InMobiNativeAd nativeAd = com.evnetia.star.ads.inmobi.InMobiNativeAd.getInstance();
    nativeAd.listener = listener();
    // Handing over the ad data starts the load; idle() delivers it.
    nativeAd.handleAdData(new AdData("inmobi", "native"));
    idle();
    nativeAd.bannerView = new FrameLayout(AppActivity.activity);
    nativeAd.showPage("pause");
    // Only the last event is checked; the load events before it are discarded by the clear.
    assertEquals("onAdShow", heard.get(heard.size() - 1));
    heard.clear();
    return (ViewGroup) nativeAd.bannerView.getChildAt(0);
  }

  /**
   * Every adapter, InMobi ones included, gets a new AdInfo and AdBase with id adcolony_z1, and one
   * proxy as both callback and error reporter, so errors and events land in the same heard list.
   */
  private <T extends NetworkAdapter> T given(T adapter) {
    adapter.adData = new AdInfo();
    adapter.adBase = new AdBase();
    adapter.adBase.adId = "adcolony_z1";
    adapter.callback = adapter.errorReporter = listener();
    return adapter;
  }

  /**
   * Hands InMobiUtils a placement id for the given ad type.
   */
  private static void give(String type, String adId) {
    AdInfo info = new AdInfo();
    info.type = type;
    info.adId = adId;
    InMobiUtils.handleAdData(info);
  }

  @SuppressWarnings("unchecked")
  private <T> T listener() {
    return (T) listener;
  }

  /**
   * Order and count must match exactly; with no arguments it asserts that nothing was heard.
   */
  private void assertHeard(String... events) {
    assertEquals(Arrays.asList(events), heard);
    heard.clear();
  }

  /**
   * Runs everything posted to the main looper so far, including callbacks those tasks post in
   * turn.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
