/*
 * Maps AdColony interstitial callbacks for rewarded video onto the owning AdColonyVideoAdapter. A
 * fill stores the ad and sets ready, close and no-fill clear ready, and each event is reported
 * with the holder's adBase. Unlike the other listeners, these overrides do not call the superclass
 * methods.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyVideoInterstitialListener extends AdColonyInterstitialListener {
    final AdColonyVideoAdapter.VideoHolder holder;

    AdColonyVideoInterstitialListener(AdColonyVideoAdapter.VideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial interstitial) {
        holder.adapter.loading = false;
        // ready is set before the ad is stored, but isReady also checks the stored ad, so it stays
        // false until the next line runs.
        holder.adapter.ready = true;
        holder.interstitial = interstitial;
        holder.adapter.errorReporter.onLoaded(holder.adBase);
    }

    @Override
    public void onOpened(AdColonyInterstitial interstitial) {
        holder.adapter.errorReporter.onOpened(holder.adBase);
    }

    @Override
    public void onClosed(AdColonyInterstitial interstitial) {
        // The played ad stays stored; only a new load and fill make the video ready again.
        holder.adapter.ready = false;
        holder.adapter.errorReporter.onClosed(holder.adBase);
    }

    @Override
    public void onClicked(AdColonyInterstitial interstitial) {
        holder.adapter.errorReporter.onClicked(holder.adBase);
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        holder.adapter.ready = false;
        holder.adapter.loading = false;
        holder.adapter.errorReporter.onFailed(holder.adBase);
    }
}
