/*
 * Feeds InMobi native events back into the owning InMobiNativeAd, writing its ready and loading
 * fields and forwarding load, failure, impression and click to its callback. Load success sets
 * ready, which show requires before rendering. Failure, impression and full-screen display or
 * dismissal clear both flags. Leaving the app clears them only for the ad still pending, found by
 * comparing against the owner's pendingNative.
 */
package com.evnetia.star.nads.inmobi;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.evnetia.star.utils.DebugLog;

class InMobiNativeListener extends NativeAdEventListener {

    final InMobiNativeAd owner;

    InMobiNativeListener(InMobiNativeAd owner) {

        this.owner = owner;
    }


    public void onAdLoadSucceeded(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdLoadSucceeded");
        }

        // ready is set before onLoaded so isReady is already true inside that callback.
        owner.ready = true;
        owner.loading = false;
        owner.callback.onLoaded(owner.adData);
    }

    public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus
                               inMobiAdRequestStatus) {

        owner.ready = false;
        owner.loading = false;

        // Here the error log is gated by DebugLog.isEnabled, and the message never reaches the
        // callback.
        String message = InMobiUtils.getStatusMessage(inMobiAdRequestStatus);
        if( DebugLog.isEnabled() ) {
            DebugLog.logError("InMoBiAdNative onAdLoadFailed,error:" + message);
        }

        owner.callback.onLoadFailed(owner.adData);

    }


    public void onAdFullScreenDismissed(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdFullScreenDismissed");
        }

        // Closing the full-screen view leaves the adapter needing a new load, with no callback to
        // the caller.
        owner.ready = false;
        owner.loading = false;

    }


    public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdFullScreenWillDisplay");
        }

    }


    public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdFullScreenDisplayed");
        }

        owner.ready = false;
        owner.loading = false;
    }


    public void onUserWillLeaveApplication(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onUserWillLeaveApplication");
        }
        // Leaving the app clears both flags without a callback, but only for the pending ad; a
        // shown ad the user leaves through leaves the next ad's flags alone.
        if (inMobiNative == owner.pendingNative) {
            owner.ready = false;
            owner.loading = false;
        }
    }


    public void onAdImpressed(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdImpressed");
        }
        // Both flags are cleared before reporting, so isReady is false during onImpression.
        owner.ready = false;
        owner.loading = false;
        owner.callback.onImpression(owner.adData);
    }


    public void onAdClicked(InMobiNative inMobiNative) {
        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdClicked");
        }
        // The caller's onClicked comes only from here, not from the adapter's onClick.
        owner.callback.onClicked(owner.adData);
    }


    public void onAdStatusChanged(InMobiNative inMobiNative) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onAdStatusChanged");
        }

    }


    public void onRequestPayloadCreated(byte[] bytes) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onRequestPayloadCreated");
        }

    }


    public void onRequestPayloadCreationFailed(InMobiAdRequestStatus inMobiAdRequestStatus) {

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBiAdNative onRequestPayloadCreationFailed");
        }

    }
}
