/*
 * Defines the operations a platform back end supplies for ads, offers, video rewards, level and
 * purchase tracking, screen geometry and exit. OpenGame's static methods delegate to them one for
 * one. OfferTaskActiveListener carries offer rewards back to the game as an int.
 */
package sdk.game.shaw.able;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Actor;

public interface Sdkable {

	public void onCreate(Application game);

	public void useUmengGame(boolean useUmengGame);

	public void setScreenSize(float widthPixels, float heightPixels);

	public void setViewportSize(float viewWidth, float viewHeight);

	public void setOffset(float offsetX, float offsetY);

	public boolean hasInterstitial(String page);

	public void showInterstitial(int pos, String page);

	public void showNative(int x, int y, float width,
			float height, String page);
	
	/**
	 * OpenGame exposes only the coordinate overload, so this Actor-based one is reachable only
	 * through a direct Sdkable reference.
	 */
	public void showNative(Actor actor);

	public boolean isNativeWithBanner();

	public boolean isNativeWithNgs();

	public boolean isNativeLoaded();

	public void hideNativeAd();

	public void hideBanner();

	public void showBanner();

	public void dontShowAD();

	public boolean getDevAdSwitch();

	public void devAdClick();

	public void devAdClick(Actor actor);

	public void hideIcon();

	public void setRewardListener(GameRewardListener rewardListener);

	public boolean canPlayVideo();

	public void playVideo();

	public boolean hasBanner();

	public boolean hasOffer();

	/**
	 * OpenGame never calls onEnterOffer(int) or onAddOffer(int); its same-named methods take no
	 * value and do not forward.
	 */
	public void onEnterOffer(int value);

	public void onAddOffer(int value);

	public void showOffer();

	public void showOffer(int taskType);

	public void setTaskActivedListener(OfferTaskActiveListener offerTaskActiveListener);

	public void exeActiveTaskReward(OfferTaskActiveListener offerTaskActiveListener);

	public boolean hasMore();

	public void showMore();

	public void setGPlusVisibility(boolean visibility);

	public boolean isGiftAdAvailable();

	public void showGiftAd();

	public void rateApp();

	public void startLevel(String level);

	public void failLevel();

	public void victoryLevel(int starNum);

	public void appVictory(String time, int starNum);

	public void buy(String item, int number, double price);

	public void pay(double money, double coin);

	public void bonus(double coin, int trigger);

	public void exit();

	/**
	 * Has one abstract method, so a lambda can implement it; OpenGame passes instances through
	 * setTaskActivedListener and exeActiveTaskReward without calling onReward itself.
	 */
	public static interface OfferTaskActiveListener {
		public abstract void onReward(int reward);
	}
}
