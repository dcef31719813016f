/*
 * Shows AdColony native ad views inside a host container through the NativeAdapter interface,
 * delegating to an inner NativeHolder. The first loadAd creates the holder, parses the zone,
 * starts the SDK and reports init; each loadAd then requests a medium-rectangle view.
 * AdColonyNativeListener stores the filled view in the holder and sets the adapter's ready flag.
 * bindView then places that view into the container, and pause, resume and destroy are passed on
 * to it. loadAd, bindView, isReady and the lifecycle methods catch exceptions and report them.
 */
package com.evnetia.star.nads.adcolony;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyNativeAdView;
import com.adcolony.sdk.AdColonyNativeAdViewListener;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.nads.adapter.NativeAdapter;

public final class AdColonyNativeAdapter extends NativeAdapter {
    private NativeHolder holder;

    public AdColonyNativeAdapter() {
    }

    @Override
    public void loadAd() {
        try {
            // Later calls reuse the holder, so onInit is reported once per adapter.
            if (holder == null) {
                holder = new NativeHolder();
                holder.setAdData(adBase);
                errorReporter.onInit(adBase);
            }
            holder.requestAd();
        } catch (Exception e) {
            errorReporter.reportError(adBase, "AdcolonyNative loadAd error!", e);
        }
    }

    @Override
    public void bindView(String page) {
        try {
            if (holder != null) {
                holder.bindView(page);
            }

        } catch (Exception e) {
            errorReporter.reportError(adBase, "bindView error!", e);
        }
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        try {
            // Exceptions are reported and then count as not ready.
            if (holder != null && holder.isReady()) {
                ready = true;
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "ready error!", e);
        }
        return ready;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (holder != null) {
                holder.pause();
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "onPause error!", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (holder != null) {
                holder.resume();
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "onResume error!", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (holder != null) {
                holder.destroy();
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "onDestroy error!", e);
        }
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    /**
     * Inner class, so container, adHeight, ready and errorReporter used below are the adapter's
     * inherited fields.
     */
    class NativeHolder {
        // lets the listener reach the owning adapter
        final AdColonyNativeAdapter adapter = AdColonyNativeAdapter.this;
        AdColonyNativeAdView adView;
        AdBase adBase;
        AdColonyNativeAdViewListener listener = new AdColonyNativeListener(this);
        private String zoneId = "";

        public void setAdData(AdBase adBase) {
            this.adBase = adBase;
            // Only an id with exactly one underscore sets the zone and can start the SDK;
            // otherwise zoneId keeps its previous value.
            String parts[] = adBase.adId.split("_");
            if (parts.length == 2) {
                zoneId = parts[1];
                if (!AdState.initialized) {
                    AdColonyInitializer.initSdk();
                }
            }
        }

        public void requestAd() {
            try {
                errorReporter.onRequest(adBase);
                // The size is fixed here, unlike the banner, which sizes its request by screen
                // density.
                AdColony.requestNativeAdView(zoneId, listener, AdColonyAdSize.MEDIUM_RECTANGLE);
            } catch (Exception e) {
                errorReporter.reportError(adBase, "loadAd error!", e);
            }
        }

        public void bindView(String page) {
            // Without both a container and a filled view there is nothing to place, so the page is
            // not recorded either.
            if (container == null || adView == null) {
                return;
            }
            adBase.page = page;
            // Clears the container first so it holds only this ad; binding the same view again
            // works because removing it also detaches it from this container.
            container.removeAllViews();
            // Width wraps the ad and height comes from adHeight; these RelativeLayout params only
            // center the view when the container is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, adHeight);
            // Centers the ad in the container.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(layoutParams);
            container.addView(adView);
            // Stops the ad view's children from taking focus.
            container.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }

        public boolean isReady() {
            // There is no expiry check here, unlike the interstitial and video holders.
            return adView != null && ready;
        }

        public void pause() {
            if (adView != null) {
                try {
                    adView.pause();
                } catch (Exception e) {
                    errorReporter.reportError(adBase, "pause", e);
                }
            }
        }

        public void resume() {
            if (adView != null) {
                try {
                    adView.resume();
                } catch (Exception e) {
                    errorReporter.reportError(adBase, "resume", e);
                }
            }
        }

        public void destroy() {
            if (adView != null) {
                try {
                    adView.destroy();
                } catch (Exception e) {
                    errorReporter.reportError(adBase, "destroy", e);
                }
            }
        }
    }

}
