/*
 * Maps InMobi native callbacks onto the owning InMobiNativeAd and its shared listener. Success
 * sets ready and notifies. Failure clears ready and reports no-fill and then an error. A click
 * reported by the SDK and a user leaving the app both call load(), so a fresh ad is pending for
 * the next showPage; only the click is also passed on. The remaining callbacks only log, and no
 * loading flag is touched because the native ad keeps none.
 */
package com.evnetia.star.ads.inmobi;

import android.support.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.evnetia.star.util.DebugLog;

class InMobiNativeListener implements InMobiNative.NativeAdListener {
    final InMobiNativeAd owner;
    InMobiNativeListener(InMobiNativeAd owner){
        this.owner=owner;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdLoadSucceeded");
        }
        // showPage also checks the ad's own isReady, so this flag alone does not make an ad
        // displayable.
        this.owner.ready = true;
        this.owner.listener.onAdLoadSucceeded(this.owner.adData);
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        // ready is cleared, but the failed object stays in loadingAd until the next load()
        // replaces it.
        this.owner.ready = false;
        String errorMessage = InMobiHelper.getStatusMessage(inMobiAdRequestStatus);
        if (DebugLog.isEnabled()) {
            DebugLog.logError("InMoBi native onAdLoadFailed,error:" + errorMessage);
        }
        this.owner.listener.onAdNoFound(owner.adData);
        this.owner.listener.onAdError(this.owner.adData, "InMoBi native error:" + errorMessage, null);
    }

    @Override
    public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdFullScreenDismissed");
        }
    }

    @Override
    public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdFullScreenWillDisplay");
        }
    }

    @Override
    public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdFullScreenDisplayed");
        }
    }

    @Override
    public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onUserWillLeaveApplication");
        }
        // Starts the next request but does not report a click; clicks reach the shared listener
        // through onAdClicked.
        this.owner.load();
    }

    @Override
    public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdImpressed");
        }
    }

    @Override
    public void onAdClicked(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdClicked");
        }
        // load() runs before the click is reported; it replaces loadingAd while currentAd stays on
        // screen. If ready is still set, load() returns without a new request.
        this.owner.load();
        this.owner.listener.onAdClicked(this.owner.adData);
    }

    @Override
    public void onMediaPlaybackComplete(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onMediaPlaybackComplete");
        }
    }

    @Override
    public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onAdStatusChanged");
        }
    }

    @Override
    public void onUserSkippedMedia(@NonNull InMobiNative inMobiNative) {
        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi native onUserSkippedMedia");
        }
    }
}
