/*
 * Stand-in for the ad mediation SDK's error reporting: reportor receives each error an ad slot
 * met; the stand-in's reportor writes it to the Android log.
 */
package com.evnetia.star.nads;

import android.util.Log;

import com.evnetia.star.ads.model.AdData;

public class AdErrorReporter {
	public interface Reportor {
		void report(AdData data, String message, Exception e);
	}

	private static final AdErrorReporter INSTANCE = new AdErrorReporter();

	public volatile Reportor reportor = new Reportor() {
		@Override
		public void report(AdData data, String message, Exception e) {
			Log.e("AdSDK", data.network + " " + data.type + ": " + message, e);
		}
	};

	public static AdErrorReporter getInstance() {
		return INSTANCE;
	}
}
