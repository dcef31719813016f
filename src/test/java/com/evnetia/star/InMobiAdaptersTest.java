package com.evnetia.star;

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
import com.evnetia.star.ads.common.AdConfigProvider;
import com.evnetia.star.ads.common.AdNetworkSettings;
import com.evnetia.star.ads.inmobi.InMobiBannerAd;
import com.evnetia.star.ads.inmobi.InMobiInterstitialAd;
import com.evnetia.star.ads.inmobi.InMobiNativeAd;
import com.evnetia.star.ads.model.AdData;
import com.evnetia.star.nads.adapter.AdListener;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.nads.inmobi.InMobiUtils;
import com.evnetia.star.nads.model.AdInfo;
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

/** The InMobi adapters of both generations, created, given their ad and run as the ad SDK does. */
@RunWith(RobolectricTestRunner.class)
public class InMobiAdaptersTest {
  private final List<String> heard = new ArrayList<>();

  @Before
  public void sdkStarts() {
    SDKAgent.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
    AdConfig.getInstance().inMobiAppId = "app1";
    InMobiUtils.init();
    for (String type : new String[] {"banner", "interstitial", "native"}) give(type, "inmobi_" + type.length());
    InMobiBanner.filled = InMobiInterstitial.filled = InMobiNative.filled = true;
    InMobiNative.title = "Fries";
    InMobiNative.ctaText = "Get";
    AdConfigProvider.getInstance().settings = null;
  }

  @Test
  public void olderAdaptersLoadAndShowBannerInterstitialAndNative() {
    InMobiBannerAd banner = InMobiBannerAd.getInstance();
    banner.listener = listener(com.evnetia.star.ads.adapter.AdListener.class);
    banner.adData = new AdData("inmobi", "banner");
    assertFalse(banner.load());
    idle();
    assertTrue(banner.show() instanceof InMobiBanner);
    assertNull(banner.show());
    assertHeard("onAdStartLoad", "onAdLoadSucceeded");

    InMobiInterstitialAd interstitial = InMobiInterstitialAd.getInstance();
    interstitial.listener = banner.listener;
    interstitial.adData = new AdData("inmobi", "interstitial");
    interstitial.load();
    idle();
    interstitial.showAd("pause");
    idle();
    // closing it loads the next one
    assertHeard("onAdStartLoad", "onAdLoadSucceeded", "onAdShow", "onAdStartLoad", "onAdClosed", "onAdLoadSucceeded");

    ViewGroup card = showOlderNative(4);
    assertEquals("Fries", ((TextView) card.findViewById(R.id.evnetia_nativeAdTitle)).getText());
    assertEquals("Get", ((TextView) card.findViewById(R.id.evnetia_nativeAdCallToAction)).getText());
  }

  @Test
  public void nativeAdTakesClicksOnTheViewsItsClickModeNames() {
    for (int mode : new int[] {1, 3}) {
      ViewGroup card = showOlderNative(mode);
      card.findViewById(R.id.evnetia_rootLayout).performClick();
      card.findViewById(R.id.evnetia_nativeAdMedia).performClick();
      idle();
      // a click reports and loads the next ad
      assertHeard("onAdStartLoad", "onAdClicked", "onAdLoadSucceeded");
    }
    ViewGroup card = showOlderNative(0);
    card.findViewById(R.id.evnetia_nativeAdCallToAction).performClick();
    idle();
    assertHeard();
  }

  @Test
  public void newerAdaptersLoadAndShowBannerInterstitialAndNative() {
    com.evnetia.star.nads.inmobi.InMobiBannerAd banner = new com.evnetia.star.nads.inmobi.InMobiBannerAd();
    banner.callback = listener(AdListener.class);
    banner.startLoad();
    idle();
    assertTrue(banner.getView() instanceof InMobiBanner);
    assertNull(banner.getView());
    assertHeard("onLoadStart", "onLoaded");

    com.evnetia.star.nads.inmobi.InMobiInterstitialAd interstitial = new com.evnetia.star.nads.inmobi.InMobiInterstitialAd();
    interstitial.callback = banner.callback;
    interstitial.adData = new AdInfo();
    interstitial.startLoad();
    idle();
    interstitial.show("pause");
    idle();
    assertEquals("pause", interstitial.adData.page);
    assertHeard("onLoadStart", "onLoaded", "onImpression", "onDismissed");

    com.evnetia.star.nads.inmobi.InMobiNativeAd nativeAd = new com.evnetia.star.nads.inmobi.InMobiNativeAd();
    nativeAd.callback = banner.callback;
    nativeAd.adData = new AdInfo();
    nativeAd.callbackContainer = new FrameLayout(activity());
    nativeAd.startLoad();
    idle();
    nativeAd.show("pause");
    ViewGroup card = (ViewGroup) nativeAd.callbackContainer.getChildAt(0);
    assertEquals("Fries", ((TextView) card.findViewById(R.id.evnetia_nativeAdTitle)).getText());
    card.findViewById(R.id.evnetia_nativeAdIcon).performClick();
    idle();
    assertHeard("onLoadStart", "onLoaded", "onClicked");
  }

