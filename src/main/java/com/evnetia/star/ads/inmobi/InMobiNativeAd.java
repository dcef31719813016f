/*
 * Loads InMobi native ads and renders them into the evnetia_native_2 layout inside bannerView, as
 * a singleton under AdNativeBase. It uses two slots: loadingAd holds the request that is in flight
 * or loaded but not yet shown, and currentAd holds the ad on screen. load() replaces loadingAd
 * with a new InMobiNative and starts it, and InMobiNativeListener sets ready on success.
 * showPage() moves loadingAd into currentAd and, when both it and the ready flag allow, inflates
 * the layout, fills title, description, call to action, icon and primary media, binds click views
 * by the configured click mode and attaches the result. Taps on bound views report the click
 * through the SDK, whose click callback starts the next load.
 */
package com.evnetia.star.ads.inmobi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiNative;
import com.evnetia.star.R;
import com.evnetia.star.ads.adapter.AdNativeBase;
import com.evnetia.star.ads.common.AdConfigProvider;
import com.evnetia.star.ads.common.AdNetworkSettings;
import com.evnetia.star.ads.common.AdSize;
import com.evnetia.star.ads.model.AdData;
import com.evnetia.star.plugin.AppActivity;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.util.DebugLog;
import com.evnetia.star.util.ImageLoader;

public class InMobiNativeAd extends AdNativeBase implements View.OnClickListener {
    private final String adName = "InMoBi native";
    private static final InMobiNativeAd INSTANCE = new InMobiNativeAd();

    private InMobiNativeAd() {
    }

    public static InMobiNativeAd getInstance() {
        return INSTANCE;
    }

    /**
     * The ad being displayed; only showPage assigns it, and onClick reports clicks against it.
     */
    private InMobiNative currentAd = null;
    /**
     * Pending ad; load() replaces it with each call, and showPage takes it or puts it back.
     */
    private InMobiNative loadingAd = null;
    private TextView titleView, descView, ctaView;
    private ImageView iconView, mediaView;
    private LinearLayout rootLayout;
    private RelativeLayout mediaContainer;
    /**
     * Set by onClick when a bound view is tapped and cleared before the click is reported.
     */
    private boolean clicked;
    /**
     * Root of the inflated layout; each show inflates and attaches a new one.
     */
    private ViewGroup container;

    @Override
    public void handleAdData(AdData adData) {
        if (this.autoLoad && adData != null) return;
        super.handleAdData(adData);
        this.load();
    }

    @Override
    public void showPage(String page) {
        // adData must be non-null here, since page is written before any other check.
        this.adData.page = page;
        if (this.currentAd != null) {
            this.currentAd = null;
        }
        // The pending ad is moved to currentAd and loadingAd cleared; one that is not ready yet
        // stays in loadingAd for a later show.
        this.currentAd = this.loadingAd;
        this.loadingAd = null;
        // A missing or not yet ready ad is put back into loadingAd so a later showPage can retry
        // it; the ready flag is left as is.
        if (this.currentAd == null || !this.currentAd.isReady()) {
            if (DebugLog.isEnabled()) {
                DebugLog.log("InMoBi native inMobiNative=null");
            }
            this.loadingAd = this.currentAd;
            return;
        }
        // Needs both the SDK's isReady and this class's ready flag. ready is cleared before
        // rendering, and loadingAd is now null, so a repeated showPage renders nothing until
        // load() runs again.
        if (this.ready) {
            this.ready = false;
            if (DebugLog.isEnabled()) {
                DebugLog.log("InMoBi native show native");
            }
            this.showNativeAd();
        }
    }

