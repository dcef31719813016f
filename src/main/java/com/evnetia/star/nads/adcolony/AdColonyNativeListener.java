package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Carries native view callbacks back to the holder and its adapter.
 */
class AdColonyNativeListener extends AdColonyNativeAdViewListener {
    final AdColonyNativeAdapter.NativeHolder holder;

    AdColonyNativeListener(AdColonyNativeAdapter.NativeHolder nativeholder) {
        holder = nativeholder;
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView adcolonynativeadview) {
        // The view is stored before ready is set so bindView and isReady see it together.
        holder.adView = adcolonynativeadview;
        holder.adapter.ready = true;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onLoaded(holder.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone adcolonyzone) {
        super.onRequestNotFilled(adcolonyzone);
        holder.adapter.ready = false;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onFailed(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyNativeAdView adcolonynativeadview) {
        super.onClicked(adcolonynativeadview);
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }
}
