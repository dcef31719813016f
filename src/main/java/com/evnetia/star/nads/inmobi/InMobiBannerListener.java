/*
 * Relays InMobi banner events into the owning InMobiBannerAd by writing its ready and loading
 * fields directly and calling its callback with the owner's adData. Load success sets ready, which
 * getView checks before handing out the banner; load failure clears both flags before reporting
 * onLoadFailed. The remaining events only log or clear loading.
 */
package com.evnetia.star.nads.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.evnetia.star.utils.DebugLog;

import java.util.Map;

class InMobiBannerListener extends BannerAdEventListener {


    final InMobiBannerAd owner;
    InMobiBannerListener(InMobiBannerAd owner) {
        this.owner = owner;
    }


    /**
     * ready is set before onLoaded, so a caller reacting inside onLoaded already finds isReady
     * true.
     */
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onAdLoadSucceeded");
        }

        owner.ready = true;
        owner.loading = false;
        owner.callback.onLoaded(owner.adData);
    }


    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus
            requestStatus) {

        owner.ready = false;
        owner.loading = false;

        // The status text only goes to the error log; onLoadFailed receives just the adData.
        String message = InMobiUtils.getStatusMessage(requestStatus);
        owner.callback.onLoadFailed(owner.adData);

        DebugLog.logError("InMoBi banner onAdLoadFailed,error:" + message);
    }


    public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, Object> map) {
        owner.callback.onClicked(owner.adData);
    }


    public void onAdDisplayed(InMobiBanner inMobiBanner) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onAdDisplayed");
        }
        // ready was already cleared when getView handed out the banner; this only ends loading and
        // reports the impression.
        owner.loading = false;
        owner.callback.onImpression(owner.adData);
    }


    public void onAdDismissed(InMobiBanner inMobiBanner) {

        owner.loading = false;
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onAdDismissed");
        }
    }


    public void onUserLeftApplication(InMobiBanner inMobiBanner) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onUserLeftApplication");
        }
        owner.loading = false;
    }


    public void onRewardsUnlocked(InMobiBanner inMobiBanner, Map<Object, Object> map) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onRewardsUnlocked");
        }
    }


    public void onRequestPayloadCreated(byte[] bytes) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onRequestPayloadCreated");
        }
    }


    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner onRequestPayloadCreationFailed");
        }
    }
}
