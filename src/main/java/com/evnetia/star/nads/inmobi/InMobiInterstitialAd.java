/*
 * Loads and shows an InMobi interstitial through the InterstitialAdapter contract. The
 * InMobiInterstitial is created on the first startLoad that finds a context and a placement id,
 * and later loads reuse that instance. InMobiInterstitialListener sets ready when the SDK finishes
 * loading, and show consumes it.
 */
package com.evnetia.star.nads.inmobi;

import android.text.TextUtils;

import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.evnetia.star.nads.adapter.InterstitialAdapter;
import com.evnetia.star.plugin.AppContext;

public class InMobiInterstitialAd extends InterstitialAdapter {

    private final String adName = "InMoBiAdInterstitial";
    private InMobiInterstitial interstitial;

    @Override
    public String getProviderName() {
        return "inmobi";
    }

    @Override
    public void startLoad() {

        try {
            // The SDK object is kept across loads, so the placement id is read only when the
            // object is first created.
            if( interstitial == null ) {

                if( AppContext.context != null) {

                    String interstitialplaceId = InMobiUtils.interstitialPlacementId;
                    if (TextUtils.isEmpty(interstitialplaceId)) {
                        return;
                    }

                    long placementId = Long.parseLong(interstitialplaceId);
                    interstitial = new InMobiInterstitial(AppContext.context, placementId, createListener());
                }
            }

            if( interstitial != null ) {

                // loading is set before load() so that any listener callback clearing it comes
                // after this write.
                loading = true;
                interstitial.load();
                callback.onLoadStart(adData);
            }

        }catch (Exception e){
            e.printStackTrace();
            callback.onError(adData, "InMoBiAdInterstitial start load error",e);
        }
    }


    @Override
    public void show(String page) {

        try {

            // ready is cleared before show(); a second show without a fresh load does nothing.
            if( ready && interstitial != null ) {

                // The page is stored on adData so the callbacks fired during display carry it.
                adData.page = page;
                ready = false;
                interstitial.show();

            }
        }catch (Exception e) {
            e.printStackTrace();
            callback.onError(adData, "InMoBiAdInterstitial error", e);
        }
    }

    @Override
    public boolean isReady() {

        return ready;
    }


    private InterstitialAdEventListener createListener() {
        return new InMobiInterstitialListener(this);
    }
}
