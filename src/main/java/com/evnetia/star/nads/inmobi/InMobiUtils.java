/*
 * Holds the InMobi SDK setup and the placement ids shared by the banner, interstitial and native
 * adapters. init starts the SDK once with a GDPR consent object built from ConsentState.
 * handleAdData splits each AdInfo adId at its first underscore and stores the part after it in the
 * static field for that ad type. The adapters read those fields in startLoad and do nothing while
 * one is empty, so handleAdData must run for a type before its ads can load. getStatusMessage
 * formats SDK errors for their logs.
 */
package com.evnetia.star.nads.inmobi;

import android.text.TextUtils;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.sdk.InMobiSdk;
import com.evnetia.star.utils.DebugLog;
import com.evnetia.star.nads.model.AdInfo;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.plugin.ConsentState;

import org.json.JSONException;
import org.json.JSONObject;

public class InMobiUtils {

    public static String videoPlacementId = "";
    /**
     * Each id starts empty, and the adapters return from startLoad without loading while it is.
     */
    public static String nativePlacementId = "";
    public static String bannerPlacementId = "";
    public static String interstitialPlacementId = "";

    /**
     * Set only after InMobiSdk.init runs with a non-empty app id, so a call with an empty id can
     * be retried later.
     */
    public static boolean  initialized = false;
    private static String  adIdPrefix = null;

    public static void init() {

        try {

            if( initialized == false ) {

                JSONObject consent = null;
                boolean gdprGranted, gdprAvailable;

                // "gdpr" tells whether GDPR applies ("1") or not ("0"); the consent field is true
                // only when GDPR applies and consent was given.
                gdprGranted = ConsentState.gdprApplies && ConsentState.consentGiven;
                gdprAvailable = gdprGranted;

                String value = ConsentState.gdprApplies ? "1" : "0";
                consent = new JSONObject();
                consent.put("gdpr", value);
                consent.put("gdpr_consent_available", gdprAvailable);

                // The SDK log level is set to DEBUG on every uninitialized call, independent of
                // DebugLog.
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

                String appId = AdConfig.getInstance().inMobiAppId;
                if( !TextUtils.isEmpty(appId) ) {

                    InMobiSdk.init(AppContext.context, appId, consent);
                    if( DebugLog.isEnabled() ) {
                        DebugLog.log("InMoBiAdSdk init appId:" + appId + " gdpr:" + value + " gdprAvailable:" + gdprAvailable);
                    }

                    initialized = true;

                } else if( DebugLog.isEnabled() ){
                    DebugLog.log("InMoBiAdSdk un init appId is empty:"+appId);
                }
            }

        }catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static String getStatusMessage(InMobiAdRequestStatus status) {


        if( status != null ) {
            // The SDK message and status code are joined as "<message>,code:<code>".
            return status.getMessage() + ",code:" + status.getStatusCode();
        }

        return "";
    }


    private static void storeAdId(AdInfo data, int preIndex) {

        // Types map to codes 1 to 4. Any other type stays 0 and nothing is stored, though the id
        // is still extracted.
        int type = 0;
        if ( "interstitial".equals(data.type)) {

            type = 1;

        }else if ( "banner".equals(data.type)) {

            type = 2;

        }else if ( "native".equals(data.type)) {

            type = 3;

        }else if ( "video".equals(data.type)) {

            type = 4;
        }

        String placementId = extractAdId(data, preIndex);

        switch (type) {

            case 1:
                interstitialPlacementId = placementId;
                break;

            case 2:
                bannerPlacementId = placementId;
                break;

            case 3:
                nativePlacementId = placementId;
                break;

            case 4:
                videoPlacementId = placementId;
                break;
        }
    }


    /**
     * Only IndexOutOfBoundsException is caught; a null AdInfo throws NullPointerException to the
     * caller.
     */
    public static void handleAdData(AdInfo info) {

        try {
            parseAdData(info);
        }catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    // The ad id has the form "<prefix>_<placementId>"
    private static void parseAdData(AdInfo data) {

        if (!TextUtils.isEmpty(data.adId)) {

            int preIndex = data.adId.indexOf("_");
            // preIndex > 0 rejects ids without an underscore and ids that start with one, so
            // "_123" stores nothing.
            if( preIndex > 0 ) {

                // The prefix comes from the first valid id only; later ids with a different prefix
                // keep the first one.
                if ( TextUtils.isEmpty(adIdPrefix) ) {
                    adIdPrefix = data.adId.substring(0, preIndex);
                }

                storeAdId(data, preIndex);
            }
        }
    }




    /**
     * Returns everything after the first underscore: "abc_1234" with preIndex 3 gives "1234", and
     * a trailing underscore gives an empty string. A preIndex outside the string lands in the
     * catch, and null is returned.
     */
    public static String extractAdId(AdInfo data, int preIndex) {

        String placementId = null;

        try {
            placementId = data.adId.substring(preIndex + 1, data.adId.length());

        }catch( IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return placementId;

    }

}
