/*
 * Maps InMobi interstitial callbacks onto the owning InMobiInterstitialAd and its shared listener.
 * Success sets ready and clears loading, and failure clears both and reports no-fill and then an
 * error. A shown ad reports onAdShow, a completed reward action reports onRewarded and leaving the
 * app reports a click. On dismissal, loading is cleared, the next load starts and then the close
 * is reported.
 */
package com.evnetia.star.ads.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.evnetia.star.util.DebugLog;

import java.util.Map;

class InMobiInterstitialListener implements InMobiInterstitial.InterstitialAdListener2 {
    final InMobiInterstitialAd owner;
    InMobiInterstitialListener(InMobiInterstitialAd owner){
        this.owner=owner;
    }
    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {
        String errorMessage=InMobiHelper.getStatusMessage(inMobiAdRequestStatus);
        this.owner.ready=false;
        this.owner.loading = false;
        this.owner.listener.onAdNoFound(owner.adData);
        // Unlike the banner, the message passed to onAdError is prefixed with the ad kind.
        this.owner.listener.onAdError(this.owner.adData,"InMoBi interstitial,error:"+errorMessage,null);
        DebugLog.logError("InMoBi interstitial onAdLoadFailed,error:"+errorMessage);
    }

    @Override
    public void onAdReceived(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdReceived");
        }
        // Between this callback and onAdLoadSucceeded neither flag is set, so a load() made in
        // that window does not see the request as pending.
        this.owner.loading = false;
    }

    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdLoadSucceeded");
        }
        this.owner.ready = true;
        this.owner.loading = false;
        // ready is set before notifying, so showAd called from this callback goes ahead.
        this.owner.listener.onAdLoadSucceeded(this.owner.adData);
    }

    @Override
    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdRewardActionCompleted");
        }
        // Reward actions are passed on even though the ad is an interstitial.
        this.owner.listener.onRewarded(this.owner.adData);
    }

    @Override
    public void onAdDisplayFailed(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdDisplayFailed");
        }
    }

    @Override
    public void onAdWillDisplay(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdWillDisplay");
        }
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdDisplayed");
        }
        this.owner.listener.onAdShow(this.owner.adData);
    }

    @Override
    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdInteraction");
        }
    }

    @Override
    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onAdDismissed");
        }
        // loading is cleared so load() is not stopped at its loading check. The reload starts
        // before onAdClosed, so a request is already pending when the caller learns of the close.
        this.owner.loading = false;
        this.owner.load();
        this.owner.listener.onAdClosed(this.owner.adData);

    }

    @Override
    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi interstitial onUserLeftApplication");
        }
        // The shared listener learns of clicks only here, when the user leaves the app.
        this.owner.listener.onAdClicked(this.owner.adData);
    }
}
