/*
 * Receives AdColony native-view callbacks for one AdColonyBanner and writes the results straight
 * into its adView, ready and loading fields, reporting each event to the banner's errorReporter.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyBannerListener extends AdColonyNativeAdViewListener {
    final AdColonyBanner banner;

    AdColonyBannerListener(AdColonyBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView adView) {
        banner.adView = adView;
        banner.ready = true;
        banner.loading = false;
        banner.errorReporter.onLoaded(banner.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        banner.ready = false;
        banner.loading = false;
        banner.errorReporter.onFailed(banner.adBase);
    }

    @Override
    public void onClicked(AdColonyNativeAdView adView) {
        super.onClicked(adView);
        banner.errorReporter.onClicked(banner.adBase);
    }

    @Override
    public void onClosed(AdColonyNativeAdView adView) {
        super.onClosed(adView);
        // A closed banner starts a new request at once; the old view stays in adView until the
        // next fill replaces it.
        banner.loadAd();
        banner.errorReporter.onClosed(banner.adBase);
    }
}
