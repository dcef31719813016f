/*
 * Turns InMobi banner callbacks into state changes on the owning InMobiBannerAd and calls to its
 * shared listener. Success sets ready and clears loading so show() can hand out the view. Failure
 * clears both flags and reports no-fill followed by an error. Leaving the app is counted as a
 * click and starts the next load right away.
 */
package com.evnetia.star.ads.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.evnetia.star.util.DebugLog;

import java.util.Map;

class InMobiBannerListener implements InMobiBanner.BannerAdListener {
    final InMobiBannerAd owner;

    InMobiBannerListener(InMobiBannerAd owner) {
        this.owner = owner;
    }


    @Override
    public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onAdLoadSucceeded");
        }
        // ready is set before the shared listener is told, so a show() made in response returns
        // the view.
        this.owner.ready = true;
        this.owner.loading = false;
        this.owner.listener.onAdLoadSucceeded(this.owner.adData);
    }

    @Override
    public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        // Both flags are cleared so a later load() starts a fresh request. onAdNoFound goes out
        // before onAdError, which carries a null exception.
        this.owner.ready = false;
        this.owner.loading = false;
        String errorMessage=InMobiHelper.getStatusMessage(inMobiAdRequestStatus);
        this.owner.listener.onAdNoFound(owner.adData);
        this.owner.listener.onAdError(this.owner.adData,errorMessage,null);
        DebugLog.logError("InMoBi banner onAdLoadFailed,error:"+errorMessage);
    }

    @Override
    public void onAdDisplayed(InMobiBanner inMobiBanner) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onAdDisplayed");
        }

        // Clearing loading here keeps the loading guard from blocking a later load().
        this.owner.loading = false;
    }

    @Override
    public void onAdDismissed(InMobiBanner inMobiBanner) {
        this.owner.loading = false;
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onAdDismissed");
        }
    }

    @Override
    public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> rewards) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onAdInteraction");
        }

        this.owner.loading = false;
    }

    @Override
    public void onUserLeftApplication(InMobiBanner inMobiBanner) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onUserLeftApplication");
        }
        // loading must be cleared before load(), or load() would return at its loading check. If
        // ready is still set, load() only returns true and starts nothing.
        this.owner.listener.onAdClicked(this.owner.adData);
        this.owner.loading = false;
        this.owner.load();
    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map) {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner onAdRewardActionCompleted");
        }
    }


}
