/*
 * Stand-in for the InMobi SDK's native ad. There is no ad network: a load reports a fill to its
 * listener only while a test's own call has set filled, and the filled ad then has the title,
 * description, call to action and icon URL the test gave; otherwise no fill. Reporting a click
 * tells the listener the ad was clicked. Reports come later on the main thread, as the SDK's do.
 * Either listener generation can be given: NativeAdListener or listeners.NativeAdEventListener.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
	/** Whether the network has a native ad for a load, and what that ad says. */
	public static volatile boolean filled;
	public static volatile String title, description, ctaText, iconUrl;

	public interface NativeAdListener {
		void onAdLoadSucceeded(InMobiNative ad);

		void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

		void onAdFullScreenDismissed(InMobiNative ad);

		void onAdFullScreenWillDisplay(InMobiNative ad);

		void onAdFullScreenDisplayed(InMobiNative ad);

		void onUserWillLeaveApplication(InMobiNative ad);

		void onAdImpressed(InMobiNative ad);

		void onAdClicked(InMobiNative ad);

		void onMediaPlaybackComplete(InMobiNative ad);

		void onAdStatusChanged(InMobiNative ad);

		void onUserSkippedMedia(InMobiNative ad);
	}

	private NativeAdListener listener;
	private NativeAdEventListener eventListener;
	private boolean ready;

	public InMobiNative(Context context, long placementId, NativeAdListener listener) {
		this.listener = listener;
	}

	public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
		eventListener = listener;
	}

	// The stand-in downloads no media.
	public void setDownloaderEnabled(boolean enabled) {
	}

	public void load() {
		final boolean fill = filled;
		report(new Runnable() {
			@Override
			public void run() {
				ready = fill;
				InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
				if (listener != null) {
					if (fill)
						listener.onAdLoadSucceeded(InMobiNative.this);
					else
						listener.onAdLoadFailed(InMobiNative.this, noFill);
				}
				if (eventListener != null) {
					if (fill)
						eventListener.onAdLoadSucceeded(InMobiNative.this);
					else
						eventListener.onAdLoadFailed(InMobiNative.this, noFill);
				}
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public String getAdTitle() {
		return title;
	}

	public String getAdDescription() {
		return description;
	}

	public String getAdCtaText() {
		return ctaText;
	}

	public String getAdIconUrl() {
		return iconUrl;
	}

	/** The ad's media view, the given width wide. */
	public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
		// This stub gives an empty view and ignores convertView and parent; InMobi's view holds
		// the ad's media.
		View view = new View(context);
		view.setMinimumWidth(width);
		return view;
	}

	public void reportAdClickAndOpenLandingPage() {
		// Opens no landing page in this stub, unlike InMobi; it only reports the click.
		report(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdClicked(InMobiNative.this);
				if (eventListener != null)
					eventListener.onAdClicked(InMobiNative.this);
			}
		});
	}

	private static void report(Runnable report) {
		new Handler(Looper.getMainLooper()).post(report);
	}
}
