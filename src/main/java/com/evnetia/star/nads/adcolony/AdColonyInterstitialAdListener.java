/*
 * Maps AdColony interstitial callbacks onto the owning AdColonyInterstitialAdapter. A fill stores
 * the ad in the holder and sets ready, while no-fill and close clear ready. Every event is passed
 * to the adapter's errorReporter with the holder's adBase.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyInterstitialAdListener extends AdColonyInterstitialListener {
    final AdColonyInterstitialAdapter.InterstitialHolder holder;

    AdColonyInterstitialAdListener(AdColonyInterstitialAdapter.InterstitialHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial interstitial) {
        holder.interstitial = interstitial;
        holder.adapter.loading = false;
        holder.adapter.ready = true;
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
    public void onOpened(AdColonyInterstitial interstitial) {
        super.onOpened(interstitial);
        holder.adapter.errorReporter.onOpened(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyInterstitial interstitial) {
        super.onClicked(interstitial);
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }

    @Override
    public void onClosed(AdColonyInterstitial interstitial) {
        super.onClosed(interstitial);
        // Only the flag is cleared: the shown interstitial stays in the holder and no new request
        // is made here, so isReady stays false until loadAd runs again and a fill arrives.
        holder.adapter.ready = false;
        holder.adapter.errorReporter.onClosed(holder.adBase);
    }
}
