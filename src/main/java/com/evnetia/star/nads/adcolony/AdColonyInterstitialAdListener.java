package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

/**
 * Carries interstitial callbacks back to the holder and its adapter.
 */
class AdColonyInterstitialAdListener extends AdColonyInterstitialListener {
    final AdColonyInterstitialAdapter.InterstitialHolder holder;

    AdColonyInterstitialAdListener(AdColonyInterstitialAdapter.InterstitialHolder interstitialholder) {
        holder = interstitialholder;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial adcolonyinterstitial) {
        // Stores the interstitial first so the holder can show it once ready is set.
        holder.interstitial = adcolonyinterstitial;
        holder.adapter.loading = false;
        holder.adapter.ready = true;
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
    public void onOpened(AdColonyInterstitial adcolonyinterstitial) {
        super.onOpened(adcolonyinterstitial);
        holder.adapter.errorReporter.onOpened(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyInterstitial adcolonyinterstitial) {
        super.onClicked(adcolonyinterstitial);
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }

    @Override
    public void onClosed(AdColonyInterstitial adcolonyinterstitial) {
        super.onClosed(adcolonyinterstitial);
        // A shown interstitial cannot be reused; ready stays false until the next loadAd fills.
        holder.adapter.ready = false;
        holder.adapter.errorReporter.onClosed(holder.adBase);
    }
}
