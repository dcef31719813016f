/*
 * Loads an AdColony banner as a native ad view and hands it to the host through the BannerAdapter
 * methods. loadAd takes the zone from adBase.adId, starts the SDK if needed, picks a pixel size
 * and sends the request with an AdColonyBannerListener. That listener stores the filled view and
 * sets ready, which isReady and takeView then read. Pause, resume and destroy are passed on to the
 * stored view.
 */
package com.evnetia.star.nads.adcolony;

import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.evnetia.star.ads.common.AdSize;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.nads.adapter.BannerAdapter;
import com.evnetia.star.nads.config.AdConfig;

public final class AdColonyBanner extends BannerAdapter {
    /**
     * Set by the listener on fill; null until then and again after onDestroy.
     */
    AdColonyNativeAdView adView;
    AdColonyNativeAdViewListener listener;
    private String zoneId;

    public AdColonyBanner() {
        zoneId = "";
        listener = new AdColonyBannerListener(this);
    }

    @Override
    public void loadAd() {
        // adId has the form "<prefix>_<zoneId>"
        String parts[] = adBase.adId.split("_");
        // Only an id with exactly one underscore is used: "abc_z1" gives zone "z1", while "a_b_c"
        // leaves zoneId unchanged and skips the SDK start.
        if (parts.length == 2) {
            zoneId = parts[1];
            if (!AdState.initialized) {
                AdColonyInitializer.initSdk();
            }
        }
        try {
            AdColonyAdSize colonyAdSize;
            // Sizes are in pixels. bannerType 0 fixes 320x50 dp, so at density 2.0 the request is
            // 640x100; otherwise width is -1 and height is 90 dp for the 728 unit, else 50 dp.
            if (AdConfig.bannerType == 0) {
                colonyAdSize = new AdColonyAdSize((int) (320F * AdSize.density), (int) (50F * AdSize.density));
            } else if (AdSize.adSize == AdSize.AdSizeType.ADSIZE_UNIT_728) {
                colonyAdSize = new AdColonyAdSize(-1, (int) (90F * AdSize.density));
            } else {
                colonyAdSize = new AdColonyAdSize(-1, (int) (AdSize.density * 50F));
            }
            errorReporter.onRequest(adBase);
            AdColony.requestNativeAdView(zoneId, listener, colonyAdSize);
        } catch (Exception e) {
            errorReporter.reportError(adBase, "loadAd error!", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public View takeView() {
        // Clears ready so the same view is not offered twice; adView is kept so that lifecycle
        // calls still reach it.
        ready = false;
        return adView;
    }

    @Override
    public boolean isReady() {
        return adView != null && ready;
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }
}
