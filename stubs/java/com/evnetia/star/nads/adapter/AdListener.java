/*
 * Stand-in for the ad mediation SDK's listener its newer adapters report to (nads.adapter). The
 * adapters use two vocabularies: the InMobi ones report to callback (onLoadStart .. onDismissed),
 * the AdColony ones to errorReporter (onRequest .. reportError); onLoaded and onClicked are shared.
 */
package com.evnetia.star.nads.adapter;

import com.evnetia.star.ads.model.AdBase;

public interface AdListener {
	void onLoadStart(AdBase data);

	void onError(AdBase data, String message, Exception e);

	void onLoaded(AdBase data);

	void onLoadFailed(AdBase data);

	void onClicked(AdBase data);

	void onImpression(AdBase data);

	void onDismissed(AdBase data);

	void onRequest(AdBase data);

	void onInit(AdBase data);

	void onFailed(AdBase data);

	void onOpened(AdBase data);

	void onClosed(AdBase data);

	void onReward(AdBase data);

	void reportError(AdBase data, String message, Exception e);
}
