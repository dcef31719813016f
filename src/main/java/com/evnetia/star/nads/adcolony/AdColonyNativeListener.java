/*
 * Maps AdColony native-view callbacks onto the owning AdColonyNativeAdapter. A fill stores the
 * view in the holder, sets ready and clears loading, and a no-fill clears both flags. Fill,
 * failure and click are reported with the holder's adBase.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyNativeListener extends AdColonyNativeAdViewListener {
    final AdColonyNativeAdapter.NativeHolder holder;

    AdColonyNativeListener(AdColonyNativeAdapter.NativeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestFilled(AdColonyNativeAdView adView) {
        // The holder keeps only the latest filled view.
        holder.adView = adView;
        holder.adapter.ready = true;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onLoaded(holder.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        super.onRequestNotFilled(zone);
        holder.adapter.ready = false;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onFailed(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyNativeAdView adView) {
        super.onClicked(adView);
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }
}
