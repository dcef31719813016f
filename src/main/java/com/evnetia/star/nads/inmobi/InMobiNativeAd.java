/*
 * Loads an InMobi native ad and renders it into an inflated layout inside the caller's container.
 * Each startLoad creates a new InMobiNative in pendingNative, and InMobiNativeListener sets ready
 * when it loads. show moves pendingNative into loadedNative and, when both the SDK and ready
 * agree, it inflates the layout, fills text, icon and primary media, binds click listeners for the
 * configured mode, and puts the result into callbackContainer. Clicks on bound views go back to
 * the SDK through onClick, and the listener compares against pendingNative to decide whether
 * leave-app events reset the flags.
 */
package com.evnetia.star.nads.inmobi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.evnetia.star.R;
import com.evnetia.star.utils.DebugLog;
import com.evnetia.star.utils.ImageLoader;
import com.evnetia.star.ads.common.AdConfigProvider;
import com.evnetia.star.ads.common.AdNetworkSettings;
import com.evnetia.star.ads.common.AdSize;
import com.evnetia.star.nads.adapter.NativeAdapter;
import com.evnetia.star.plugin.AppActivity;
import com.evnetia.star.plugin.AppContext;

public class InMobiNativeAd extends NativeAdapter implements View.OnClickListener {

    private final String adName = "InMoBiAdNative";
    private InMobiNative loadedNative = null; //已成功加载的广告对象
    InMobiNative pendingNative = null;//待加载的广告对象
    private RelativeLayout mediaContainer;
    private TextView titleView ;
    private TextView descView;
    private TextView ctaView;
    private ImageView iconView ;
    private ImageView mediaView ;

    private LinearLayout rootLayout;
    private ViewGroup adContainer;


    @Override
    public String getProviderName() {
        return "inmobi";
    }

    @Override
    public void startLoad() {

        // Clearing first means that when the context or id is missing, no older ad stays pending
        // for show.
        if(pendingNative != null){
            pendingNative = null;
        }

        try {
        if( AppContext.context != null) {

            String nativePlaceId = InMobiUtils.nativePlacementId;
            // An empty id returns quietly with no onLoadStart or onError.
            if (TextUtils.isEmpty(nativePlaceId)) {
                DebugLog.log("InMoBiAdNativeplaceId is null....->return");
                return;
            }

            // A non-numeric id throws here, and the catch below reports it through onError.
            long placementId = Long.parseLong(nativePlaceId);
            pendingNative = new InMobiNative(AppContext.context, placementId, createListener());
        }

            if( pendingNative != null ) {

                pendingNative.setDownloaderEnabled(true);
                callback.onLoadStart(adData);
                pendingNative.load();
                loading = true;
            }

        }catch (Exception e ) {
            e.printStackTrace();
            callback.onError(adData, "InMoBiAdNative start load error",e);
        }

    }

    @Override
    public void show(String page) {

        // The page is recorded even when nothing ends up rendered.
        adData.page = page;
        // show moves pendingNative into loadedNative. A second show without a new load therefore
        // finds null and returns.
        if( loadedNative != null ) {
            loadedNative = null;
        }

        loadedNative = pendingNative;
        pendingNative = null;

        // Both the SDK's isReady and the adapter's ready flag must hold. If the SDK is not ready,
        // the ad stays pending for a later show.
        if( loadedNative == null || ! loadedNative.isReady() ) {
            if( DebugLog.isEnabled() ) {
                DebugLog.log("InMoBiAdNative inMobiNative=null");
            }
            pendingNative = loadedNative;
            return ;
        }

        // If the SDK is ready but ready is false, nothing is rendered, yet the ad has already
        // moved to loadedNative and is not put back, so only a new load can supply another.
        if( ready ) {
            ready = false;

            if( DebugLog.isEnabled() ) {
                DebugLog.log("InMoBiAdNative show native");
            }
            renderAd();
        }

    }


    @Override
    public boolean isReady() {

        return ready;
    }


    /**
     * The steps run in order: inflate, fill, bind, attach. Any exception among them, such as a
     * view id absent from the layout, goes to onError, and an early failure means the view is
     * never attached.
     */
    private void renderAd() {

        try {
            initView();
            assignViews(); //把广告内容展示添加到界面上
            bindClickListeners();
            addViewToContainer();
        }catch (Exception e) {
            e.printStackTrace();
            callback.onError(adData,"InMoBiAdNative show error", e);
        }

    }

