/*
 * Plays AdColony rewarded videos through the VideoAdapter interface, delegating to an inner
 * VideoHolder that owns two listeners. The first loadAd creates the holder, parses the zone,
 * starts the SDK and reports init. Each loadAd then registers the reward listener and requests an
 * interstitial, whose fill AdColonyVideoInterstitialListener stores while setting ready. showVideo
 * plays the stored ad, and rewards arrive separately through AdColonyVideoRewardListener.
 */
package com.evnetia.star.nads.adcolony;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyRewardListener;
import com.evnetia.star.log.DebugLog;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.nads.adapter.VideoAdapter;

public final class AdColonyVideoAdapter extends VideoAdapter {
    private VideoHolder holder;

    public AdColonyVideoAdapter() {
    }

    @Override
    public void loadAd() {
        try {
            // Later calls reuse the holder, so onInit is reported once per adapter.
            if (holder == null) {
                holder = new VideoHolder();
                holder.setAdData(adBase);
                errorReporter.onInit(adBase);
            }
            holder.requestAd();
        } catch (Exception e) {
            errorReporter.reportError(adBase, "AdColonyVideo loadAd error!", e);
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
    public void showVideo(String page) {
        try {
            if (holder != null) {
                holder.show(page);
            }
        } catch (Exception e) {
            errorReporter.reportError(adBase, "showVideo error!", e);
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
     * Inner class, so ready and errorReporter below are the adapter's fields, which both listeners
     * also update.
     */
    class VideoHolder {
        // lets the listeners reach the owning adapter
        final AdColonyVideoAdapter adapter = AdColonyVideoAdapter.this;
        AdBase adBase;
        AdColonyRewardListener rewardListener = new AdColonyVideoRewardListener(this);
        AdColonyInterstitial interstitial;
        AdColonyInterstitialListener interstitialListener = new AdColonyVideoInterstitialListener(this);
        private String zoneId = "";

        public void setAdData(AdBase adBase) {
            this.adBase = adBase;
            String parts[] = adBase.adId.split("_");
            // Only an id with exactly one underscore, such as "abc_z1", sets the zone and may
            // start the SDK.
            if (parts.length == 2) {
                zoneId = parts[1];
                if (!AdState.initialized) {
                    AdColonyInitializer.initSdk();
                }
            }
        }

        public void requestAd() {
            errorReporter.onRequest(adBase);
            // The reward listener is registered with the SDK on every request, before the ad is
            // asked for, so it is in place before any video from this request can play.
            AdColony.setRewardListener(rewardListener);
            AdColony.requestInterstitial(zoneId, interstitialListener);
        }

        public boolean isReady() {
            // Needs a stored ad, the ready flag and an unexpired ad; the flag drops on close or
            // no-fill.
            return interstitial != null && ready && !interstitial.isExpired();
        }

        public void show(String page) {
            try {
                if (interstitial != null) {
                    adBase.page = page;
                    interstitial.show();
                } else {
                    DebugLog.logMessage("AdColonyVideo showVideo video is null");
                }
            } catch (Exception e) {
                errorReporter.reportError(adBase, "showVideo error!", e);
            }
        }

        public void destroy() {
            try {
                if (interstitial != null) {
                    // Cleared before destroy so the flag is already false even if destroy throws.
                    ready = false;
                    interstitial.destroy();
                    interstitial = null;
                    ready = false;
                }
            } catch (Exception e) {
                errorReporter.reportError(adBase, "destroyVideo error!", e);
            }
        }
    }

}
