/*
 * Stand-in for the ad mediation SDK's facade (ads, remote params, exit dialog). There is no ad
 * network, so no ad fills: every "has" answer is false until a test calls fill(kind, true) for that
 * kind. A "show" of a filled kind is recorded in shown, as "kind:page" or, without a page, "kind".
 * The banner is a slot the game shows or hides (bannerVisible); nothing fills it. The exit dialog
 * answers as a player who confirms. Remote params are those a test set with setOnlineParam.
 * No member touches a view, so calls from the GL thread need no hop to the UI thread. onCreate keeps
 * the activity the network adapters show their ads in (AppActivity); setDebug switches the SDK's
 * debug log.
 */
package com.evnetia.star;

import android.app.Activity;

import com.evnetia.star.plugin.AppActivity;
import com.evnetia.star.utils.DebugLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class SDKAgent {
	/** Kinds of ad, for fill and in shown. */
	public static final String INTERSTITIAL = "interstitial", NATIVE = "native", VIDEO = "video",
			ICON = "icon", OFFER = "offer", MORE = "more", GIFT = "gift";

	/** Ads shown (and icon ads opened), oldest first. */
	public static final List<String> shown = new CopyOnWriteArrayList<String>();
	public static volatile boolean bannerVisible;
	public static volatile boolean nativeVisible;

	private static final Set<String> filled = new CopyOnWriteArraySet<String>();
	private static final Map<String, String> onlineParams = Collections.synchronizedMap(new HashMap<String, String>());

	/** Marks one kind of ad as filled (an ad is ready to show) or not. */
	public static void fill(String kind, boolean isFilled) {
		if (isFilled)
			filled.add(kind);
		else
			filled.remove(kind);
	}

	/** Sets the remote param getOnlineParam answers for key (null: none). */
	public static void setOnlineParam(String key, String value) {
		onlineParams.put(key, value);
	}

	public static String getOnlineParam(String key) {
		return onlineParams.get(key);
	}

	private static boolean show(String kind, String page) {
		if (!filled.contains(kind))
			return false;
		shown.add(page == null ? kind : kind + ":" + page);
		return true;
	}

	public static void onCreate(Activity activity) {
		AppActivity.activity = activity;
	}

	public static void setDebug(boolean debug) {
		DebugLog.setEnabled(debug);
	}

	// Lifecycle and the other settings: the stand-in has no network session or ad views to pause,
	// release or lay out, so they change nothing.
	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void setCoinUnit(String unit) {
	}

	public static void setScreenDirection(int direction) {
	}

	public static void setHomeShowInterstitial(boolean show) {
	}

	public static void setTransparentNavBar(boolean transparent) {
	}

	public static boolean hasInterstitial(String page) {
		return filled.contains(INTERSTITIAL);
	}

	public static void showInterstitial(String page) {
		show(INTERSTITIAL, page);
	}

	public static void showInterstitial(boolean force, int position, String page) {
		show(INTERSTITIAL, page);
	}

	public static boolean hasNative(String page) {
		return filled.contains(NATIVE);
	}

	public static void showNative(Activity activity, int width, int height, int x, int y, String page) {
		if (show(NATIVE, page))
			nativeVisible = true;
	}

	public static void hideNative(Activity activity) {
		nativeVisible = false;
	}

	public static void showBanner(Activity activity, int gravity) {
		bannerVisible = true;
	}

	public static void hideBanner(Activity activity) {
		bannerVisible = false;
	}

	public static boolean hasInterstitialGift(String page) {
		return filled.contains(GIFT);
	}

	public static void showInterstitialGift(String page) {
		show(GIFT, page);
	}

	public static boolean hasOffer() {
		return filled.contains(OFFER);
	}

	public static void showOffer() {
		show(OFFER, null);
	}

	public static void showOffer(int cost) {
		show(OFFER, null);
	}

	// Offer-wall rewards come from tasks the player completes on the network's wall; with no
	// network no task is ever completed, so there is never a reward to hand to the listener.
	public static void setTaskActivedListener(TaskActiveListener listener) {
	}

	public static void exeActiveTaskReward() {
	}

	public static boolean hasMore() {
		return filled.contains(MORE);
	}

	public static void showMore() {
		show(MORE, null);
	}

	public static boolean hasIcon() {
		return filled.contains(ICON);
	}

	/** Opens the icon ad's offer, recorded in shown as "icon". */
	public static void iconClick() {
		show(ICON, null);
	}

	// The icon is drawn by the game itself; the stand-in shows no icon view to hide.
	public static void hideIcon(Activity activity) {
	}

	public static boolean hasVideo(String page) {
		return filled.contains(VIDEO);
	}

	public static void showVideo(String page) {
		show(VIDEO, page);
	}

	/** The exit dialog, answered by a player who confirms. */
	public static void showExit(Activity activity, ExitListener listener) {
		listener.onExit();
	}

	// Nothing to release.
	public static void exit(Activity activity) {
	}
}