    private void initView() {

        // The inflater comes from AppActivity.activity, not AppContext.context; when it is null
        // the view fields are not refreshed.
        LayoutInflater inflater = (LayoutInflater) AppActivity.activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE );
        if( inflater != null ) {

            DebugLog.log("InMoBiAdNative__initView...");

            // Inflated without a parent so it can be added to callbackContainer later; adWidth and
            // adHeight are inherited from the adapter base class.
            adContainer = (ViewGroup) inflater.inflate(R.layout.evnetia_native_2, null);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);

            params.addRule( RelativeLayout.CENTER_IN_PARENT);
            adContainer.setLayoutParams(params);

            rootLayout = adContainer.findViewById(R.id.evnetia_rootLayout);
            iconView  = adContainer.findViewById(R.id.evnetia_nativeAdIcon);
            titleView = adContainer.findViewById(R.id.evnetia_nativeAdTitle);
            descView  = adContainer.findViewById(R.id.evnetia_nativeAdDesc);
            mediaView = adContainer.findViewById(R.id.evnetia_nativeAdMedia);
            mediaContainer = adContainer.findViewById(R.id.evnetia_view);

            ctaView = adContainer.findViewById(R.id.evnetia_nativeAdCallToAction);
        }
    }


    private void assignViews() {

        // SDK readiness is checked again; if it fails, the inflated layout is still attached, but
        // without ad content.
        if (loadedNative != null && loadedNative.isReady()) {

            DebugLog.log("InMoBiAdNative__assignView get to view add Content...");

            String adTitle  = loadedNative.getAdTitle();
            String adDesc   = loadedNative.getAdDescription();
            String adCta    = loadedNative.getAdCtaText();
            String adIconUrl= loadedNative.getAdIconUrl();

            // The primary view is requested at 320 dp scaled by AdSize.density, so density 3 gives
            // 960 pixels and a density of 0 gives 0.
            final int mediaWidth = (int)(320* AdSize.density);
            View primaryView = loadedNative.getPrimaryViewOfWidth(AppContext.context, mediaContainer, adContainer,
                    mediaWidth );
            mediaContainer.setVisibility(View.VISIBLE);
            mediaContainer.addView(primaryView);

            titleView.setText(adTitle);
            descView.setText(adDesc);
            ctaView.setText(adCta);

            ImageLoader imageLoader = ImageLoader.getInstance();
            // The same icon URL is loaded into both the icon and the media image views.
            imageLoader.display(adIconUrl, iconView);
            imageLoader.display(adIconUrl, mediaView);
        }

    }

    private void addViewToContainer() {

        // With no callbackContainer the view is built but shown nowhere, and no error is reported.
        if( callbackContainer != null ){

            // Removing all views first drops any previous ad, so the container holds only this
            // one.
            callbackContainer.removeAllViews();
            callbackContainer.addView(adContainer);

            DebugLog.log("InMoBiAdNative__addView...");
        }
    }


    private void bindClickListeners() {

        DebugLog.log("InMoBiAdNative__addViewListener  to  view add Listener...");

        // Mode 4 is the default when no settings exist. Mode 0 binds nothing, and any value
        // outside 0 to 5 binds only the root layout.
        int nativeClickActionMode = 4;
        AdNetworkSettings adNetworkSettings = AdConfigProvider.getInstance().getSettings();
        if (adNetworkSettings != null) {

            nativeClickActionMode = adNetworkSettings.getMode("inmobi", "native");
        }

        if (nativeClickActionMode != 0) {
            rootLayout.setOnClickListener(this);
        }

        // Each case adds targets on top of the root layout: 1 binds CTA and media image; 2 binds
        // media container and CTA; 3 binds media image, icon and CTA; 4 binds media container,
        // icon, media image and CTA; 5 binds media container, icon, title, description and CTA but
        // not the media image.
        switch (nativeClickActionMode) {

            case 1:
                ctaView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                break;

            case 2:
                mediaContainer.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

            case 3:
                mediaView.setOnClickListener(this);
                iconView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

            case 4:
                mediaContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                mediaView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

            case 5:
                mediaContainer.setOnClickListener(this);
                iconView.setOnClickListener(this);
                titleView.setOnClickListener(this);
                descView.setOnClickListener(this);
                ctaView.setOnClickListener(this);
                break;

        }

    }


    /**
     * Every bound view funnels here. The click is handed to loadedNative, and nothing happens
     * before the first show; the caller's onClicked comes only from the listener's onAdClicked.
     */
    @Override
    public void onClick(View v) {
        if( loadedNative != null ) {
            loadedNative.reportAdClickAndOpenLandingPage();
        }

    }


    /**
     * Each startLoad gets its own listener, all bound to this adapter.
     */
    private  NativeAdEventListener createListener() {

        return new InMobiNativeListener(this);
    }

}