    @Override
    public boolean load() {
        if (this.ready) {
            return true;
        }
        if (!InMobiHelper.initialized) {
            if (DebugLog.isEnabled()) {
                DebugLog.log("InMoBi native un init");
            }
            return false;
        }
        if (this.loadingAd != null) {
            this.loadingAd = null;
        }
        if (AppContext.context != null) {
            long placementId = InMobiHelper.getPlacementId("InMoBiNativeId");
            // A zero id returns false with no callback, after any earlier pending ad has already
            // been dropped.
            if (placementId == 0) {
                return this.ready;
            }
            this.loadingAd = new InMobiNative(AppContext.context, placementId, createListener());
        }
        try {
            if (this.loadingAd != null) {
                this.loadingAd.load();
                this.listener.onAdStartLoad(this.adData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onAdError(this.adData, "InMoBi native start load error", e);
        }
        return false;
    }

    @Override
    public String getNetworkName() {
        return "inmobi";
    }

    /**
     * The order matters: inflateView creates the views that fillViews and setClickListeners use.
     * Any exception along the way, such as from views left null, is reported through onAdError,
     * and onAdShow is skipped.
     */
    private void showNativeAd() {
        try {
            inflateView();
            fillViews();
            setClickListeners();
            attachView();
            this.listener.onAdShow(this.adData);
        } catch (Exception e) {
            e.printStackTrace();
            this.listener.onAdError(this.adData, "InMoBi native show error", e);
        }
    }

    private void inflateView() {
        LayoutInflater inflater = (LayoutInflater) AppActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            this.container = (ViewGroup) inflater.inflate(R.layout.evnetia_native_2, null);
            // adWidth and adHeight come from the base class; the container is centered in its
            // RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.adWidth, this.adHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.container.setLayoutParams(layoutParams);

            this.rootLayout = this.container.findViewById(R.id.evnetia_rootLayout);
            this.iconView = this.container.findViewById(R.id.evnetia_nativeAdIcon);
            this.titleView = this.container.findViewById(R.id.evnetia_nativeAdTitle);
            this.descView = this.container.findViewById(R.id.evnetia_nativeAdDesc);
            this.mediaView = this.container.findViewById(R.id.evnetia_nativeAdMedia);
            this.mediaContainer = this.container.findViewById(R.id.evnetia_view);
            this.ctaView = this.container.findViewById(R.id.evnetia_nativeAdCallToAction);
        }
    }

    private void fillViews() {
        if (this.currentAd != null && this.currentAd.isReady()) {
            String adTitle = this.currentAd.getAdTitle();
            String adDescription = this.currentAd.getAdDescription();
            String adCallToActionText = this.currentAd.getAdCtaText();
            String adIconURL = this.currentAd.getAdIconUrl();

            Context context = AppContext.context;
            // The media width is fixed at 320 dp; at density 3 the SDK is asked for a 960 px wide
            // view.
            int mediaWidth = (int) (320 * AdSize.density);
            //InMobiNative helps us get View which is specific to width you provide.
            View primaryViewOfWidth = this.currentAd.getPrimaryViewOfWidth(context, this.mediaContainer, this.container, mediaWidth);
            this.mediaContainer.setVisibility(View.VISIBLE);
            // The SDK-built primary view goes into the freshly inflated media container, which is
            // made visible first.
            this.mediaContainer.addView(primaryViewOfWidth);

            this.titleView.setText(adTitle);
            this.descView.setText(adDescription);
            this.ctaView.setText(adCallToActionText);

            // The icon is loaded from its URL through ImageLoader; text fields are set directly
            // from the ad.
            ImageLoader.getInstance().display(adIconURL, this.iconView);
        }
    }

    private void attachView() {
        // Existing children are removed so only the newest container sits in bannerView; with no
        // bannerView nothing is attached, but onAdShow still follows.
        if (this.bannerView != null) {
            this.bannerView.removeAllViews();
            this.bannerView.addView(this.container);
        }
    }

    private void setClickListeners() {
        // Defaults to mode 4 when no settings exist. Mode 0 binds nothing, and values outside 1 to
        // 5 bind only the root. Mode 1 binds media image and CTA, 2 media container and CTA, 3
        // image, icon and CTA, 4 container, icon and CTA, and 5 adds title and description.
        int clickMode = 4;
        AdNetworkSettings config = AdConfigProvider.getInstance().getSettings();
        if (config != null) {
            clickMode = config.getClickMode("inmobi", "native");
        }
        if (clickMode != 0) {
            this.rootLayout.setOnClickListener(this);
        }

        switch (clickMode) {
            case 1:
                this.mediaView.setOnClickListener(this);
                this.ctaView.setOnClickListener(this);
                break;
            case 2:
                this.mediaContainer.setOnClickListener(this);
                this.ctaView.setOnClickListener(this);
                break;
            case 3:
                this.mediaView.setOnClickListener(this);
                this.iconView.setOnClickListener(this);
                this.ctaView.setOnClickListener(this);
                break;
            case 4:
                this.mediaContainer.setOnClickListener(this);
                this.iconView.setOnClickListener(this);
                this.ctaView.setOnClickListener(this);
                break;
            case 5:
                this.mediaContainer.setOnClickListener(this);
                this.iconView.setOnClickListener(this);
                this.titleView.setOnClickListener(this);
                this.descView.setOnClickListener(this);
                this.ctaView.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.rootLayout) {
            if (this.clicked) {
                this.clicked = false;
            }
            return;
        }

        // Only the views a click mode binds count as clicks.
        for (View targetView : new View[]{this.mediaContainer, this.mediaView, this.iconView, this.titleView, this.descView, this.ctaView}) {
            if (view != null && view == targetView) {
                this.clicked = true;
                break;
            }
        }

        if (this.clicked) {
            this.clicked = false;
            if (this.currentAd != null) {
                this.currentAd.reportAdClickAndOpenLandingPage();
            }
        }
    }

    /**
     * Each new InMobiNative gets its own listener object, and all of them point back to the
     * singleton.
     */
    private InMobiNative.NativeAdListener createListener() {
        return new InMobiNativeListener(this);
    }
}
