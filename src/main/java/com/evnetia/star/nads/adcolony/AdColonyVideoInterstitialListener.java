package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Carries rewarded video interstitial callbacks back to the holder and adapter.
 */
class AdColonyVideoInterstitialListener extends AdColonyInterstitialListener {
    final AdColonyVideoAdapter.VideoHolder holder;

    AdColonyVideoInterstitialListener(AdColonyVideoAdapter.VideoHolder videoholder) {
        holder = videoholder;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adcolonyinterstitial) {
        holder.adapter.loading = false;
        holder.adapter.ready = true;
        // Here ready is set before the interstitial is stored, so isReady may briefly see null and
        // return false.
        holder.interstitial = adcolonyinterstitial;
        holder.adapter.errorReporter.onLoaded(holder.adBase);
    }

    @Override
    public void onOpened(AdColonyInterstitial adcolonyinterstitial) {
        holder.adapter.errorReporter.onOpened(holder.adBase);
    }

    @Override
    public void onClosed(AdColonyInterstitial adcolonyinterstitial) {
        // After closing, the video must be loaded again before isReady turns true.
        holder.adapter.ready = false;
        holder.adapter.errorReporter.onClosed(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyInterstitial adcolonyinterstitial) {
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone adcolonyzone) {
        holder.adapter.ready = false;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onFailed(holder.adBase);
    }
}
