/*
 * Stand-in for the ad mediation SDK's base of its newer network adapters (nads.adapter). The
 * adapters are written in two vocabularies: the InMobi ones take their ad slot in adData, report to
 * callback and override startLoad/getProviderName; the AdColony ones take adBase, report to
 * errorReporter and override loadAd/getNetworkName and the lifecycle calls. The SDK gives an
 * adapter its slot and listener, asks it to load, and reads isReady. A member an adapter does not
 * override does nothing.
 */
package com.evnetia.star.nads.adapter;

import com.evnetia.star.ads.model.AdBase;
import com.evnetia.star.nads.model.AdInfo;

public abstract class NetworkAdapter {
	public boolean ready, loading;
	public AdInfo adData;
	public AdBase adBase;
	public AdListener callback, errorReporter;

	public void startLoad() {
	}

	public void loadAd() {
	}

	public String getProviderName() {
		return null;
	}

	public String getNetworkName() {
		return null;
	}

	public boolean isReady() {
		return ready;
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