  @Test
  public void aNativePlacementIdThatIsNoNumberIsReportedAsAnError() {
    com.evnetia.star.nads.inmobi.InMobiNativeAd nativeAd = new com.evnetia.star.nads.inmobi.InMobiNativeAd();
    nativeAd.callback = listener(AdListener.class);
    give("native", "inmobi_x1");
    nativeAd.startLoad();
    assertHeard("onError");
  }

  @Test
  public void noFillIsReportedAndNothingShows() {
    InMobiNative.filled = InMobiInterstitial.filled = false;
    com.evnetia.star.nads.inmobi.InMobiInterstitialAd interstitial = new com.evnetia.star.nads.inmobi.InMobiInterstitialAd();
    interstitial.callback = listener(AdListener.class);
    interstitial.startLoad();
    idle();
    interstitial.show("pause");
    idle();
    assertFalse(interstitial.isReady());
    assertHeard("onLoadStart", "onLoadFailed");

    com.evnetia.star.nads.inmobi.InMobiNativeAd nativeAd = new com.evnetia.star.nads.inmobi.InMobiNativeAd();
    nativeAd.callback = interstitial.callback;
    nativeAd.adData = new AdInfo();
    nativeAd.callbackContainer = new FrameLayout(activity());
    nativeAd.startLoad();
    idle();
    nativeAd.show("pause");
    assertEquals(0, nativeAd.callbackContainer.getChildCount());
    assertHeard("onLoadStart", "onLoadFailed");
  }

  @Test
  public void initConfiguresTheSdkOnceWithTheAppIdAndConsent() throws Exception {
    InMobiUtils.initialized = false;
    InMobiSdk.inits = 0;
    AdConfig.getInstance().inMobiAppId = "";
    InMobiUtils.init();
    assertFalse(InMobiUtils.initialized);

    AdConfig.getInstance().inMobiAppId = "app2";
    ConsentState.gdprApplies = true;
    InMobiUtils.init();
    InMobiUtils.init();
    assertEquals(1, InMobiSdk.inits);
    assertEquals("app2", InMobiSdk.appId);
    assertEquals("0", InMobiSdk.consent.getString("gdpr"));
  }

  private ViewGroup showOlderNative(int clickMode) {
    AdNetworkSettings settings = new AdNetworkSettings();
    settings.clickModes.put("inmobi/native", clickMode);
    AdConfigProvider.getInstance().settings = settings;
    InMobiNativeAd nativeAd = InMobiNativeAd.getInstance();
    nativeAd.listener = listener(com.evnetia.star.ads.adapter.AdListener.class);
    nativeAd.handleAdData(new AdData("inmobi", "native"));
    idle();
    nativeAd.bannerView = new FrameLayout(activity());
    nativeAd.showPage("pause");
    assertEquals("onAdShow", heard.get(heard.size() - 1));
    heard.clear();
    return (ViewGroup) nativeAd.bannerView.getChildAt(0);
  }

  private static Activity activity() {
    return com.evnetia.star.plugin.AppActivity.activity;
  }

  private static void give(String type, String adId) {
    AdInfo info = new AdInfo();
    info.type = type;
    info.adId = adId;
    InMobiUtils.handleAdData(info);
  }

  private <T> T listener(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      heard.add(method.getName());
      return null;
    }));
  }

  private void assertHeard(String... events) {
    assertEquals(Arrays.asList(events), heard);
    heard.clear();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
