/*
 * Shows AdColony interstitials through the InterstitialAdapter interface by delegating to an inner
 * InterstitialHolder. The first loadAd creates the holder, parses the zone, starts the SDK and
 * reports init. Every loadAd then sends a request whose result arrives in
 * AdColonyInterstitialAdListener, which fills the holder and sets the adapter's ready flag.
 * isReady, showAd and onDestroy do nothing until a holder exists.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.nads.adapter.InterstitialAdapter;

public final class AdColonyInterstitialAdapter extends InterstitialAdapter {
    private InterstitialHolder holder;

    public AdColonyInterstitialAdapter() {
    }

    @Override
    public void loadAd() {
        try {
            // Later calls reuse the holder, so onInit is reported once per adapter.
            if (holder == null) {
                holder = new InterstitialHolder();
                holder.setAdData(adBase);
                errorReporter.onInit(adBase);
            }

            holder.requestAd();
        } catch (Exception e) {
            errorReporter.reportError(adBase, "AdColonyInterstitial loadAd error!", e);
        }
    }

    @Override
    public boolean isReady() {
        boolean ready = false;
        try {
            if (holder != null && holder.isReady()) {
                ready = true;
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "ready error!", e);
        }
        return ready;
    }

    @Override
    public void showAd(String page) {
        try {
            if (holder != null) {
                holder.show(page);
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "showInterstitial error!", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (holder != null) {
                holder.destroyAd();
            }
        } catch (Exception e) {
            // Failures here are only printed, not reported.
            e.printStackTrace();
        }
    }

    @Override
    public String getNetworkName() {
        return "adcolony";
    }

    /**
     * Inner class, so ready and errorReporter below are the adapter's own fields, shared with the
     * listener.
     */
    class InterstitialHolder {
        // lets the listener reach the owning adapter
        final AdColonyInterstitialAdapter adapter = AdColonyInterstitialAdapter.this;
        AdColonyInterstitial interstitial;
        AdBase adBase;
        AdColonyInterstitialListener listener = new AdColonyInterstitialAdListener(this);
        private String zoneId = "";

        public void setAdData(AdBase adBase) {
            this.adBase = adBase;
            String parts[] = adBase.adId.split("_");
            if (parts.length == 2) {
                zoneId = parts[1];
                if (!AdState.initialized) {
                    AdColonyInitializer.initSdk();
                }
            }
        }

        public void requestAd() {
            errorReporter.onRequest(adBase);
            AdColony.requestInterstitial(zoneId, listener);
        }

        /**
         * Needs a stored ad, the adapter's ready flag and an ad that has not expired; an ad that
         * was already closed fails on the flag.
         */
        public boolean isReady() {
            return interstitial != null && ready && !interstitial.isExpired();
        }

        public void show(String page) {
            try {
                if (interstitial != null) {
                    // Sets the page on the same adBase object that every later report for this ad
                    // receives.
                    adBase.page = page;
                    interstitial.show();
                }
            } catch (Exception e) {
                errorReporter.reportError(adBase, "showInterstitial error!", e);
            }
        }

        public void destroyAd() {
            try {
                if (interstitial != null) {
                    interstitial.destroy();
                    interstitial = null;
                    // Clearing ready together with the reference keeps isReady false until a new
                    // fill.
                    ready = false;
                }
            } catch (Exception e) {
                errorReporter.reportError(adBase, "destroy error!", e);
            }
        }
    }

}
