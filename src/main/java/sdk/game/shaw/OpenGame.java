/*
 * Exposes the game-side SDK calls as static methods, each of which forwards its arguments
 * unchanged to one Sdkable implementation held in a shared static field. onCreate must run first
 * to install that implementation; any other method called before it dereferences a null field and
 * throws NullPointerException. Return values come straight from the implementation. The only logic
 * of its own is that both showOffer overloads first run onEnterOffer. The class never reads its
 * own string and int constants.
 */
package sdk.game.shaw;

import com.badlogic.gdx.scenes.scene2d.Actor;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;

public class OpenGame {
	/**
	 * Event names; no OpenGame method takes an event argument, so these only let callers and the
	 * implementation agree on values.
	 */
	public static final String EVENT_SHOW = "show";
	public static final String EVENT_CLICK = "click";
	public static final String EVENT_INSTALL = "install";
	/**
	 * Page names; methods with a page parameter hand the given string to the implementation as-is,
	 * without checking it against this list.
	 */
	public static final String PAGE_MAIN = "main";
	public static final String PAGE_APPOUT = "appout";
	public static final String PAGE_PAUSE = "pause";
	public static final String PAGE_SUCCESS = "success";
	public static final String PAGE_EXIT = "exit";
	public static final String PAGE_GIFT = "gift";
	public static final String PAGE_FAIL = "fail";
	public static final String PAGE_SWITCHIN = "switchin";
	public static final String PAGE_HOME = "home";

	/**
	 * Task type values; showOffer(int) forwards taskType unchanged, so a value outside 0 to 2 is
	 * not rejected here.
	 */
	public static final int TASK_ALL = 0;
	public static final int TASK_INSTALL = 1;
	public static final int TASK_FOLLOW = 2;

	/**
	 * Int values that OpenGame does not read; showInterstitial forwards its pos argument without
	 * checking it.
	 */
	public static final int SHOW_NONE = 0;
	public static final int SHOW_BEFORE = 1;
	public static final int SHOW_AFTER = 2;

	/**
	 * Shared by every static method; null until onCreate, and a later onCreate call replaces the
	 * implementation for all subsequent calls.
	 */
	static Sdkable mSdkable;

	/**
	 * Only stores the reference; it does not call the implementation's own onCreate(Application),
	 * so that call has to happen somewhere else if it is needed.
	 */
	public static void onCreate(Sdkable sdkable){
		mSdkable = sdkable;
	}
	public static void useUmengGame(boolean useUmengGame) {
		mSdkable.useUmengGame(useUmengGame);
	}

	public static void setScreenSize(float widthPixels, float heightPixels) {
		mSdkable.setScreenSize(widthPixels, heightPixels);
	}

	public static void setViewportSize(float viewWidth, float viewHeight) {
		mSdkable.setViewportSize(viewWidth, viewHeight);
	}

	public static void setOffset(float offsetX, float offsetY) {
		mSdkable.setOffset(offsetX, offsetY);
	}

	public static boolean hasInterstitial(String page) {
		return mSdkable.hasInterstitial(page);
	}

	public static void showInterstitial(int pos, String _Page) {
		mSdkable.showInterstitial(pos, _Page);
	}

	public static void showNative(int x, int y, float width,
								  float height, String page) {
		mSdkable.showNative(x, y, width, height, page);
	}

	public static boolean isNativeWithBanner() {
		return mSdkable.isNativeWithBanner();
	}

	public static boolean isNativeWithNgs() {
		return mSdkable.isNativeWithNgs();
	}

	public static boolean isNativeLoaded() {
		return mSdkable.isNativeLoaded();
	}

	public static void hideNativeAd() {
		mSdkable.hideNativeAd();
	}

	public static void hideBanner() {
		mSdkable.hideBanner();
	}

	public static void showBanner() {
		mSdkable.showBanner();
	}

	public static void dontShowAD() {
		mSdkable.dontShowAD();
	}

	public static boolean getDevAdSwitch() {
		return mSdkable.getDevAdSwitch();
	}

	public static void devAdClick() {
		mSdkable.devAdClick();
	}

	public static void devAdClick(Actor actor) {
		mSdkable.devAdClick(actor);
	}

	public static void hideIcon() {
		mSdkable.hideIcon();
	}

	public static void setRewardListener(GameRewardListener rewardListener) {
		mSdkable.setRewardListener(rewardListener);
	}

	public static boolean canPlayVideo() {
		return mSdkable.canPlayVideo();
	}

	public static void playVideo() {
		mSdkable.playVideo();
	}

	public static boolean hasBanner() {
		return mSdkable.hasBanner();
	}

	public static boolean hasOffer() {
		return mSdkable.hasOffer();
	}

	/**
	 * Hook with an empty body that both showOffer overloads call before forwarding; unlike
	 * Sdkable.onEnterOffer(int) it takes no value and does not reach the implementation.
	 */
	public static void onEnterOffer() {
	}

	/**
	 * Has an empty body and is not called within this class; it does not forward to
	 * Sdkable.onAddOffer(int).
	 */
	public static void onAddOffer() {
	}

	public static void showOffer() {
		onEnterOffer();
		mSdkable.showOffer();
	}

	public static void showOffer(int taskType) {
		onEnterOffer();
		mSdkable.showOffer(taskType);
	}

	public static void setTaskActivedListener(Sdkable.OfferTaskActiveListener offerTaskActiveListener) {
		mSdkable.setTaskActivedListener(offerTaskActiveListener);
	}

	public static void exeActiveTaskReward(Sdkable.OfferTaskActiveListener offerTaskActiveListener) {
		mSdkable.exeActiveTaskReward(offerTaskActiveListener);
	}

	public static boolean hasMore() {
		return mSdkable.hasMore();
	}

	public static void showMore() {
		mSdkable.showMore();
	}

	public static void setGPlusVisibility(boolean visibility) {
		mSdkable.setGPlusVisibility(visibility);
	}

	public static boolean isGiftAdAvailable() {
		return mSdkable.isGiftAdAvailable();
	}

	public static void showGiftAd() {
		mSdkable.showGiftAd();
	}

	public static void rateApp() {
		mSdkable.rateApp();
	}

	public static void startLevel(String level) {
		mSdkable.startLevel(level);
	}

	public static void failLevel() {
		mSdkable.failLevel();
	}

	public static void victoryLevel(int starNum) {
		mSdkable.victoryLevel(starNum);
	}

	public static void appVictory(String time, int starNum) {
		mSdkable.appVictory(time, starNum);
	}

	public static void buy(String item, int number, double price) {
		mSdkable.buy(item, number, price);
	}

	public static void pay(double money, double coin) {
		mSdkable.pay(money, coin);
	}

	public static void bonus(double coin, int trigger) {
		mSdkable.bonus(coin, trigger);
	}

	public static void exit() {
		mSdkable.exit();
	}

}
