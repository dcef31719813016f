/*
 * Adapts an InMobi banner to the BannerAdapter contract. startLoad reads the banner placement id
 * from InMobiUtils, builds a fresh InMobiBanner sized for the device, starts its load and reports
 * onLoadStart. InMobiBannerListener flips the inherited ready and loading flags when the SDK
 * answers, and getView hands out the banner once per successful load by clearing ready. Sizing
 * goes through getAdSize and scaleDp, which read the screen density and the configured banner size
 * from AdSize and AdConfig.
 */
package com.evnetia.star.nads.inmobi;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.evnetia.star.utils.DebugLog;
import com.evnetia.star.utils.DeviceUtil;
import com.evnetia.star.ads.common.AdSize;
import com.evnetia.star.nads.adapter.BannerAdapter;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.plugin.AppContext;

public class InMobiBannerAd extends BannerAdapter {

    private final String adName = "InMoBi banner";
    private InMobiBanner banner;
    /**
     * Made once in the constructor and attached to each new banner, so every load reports into
     * this same adapter.
     */
    private BannerAdEventListener listener;

    @Override
    public String getProviderName() {
        return "inmobi";
    }

    public InMobiBannerAd() {

        listener = new InMobiBannerListener(this);
    }

    @Override
    public void startLoad() {

        try {

            // An empty id returns without any callback, so the caller sees neither onLoadStart nor
            // onError.
            String bannerplaceId = InMobiUtils.bannerPlacementId;
            if (TextUtils.isEmpty(bannerplaceId)) {
                DebugLog.log("InMoBi bannerplaceId id is null...");
                return;
            }

            // parseLong throws NumberFormatException on a non-numeric id, which lands in the catch
            // and is reported through onError.
            long placementId = Long.parseLong(bannerplaceId);
            if (placementId <= 0) {
                return;
            }

            createBanner( placementId );

            // banner stays null when AppContext.context is null; then nothing is loaded and no
            // callback fires.
            if (banner != null) {
                banner.load();
                loading = true;

                if( DebugLog.isEnabled() ) {
                    DebugLog.log("InMoBi banner start load");
                }

                callback.onLoadStart(adData);
            }

        }catch (Exception e) {
            e.printStackTrace();
            callback.onError(adData, "InMoBi banner start load error", e);
        }

    }

    @Override
    public View getView() {

        View adView = null;
        DebugLog.log("InMoBi banner show, ready:"+ready);
        // ready is cleared on handout, so a second call without a new successful load returns
        // null. The returned view is the InMobiBanner itself.
        if (ready) {
            ready = false;
            adView = banner;
        }

        return adView;
    }

    @Override
    public boolean isReady() {

        return ready;
    }


    private void createBanner(long placementId) {

        // The old banner is dropped rather than reused; each load works on a new instance bound to
        // the same listener.
        if(banner != null){
            banner = null;
        }

        if(AppContext.context != null) {

            banner = new InMobiBanner(AppContext.context, placementId);
            banner.setListener(listener);
            RelativeLayout.LayoutParams params = createLayoutParams();
            banner.setLayoutParams(params);
            // With auto refresh off, a new ad only arrives through another startLoad.
            banner.setEnableAutoRefresh(false);
            banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF);
        }
    }


    private RelativeLayout.LayoutParams createLayoutParams() {

        int[] adSize = getAdSize();

        // getAdSize returns two entries on every branch, so these 320x50 defaults are always
        // overridden.
        int width  = 320, height = 50;
        if (adSize.length == 2) {
            width  = adSize[0];
            height = adSize[1];
        }

        if( DebugLog.isEnabled() ) {
            DebugLog.log("InMoBi banner width:" + width + " height:" + height);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // The banner sits bottom-centre in a RelativeLayout parent.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        return layoutParams;
    }


    private int[] getAdSize() {

        int []adSize;
        // Tablets always get 640x100 dp whatever AdConfig.bannerSize says; phones get 320x50 when
        // bannerSize is 0, otherwise the size chosen by AdSize.adSize.
        boolean isTablet = DeviceUtil.isTablet( AppContext.context );
        if (isTablet) {

            adSize = new int[2];
            adSize[0] = scaleDp(640);
            adSize[1] = scaleDp(100);

        } else {

            if(AdConfig.bannerSize == 0) {

                adSize = new int[2];
                adSize[0] = scaleDp(320);
                adSize[1] = scaleDp(50);

            } else {

                if (AdSize.adSize == AdSize.AdSizeType.ADSIZE_UNIT_728 ) {

                    adSize = new int[2];
                    // The 728 and 468 sizes fill the parent's width.
                    adSize[0] = ViewGroup.LayoutParams.MATCH_PARENT;
                    adSize[1] = scaleDp(90);

                } else if( AdSize.adSize == AdSize.AdSizeType.ADSIZE_UNIT_468) {

                    adSize = new int[2];
                    adSize[0] = ViewGroup.LayoutParams.MATCH_PARENT;
                    adSize[1] = scaleDp(60);

                } else {

                    adSize = new int[2];
                    adSize[0] = scaleDp(320);
                    adSize[1] = scaleDp(50);
                }
            }
        }

        return adSize;
    }


    /**
     * Converts dp to pixels by multiplying by AdSize.density and truncating, so with density 2.75
     * a 50 dp height becomes 137. When density is zero or negative the dp value is used as pixels
     * unchanged.
     */
    private int scaleDp(int dp) {

        if( AdSize.density > 0 ) {
            return (int) (AdSize.density * dp);
        }

        return dp;
    }
}
