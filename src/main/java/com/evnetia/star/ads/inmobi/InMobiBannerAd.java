/*
 * Wraps one InMobi banner behind the AdBannerBase contract as a process-wide singleton. load()
 * checks the ready flag, the loading flag and InMobiHelper's init state in that order, then builds
 * a fresh InMobiBanner for the configured placement and starts its request. InMobiBannerListener
 * later sets ready or clears loading and forwards results to the shared listener. show() hands out
 * the loaded view once and clears ready, so the next show needs another successful load. The
 * view's size comes from the device type, the banner mode and AdSize, in dp scaled by
 * AdSize.density.
 */
package com.evnetia.star.ads.inmobi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;
import com.evnetia.star.ads.adapter.AdBannerBase;
import com.evnetia.star.ads.common.AdSize;
import com.evnetia.star.ads.model.AdConfigManager;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.util.DebugLog;
import com.evnetia.star.util.DeviceUtil;

public class InMobiBannerAd extends AdBannerBase {
    private final String adName = "InMoBi banner";
    /**
     * Created eagerly; the private constructor leaves getInstance() as the only way to reach it.
     */
    private static final InMobiBannerAd INSTANCE = new InMobiBannerAd();
    private InMobiBannerAd() {
    }

    public static InMobiBannerAd getInstance() {
        return INSTANCE;
    }

    private InMobiBanner bannerView;

    /**
     * Returns the same bannerView object until load() replaces it, but only while ready is set; a
     * second call returns null until the listener reports another success.
     */
    @Override
    public View show() {
        DebugLog.log("InMoBi banner show, ready:" + this.ready);
        if (this.ready) {
            this.ready = false;
            return this.bannerView;
        }
        return null;
    }

    /**
     * Package-private so InMobiBannerListener can clear it; while true, load() returns early
     * without starting another request.
     */
    boolean loading = false;
    @Override
    public boolean load() {
        if(DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner isReady:" + this.ready);
        }

        if (this.ready) {
            return true;
        }else if(this.loading) {
            if(DebugLog.isEnabled()) {
                DebugLog.log("InMoBi banner loading");
            }
            return false;
        }else if (!InMobiHelper.initialized) {
            if(DebugLog.isEnabled()) {
                DebugLog.log("InMoBi banner un init");
            }
            return false;
        }
        try {
            long placementId = InMobiHelper.getPlacementId("InMoBiBannerId");

            // A placement id of zero or below skips the request silently, with neither
            // onAdStartLoad nor onAdError.
            if (placementId > 0L) {
                createBanner(placementId);
                // createBanner leaves bannerView null when AppContext.context is null, so nothing
                // starts and no callback fires.
                if (this.bannerView != null) {
                    this.bannerView.load();
                    // Set only after bannerView.load() returns; if that call throws, the catch
                    // reports the error and loading stays false.
                    this.loading = true;
                    if(DebugLog.isEnabled()) {
                        DebugLog.log("InMoBi banner start load");
                    }
                    this.listener.onAdStartLoad(this.adData);
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onAdError(this.adData,"InMoBi banner start load error",e);
        }
        return false;
    }

    /**
     * Drops any previous banner and builds a new one with this listener and layout. Auto refresh
     * is off, so each new ad comes only from an explicit load().
     */
    private void createBanner(long placementId){
        if (this.bannerView!=null){
            this.bannerView=null;
        }
        if(AppContext.context!=null){
            this.bannerView=new InMobiBanner(AppContext.context, placementId);
            this.bannerView.setListener(createListener());

            this.bannerView.setLayoutParams(createLayoutParams());
            this.bannerView.setEnableAutoRefresh(false);
            this.bannerView.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        }



    }

    @Override
    public String getNetworkName() {
        return "inmobi";
    }

    /**
     * getAdSize returns two entries on every branch, so the 320 by 50 defaults are always
     * overwritten.
     */
    private RelativeLayout.LayoutParams createLayoutParams(){
        int[] adSize = getAdSize();
        int width = 320;
        int height= 50;
        if (adSize.length == 2) {
            width = adSize[0];
            height = adSize[1];
        }

        if (DebugLog.isEnabled()) {
            DebugLog.log("InMoBi banner width:" + width + " height:" + height);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Anchors the banner at the bottom center of a RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return layoutParams;
    }

    /**
     * Tablets get 640x100 dp. On phones, bannerMode 0 gives 320x50 dp. Otherwise the 728 and 468
     * size units give full width with 90 or 60 dp height, and anything else falls back to 320x50.
     * For example, a phone in mode 0 at density 2 gets 640x100 px.
     */
    private int[] getAdSize(){
        if (DeviceUtil.isTablet(AppContext.context)) {
            return new int[]{toPixels(640), toPixels(100)};
        } else {
            if (AdConfigManager.getInstance().bannerMode == 0)
                return new int[]{toPixels(320), toPixels(50)};
            else if (AdSize.adSize == AdSize.AdSizeType.ADSIZE_UNIT_728)
                return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, toPixels(90)};
            else if (AdSize.adSize == AdSize.AdSizeType.ADSIZE_UNIT_468)
                return new int[]{ViewGroup.LayoutParams.MATCH_PARENT, toPixels(60)};
            return new int[]{toPixels(320), toPixels(50)};
        }


    }

    private int toPixels(int dp){
        // If density is not positive, the dp value is used unchanged. The cast truncates: 90 dp at
        // density 1.33 gives 119.7, stored as 119.
        return AdSize.density > 0 ? ((int) (dp * AdSize.density)) : dp;
    }

    private InMobiBanner.BannerAdListener createListener(){
        return new InMobiBannerListener(this);
    }

}
