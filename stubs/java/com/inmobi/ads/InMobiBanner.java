/*
 * Stand-in for the InMobi SDK's banner view. There is no ad network: a load reports a fill to its
 * listener only while a test's own call has set filled, otherwise no fill. The report comes later on
 * the main thread, as the SDK's does. Either listener generation can be set: the nested
 * BannerAdListener or listeners.BannerAdEventListener.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public class InMobiBanner extends RelativeLayout {
	/** Whether the network has a banner for a load. */
	public static volatile boolean filled;

	public enum AnimationType {
		ANIMATION_OFF
	}

	public interface BannerAdListener {
		void onAdLoadSucceeded(InMobiBanner banner);

		void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus status);

		void onAdDisplayed(InMobiBanner banner);

		void onAdDismissed(InMobiBanner banner);

		void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

		void onUserLeftApplication(InMobiBanner banner);

		void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
	}

	private BannerAdListener listener;
	private BannerAdEventListener eventListener;

	public InMobiBanner(Context context, long placementId) {
		super(context);
	}

	public void setListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void setListener(BannerAdEventListener listener) {
		eventListener = listener;
	}

	// The stand-in never refreshes or animates a banner.
	public void setEnableAutoRefresh(boolean enable) {
	}

	public void setAnimationType(AnimationType type) {
	}

	/**
	 * This stub ignores the placement id and whether InMobiSdk.init ran; InMobi needs both before
	 * a load can fill.
	 */
	public void load() {
		final boolean fill = filled;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
				if (listener != null) {
					if (fill)
						listener.onAdLoadSucceeded(InMobiBanner.this);
					else
						listener.onAdLoadFailed(InMobiBanner.this, noFill);
				}
				if (eventListener != null) {
					if (fill)
						eventListener.onAdLoadSucceeded(InMobiBanner.this);
					else
						eventListener.onAdLoadFailed(InMobiBanner.this, noFill);
				}
			}
		});
	}
}
