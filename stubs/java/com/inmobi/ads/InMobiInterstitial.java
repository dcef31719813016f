/*
 * Stand-in for the InMobi SDK's interstitial. There is no ad network: a load reports a fill to its
 * listener only while a test's own call has set filled, otherwise no fill. Showing a loaded ad
 * reports it displayed and then dismissed, as a player who closes it. Reports come later on the main
 * thread, as the SDK's do. Either listener generation can be given: InterstitialAdListener2 or
 * listeners.InterstitialAdEventListener.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitial {
	/** Whether the network has an interstitial for a load. */
	public static volatile boolean filled;

	public interface InterstitialAdListener2 {
		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onAdReceived(InMobiInterstitial ad);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onAdDisplayFailed(InMobiInterstitial ad);

		void onAdWillDisplay(InMobiInterstitial ad);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdDismissed(InMobiInterstitial ad);

		void onUserLeftApplication(InMobiInterstitial ad);
	}

	private InterstitialAdListener2 listener;
	private InterstitialAdEventListener eventListener;
	private boolean loaded;

	public InMobiInterstitial(Context context, long placementId, InterstitialAdListener2 listener) {
		this.listener = listener;
	}

	public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
		eventListener = listener;
	}

	public void load() {
		final boolean fill = filled;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = fill;
				InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
				if (listener != null) {
					// This stub skips onAdReceived, which InMobi calls before onAdLoadSucceeded.
					if (fill)
						listener.onAdLoadSucceeded(InMobiInterstitial.this);
					else
						listener.onAdLoadFailed(InMobiInterstitial.this, noFill);
				}
				if (eventListener != null) {
					if (fill)
						eventListener.onAdLoadSucceeded(InMobiInterstitial.this);
					else
						eventListener.onAdLoadFailed(InMobiInterstitial.this, noFill);
				}
			}
		});
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					// This stub skips onAdWillDisplay, which InMobi calls before onAdDisplayed.
					listener.onAdDisplayed(InMobiInterstitial.this);
					listener.onAdDismissed(InMobiInterstitial.this);
				}
				if (eventListener != null) {
					eventListener.onAdDisplayed(InMobiInterstitial.this);
					eventListener.onAdDismissed(InMobiInterstitial.this);
				}
			}
		});
	}
}
