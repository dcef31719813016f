/*
 * Configures the AdColony SDK at most once while AdState.initialized stays true, using app and
 * zone ids from AdConfig and GDPR values from ConsentState. The flag guards repeat calls and ends
 * up holding configure's result, or false if configuring throws.
 */
package com.evnetia.star.nads.adcolony;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.evnetia.star.log.DebugLog;
import com.evnetia.star.ads.common.AdState;
import com.evnetia.star.ads.model.AdData;
import com.evnetia.star.nads.AdErrorReporter;
import com.evnetia.star.nads.config.AdConfig;
import com.evnetia.star.plugin.AppContext;
import com.evnetia.star.plugin.ConsentState;

public class AdColonyInitializer
{
	public static void initSdk()
	{
		if(!AdState.initialized)
		{
			// Set before any work so that repeated or nested calls return at once; it is
			// overwritten below by the configure result.
			AdState.initialized = true;

            String gdprStr = "0";
            boolean gdpr = ConsentState.gdprApplies;
            // GDPR is flagged required whenever it applies; the consent string is "1" only when
            // consent was given, otherwise "0".
            if (ConsentState.gdprApplies && ConsentState.consentGiven) {
                gdprStr = "1";
            }
            AdColonyAppOptions appOptions = null;
			String adcolonyAppId = AdConfig.getInstance().adcolonyAppId;
			String adcolonyZoneId = AdConfig.getInstance().adcolonyZoneId;
			String[] zoneIds = null;
			if(DebugLog.isEnabled())
				DebugLog.logEvent("AdColonySDK", "initAd", "adcolony", null, null, "adcolonyAppId = "+adcolonyAppId+", adcolonyZoneId = "+adcolonyZoneId);
            // With an empty app id or zone list the flag stays true and configure is never called.
            if(!TextUtils.isEmpty(adcolonyAppId) && !TextUtils.isEmpty(adcolonyZoneId))
			{
				// zone ids are configured as a comma-separated list
				zoneIds = adcolonyZoneId.split(",");

			try {
                appOptions = new AdColonyAppOptions().setGDPRConsentString(gdprStr).setGDPRRequired(gdpr);
                AdState.initialized = AdColony.configure(AppContext.context, appOptions, adcolonyAppId, zoneIds);
			}
			catch (Exception e) {
				// Resetting the flag lets a later initSdk call try configure again.
				AdState.initialized = false;
				AdErrorReporter.getInstance().reportor.report(new AdData("adcolony", "app_id"), "adcolony sdk not found,if not use adcolony, please ignore!", e);
			}
			}
		}
	}

}
