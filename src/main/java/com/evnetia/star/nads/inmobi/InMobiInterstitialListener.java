/*
 * Translates InMobi interstitial events into state on the owning InMobiInterstitialAd and calls on
 * its callback. Load success sets ready; load failure, display failure, dismissal and leaving the
 * app clear both ready and loading. Only load success, load failure, click, display and dismissal
 * reach the callback, and the other events are logged when debug logging is on.
 */
package com.evnetia.star.nads.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.evnetia.star.utils.DebugLog;

import java.util.Map;

class InMobiInterstitialListener extends InterstitialAdEventListener {

    final InMobiInterstitialAd owner;
    InMobiInterstitialListener(InMobiInterstitialAd owner) {
        this.owner = owner;
    }

    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onAdLoadSucceeded");
        }
        // ready is set before onLoaded so isReady is already true inside that callback.
        owner.ready = true;
        owner.loading = false;
        owner.callback.onLoaded(owner.adData);
    }

    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus
            status) {

        // The message feeds only the error log, and getStatusMessage gives an empty string for a
        // null status; onLoadFailed gets the adData alone.
        String message = InMobiUtils.getStatusMessage(status);
        owner.ready = false;
        owner.loading = false;
        owner.callback.onLoadFailed(owner.adData);
        DebugLog.logError("InMoBiAdInterstitial onAdLoadFailed,error:"+message);
    }

    /**
     * Only logged; readiness is set in onAdLoadSucceeded, not here.
     */
    public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onAdReceived");
        }
    }

    public void onAdClicked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        owner.callback.onClicked(owner.adData);
    }

    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onAdWillDisplay");
        }
    }

    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onAdDisplayed");
        }

        owner.callback.onImpression(owner.adData);
    }

    /**
     * A display failure clears the flags without any callback, so the caller learns of it only
     * through isReady staying false until the next load.
     */
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial,error:  on Ad  Show Failed!");
        }
        owner.loading = false;
        owner.ready = false;
    }

    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onAdDismissed");
        }
        owner.loading = false;
        owner.ready = false;
        // onDismissed is the caller's close signal; another show needs a new startLoad first.
        owner.callback.onDismissed(owner.adData);

    }

    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onUserLeftApplication");
        }
        owner.loading = false;
        owner.ready = false;

    }

    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onRewardsUnlocked");
        }

    }

    public void onRequestPayloadCreated(byte[] bytes) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onRequestPayloadCreated");
        }
    }

    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdInterstitial onRequestPayloadCreationFailed");
        }
    }
}
