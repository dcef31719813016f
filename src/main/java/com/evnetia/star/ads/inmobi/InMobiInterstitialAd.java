/*
 * Serves InMobi interstitials as a singleton under the AdInterstitialBase contract. One
 * InMobiInterstitial is created lazily on the first load() that has a context and placement id,
 * and it is reused for every later request. load() uses the same ready, loading and init guards as
 * the banner, and showAd() shows only a loaded ad, clearing ready first.
 * InMobiInterstitialListener updates the flags and starts the next load when the ad is dismissed.
 */
package com.evnetia.star.ads.inmobi;

import com.inmobi.ads.InMobiInterstitial;
import com.evnetia.star.ads.adapter.AdInterstitialBase;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.util.DebugLog;

public class InMobiInterstitialAd extends AdInterstitialBase {
    private final String adName="InMoBi interstitial";
    private static final InMobiInterstitialAd INSTANCE=new InMobiInterstitialAd();

    private InMobiInterstitialAd() {
    }

    public static InMobiInterstitialAd getInstance() {
        return INSTANCE;
    }


    /**
     * Once non-null it is never replaced, so every later load() reuses this object and its
     * listener.
     */
    private InMobiInterstitial interstitial =null;

    @Override
    public void showAd(String placement) {
        try {
            // ready is cleared before show(), so even a show that throws needs a new successful
            // load before the next showAd.
            if (this.ready &&  this.interstitial !=null)  {
                this.ready = false;
                this.interstitial.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onAdError(this.adData,"InMoBi interstitial error",e);
        }
    }
    boolean loading = false;
    @Override
    public boolean load() {
        if (this.ready) {
            return true;
        }else if(this.loading) {
            if(DebugLog.isEnabled()) {
                DebugLog.log("InMoBi interstitial loading");
            }
            return false;
        }else if (!InMobiHelper.initialized) {
            if(DebugLog.isEnabled()) {
                DebugLog.log("InMoBi interstitial un init");
            }
            return false;
        }else{
            if (this.interstitial==null){
                if (AppContext.context!=null){
                    long placementId=InMobiHelper.getPlacementId("InMoBiInterstitialId");
                    // The ready branch above has already returned, so this returns false, with no
                    // callback and nothing created.
                    if (placementId==0){
                        return this.ready;
                    }
                    this.interstitial=new InMobiInterstitial(AppContext.context,placementId,createListener());
                }
            }
        try {
           if (this.interstitial!=null){
                // Raised before the request so the loading check rejects overlapping calls while
                // this one is pending.
                this.loading = true;
                this.interstitial.load();
                this.listener.onAdStartLoad(this.adData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onAdError(this.adData,"InMoBi interstitial start load error",e);
        }
            return false;
        }

    }

    @Override
    public String getNetworkName() {
        return "inmobi";
    }

    private InMobiInterstitial.InterstitialAdListener2 createListener(){
        return new InMobiInterstitialListener(this);
    }


}
