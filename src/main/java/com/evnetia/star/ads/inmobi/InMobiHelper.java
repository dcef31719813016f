package com.evnetia.star.ads.inmobi;

import android.text.TextUtils;

import com.evnetia.star.nads.inmobi.InMobiUtils;

/**
 * The older adapters' name for InMobiUtils: the same SDK setup (initialized) and status message.
 * Their placement ids are looked up by key in the ids InMobiUtils keeps.
 */
class InMobiHelper extends InMobiUtils {

    /**
     * Keys "InMoBiBannerId", "InMoBiInterstitialId" and "InMoBiNativeId". An id that is unset or
     * not a number gives 0, which the adapters take as "not configured".
     */
    static long getPlacementId(String key) {
        // Any other key gives null, and therefore 0.
        String id = "InMoBiBannerId".equals(key) ? bannerPlacementId
                : "InMoBiInterstitialId".equals(key) ? interstitialPlacementId
                : "InMoBiNativeId".equals(key) ? nativePlacementId : null;
        try {
            // TextUtils.isEmpty covers both null and "" before parsing.
            return TextUtils.isEmpty(id) ? 0 : Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
