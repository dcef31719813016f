package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Forwards AdColony banner callbacks into the owning AdColonyBanner's state and reporter.
 */
class AdColonyBannerListener extends AdColonyNativeAdViewListener {
    final AdColonyBanner banner;

    AdColonyBannerListener(AdColonyBanner banner1) {
        banner = banner1;
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView adview) {
        // adView is set before ready so isReady never sees ready true with a null view.
        banner.adView = adview;
        banner.ready = true;
        banner.loading = false;
        banner.errorReporter.onLoaded(banner.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone adcolonyzone) {
        super.onRequestNotFilled(adcolonyzone);
        banner.ready = false;
        banner.loading = false;
        banner.errorReporter.onFailed(banner.adBase);
    }

    @Override
    public void onClicked(AdColonyNativeAdView adview) {
        super.onClicked(adview);
        banner.errorReporter.onClicked(banner.adBase);
    }

    @Override
    public void onClosed(AdColonyNativeAdView adview) {
        super.onClosed(adview);
        // Closing starts a fresh request right away, before the close is reported.
        banner.loadAd();
        banner.errorReporter.onClosed(banner.adBase);
    }
}
