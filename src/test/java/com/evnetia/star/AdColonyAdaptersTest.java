package com.evnetia.star;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.nads.adapter.AdListener;
import com.evnetia.star.nads.adapter.NetworkAdapter;
import com.evnetia.star.nads.adcolony.AdColonyBanner;
import com.evnetia.star.nads.adcolony.AdColonyInterstitialAdapter;
import com.evnetia.star.nads.adcolony.AdColonyNativeAdapter;
import com.evnetia.star.nads.adcolony.AdColonyVideoAdapter;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.plugin.AppContext;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The AdColony adapters, created, given their ad and run as the ad SDK does. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdaptersTest {
  private final List<String> heard = new ArrayList<>();

  @Before
  public void sdkStarts() {
    AdConfig.getInstance().adcolonyAppId = "app1";
    AdConfig.getInstance().adcolonyZoneId = "z1,z2";
    AdColonyInterstitial.filled = AdColonyNativeAdView.filled = true;
  }

  @Test
  public void bannerInterstitialNativeAndVideoLoadAndShow() {
    AdColonyBanner banner = given(new AdColonyBanner());
    banner.loadAd();
    idle();
    assertTrue(banner.isReady());
    assertTrue(banner.takeView() instanceof AdColonyNativeAdView);
    assertFalse(banner.isReady());
    assertHeard("onRequest", "onLoaded");

    AdColonyInterstitialAdapter interstitial = given(new AdColonyInterstitialAdapter());
    interstitial.loadAd();
    idle();
    interstitial.showAd("pause");
    idle();
    assertEquals("pause", interstitial.adBase.page);
    assertFalse(interstitial.isReady());
    assertHeard("onInit", "onRequest", "onLoaded", "onOpened", "onClosed");

    AdColonyNativeAdapter nativeAd = given(new AdColonyNativeAdapter());
    nativeAd.container = new FrameLayout(AppContext.context);
    nativeAd.loadAd();
    idle();
    nativeAd.bindView("pause");
    assertTrue(nativeAd.container.getChildAt(0) instanceof AdColonyNativeAdView);
    assertHeard("onInit", "onRequest", "onLoaded");

    AdColonyVideoAdapter video = given(new AdColonyVideoAdapter());
    video.rewarded = true;
    video.loadAd();
    idle();
    assertTrue(video.isReady());
    video.showVideo("main");
    idle();
    assertHeard("onInit", "onRequest", "onLoaded", "onOpened", "onReward", "onClosed");
  }

  @Test
  public void theSdkIsConfiguredOnceWithTheAppIdAndZones() {
    AdState.initialized = false;
    AdColony.configures = 0;
    given(new AdColonyBanner()).loadAd();
    given(new AdColonyVideoAdapter()).loadAd();
    assertEquals(1, AdColony.configures);
    assertEquals("app1", AdColony.appId);
    assertArrayEquals(new String[] {"z1", "z2"}, AdColony.zoneIds);
    assertFalse(AdColony.appOptions.gdprRequired);
  }

  @Test
  public void noFillIsReportedAndNothingShows() {
    AdColonyInterstitial.filled = AdColonyNativeAdView.filled = false;
    AdColonyBanner banner = given(new AdColonyBanner());
    banner.loadAd();
    AdColonyVideoAdapter video = given(new AdColonyVideoAdapter());
    video.rewarded = true;
    video.loadAd();
    idle();
    assertNull(banner.takeView());
    video.showVideo("main");
    idle();
    assertFalse(video.isReady());
    assertHeard("onRequest", "onInit", "onRequest", "onFailed", "onFailed");
  }

  private <T extends NetworkAdapter> T given(T adapter) {
    adapter.adBase = new AdBase();
    adapter.adBase.adId = "adcolony_z1";
    adapter.errorReporter = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(), new Class<?>[] {AdListener.class},
        (proxy, method, args) -> {
          heard.add(method.getName());
          return null;
        });
    return adapter;
  }

  private void assertHeard(String... events) {
    assertEquals(Arrays.asList(events), heard);
    heard.clear();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
