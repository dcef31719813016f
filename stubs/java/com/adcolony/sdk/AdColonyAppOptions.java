/*
 * Stand-in for the AdColony SDK's app options (here only the GDPR consent settings).
 */
package com.adcolony.sdk;

public class AdColonyAppOptions {
	public String gdprConsentString;
	public boolean gdprRequired;

	public AdColonyAppOptions setGDPRConsentString(String consent) {
		gdprConsentString = consent;
		return this;
	}

	public AdColonyAppOptions setGDPRRequired(boolean required) {
		gdprRequired = required;
		return this;
	}
}
