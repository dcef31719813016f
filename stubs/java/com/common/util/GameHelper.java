/*
 * Stand-in for the Play Games sign-in helper. There is no Play Games account on the device, so the
 * player is signed out until a test calls GameHelper.signIn(true); a sign-in attempt (the silent
 * one in onStart, or beginUserInitiatedSignIn) reports the current state to the listener, that is
 * onSignInFailed while signed out. Attempts end at once, so none is ever in progress; the player's
 * own attempts are counted in userSignIns. The helper is its own API client (getApiClient), which
 * Games checks for sign-in.
 */
package com.common.util;

import android.app.Activity;
import android.content.Intent;

public class GameHelper {
	private static volatile boolean signedIn;
	/** Sign-ins the player started (beginUserInitiatedSignIn). */
	public static volatile int userSignIns;

	/** Signs the device's player in or out. */
	public static void signIn(boolean in) {
		signedIn = in;
	}

	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		reportSignIn();
	}

	public void onStop() {
	}

	// No sign-in screen is ever started, so no result comes back to it.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public boolean isConnecting() {
		return false;
	}

	public void beginUserInitiatedSignIn() {
		userSignIns++;
		reportSignIn();
	}

	public GameHelper getApiClient() {
		return this;
	}

	private void reportSignIn() {
		if (signedIn)
			listener.onSignInSucceeded();
		else
			listener.onSignInFailed();
	}
}
