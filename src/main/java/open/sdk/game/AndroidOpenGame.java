/*
 * Implements the game's Sdkable interface by forwarding ad, offer and exit requests to SDKAgent
 * and level and purchase analytics to UMGameAgent. onCreate must run first. It stores the
 * application as the static Activity, configures the SDK, requests the home interstitial, reads
 * the "yo" preferences and shows a bottom banner unless the NoAD flag is set. Most ad calls pass
 * fixed placement names such as "main" or "gift", and every banner request checks NoAD again. The
 * level field carries the current level name from startLevel into the fail, victory and appVictory
 * events.
 */
package open.sdk.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.le.utils.DeBug;
import com.evnetia.burgertycoon2.GameActivity;
import com.evnetia.star.ExitListener;
import com.evnetia.star.SDKAgent;
import com.evnetia.star.TaskActiveListener;
import com.umeng.analytics.game.UMGameAgent;

import java.math.BigDecimal;
import java.util.HashMap;

import sdk.game.shaw.able.GameRewardListener;
import sdk.game.shaw.able.Sdkable;
import sdk.game.shaw.googleservice.GameAppraise;

public class AndroidOpenGame implements Sdkable {
	
	
	/**
	 * These are defaults only; onCreate overwrites them with 768 by 1136 through setViewportSize.
	 */
	public  float SCREEN_W =768;
	public  float SCREEN_H =1024;
	public  float Width;
	public  float Height;
	public final Rectangle NativeModelSize = new Rectangle(0, 0, 320, 250);

	
	public  float offsetx;
	public  float offsety;

	 /**
	  * onCreate sets this field and OpenGameActivity to the same Activity. Both are static, so the
	  * last instance created wins, and getInstance returns it.
	  */
	 static Activity mActivity = null;
	public static Activity OpenGameActivity;
	int time;
	public int Type_Anchor_UP = 0;
	public int Type_Anchor_DOWN = 1;
	boolean formatScreen = false;
	GameRewardListener mRewardListener;
	Application application ;
	boolean isNormal;
	 /**
	  * This holds the bare prefix until startLevel appends a level, and fail and victory reports
	  * read it.
	  */
	 private String level = "level_";
	@Override
	public void onCreate(Application application) {
		this.application = application;
		// The application must be an Activity, and for the preferences below a GameActivity, or
		// these casts throw ClassCastException.
		OpenGameActivity = (Activity) application;
		mActivity = OpenGameActivity;
		setViewportSize(768, 1136);
		// 执行游戏创建
		SDKAgent.onCreate(mActivity);
		// 设置金币单位
		SDKAgent.setCoinUnit("gems");
		// 设置方向
		SDKAgent.setScreenDirection(3);
		// 显示插页广告
		SDKAgent.showInterstitial("home");
		SDKAgent.setHomeShowInterstitial(true);
		// 是否透明虚拟导航栏
		SDKAgent.setTransparentNavBar(true);
		//是否开启 INFO 日志
		SDKAgent.setDebug(false);
		// preferences must be set before isNOAD runs, because isNOAD dereferences it. Any banner
		// call before onCreate would throw NullPointerException.
		preferences = ((GameActivity) OpenGameActivity).getPreferences("yo");
		if (!isNOAD()) {
			showBanner();
		}
	}

	Preferences preferences;
	
	@Override
	public void useUmengGame(boolean val) 
	{
	}
	
	public boolean isNOAD() {
		// NoAD defaults to false, so ads show unless that key was stored as true.
		return preferences.getBoolean("NoAD", false);
	}
	
	@Override
	public void setScreenSize(float width, float height) 
	{
		Width =width;Height =height;
	}
	@Override
	public void setViewportSize(float width, float height) 
	{
		SCREEN_W= width;SCREEN_H =height;
	}
	
	@Override
	public void setOffset(float offsetX, float offsetY)
	{
		offsetx =offsetX;offsety =offsetY;
	}

	public static Activity getInstance() {

		return mActivity;
	}

	@Override
	public boolean hasInterstitial(String pageid) 
	{
		
		return SDKAgent.hasInterstitial(pageid);
	}

	@Override
	public void showInterstitial(int type, String page) {
		SDKAgent.showInterstitial(true,type, page);
	}
	
	@Override
	public void showNative(Actor actor) {}
	private int getRound(float val)
	{
		// Rounds half away from zero, for example 2.5 to 3 and -2.5 to -3.
		return new BigDecimal(val).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
	}
	
	
	/*
	 * x 和 y 起始位置  w 和 h 宽和高
	 * */
	@Override
	public void showNative(int x, int y,float w, float h,String line)
	{
		final Rectangle rectangle =getRect(x, y, w, h);
		// The int casts truncate toward zero, so a width of 319.9 becomes 319. The SDK receives
		// width, height, x and y in that order.
		SDKAgent.showNative(mActivity,  (int) rectangle.width , (int) rectangle.height, (int) rectangle.x, (int) rectangle.y , line);
		if (isNativeWithBanner()) {
			
		}
		// Every native ad display hides the banner, and hideNativeAd brings it back.
		hideBanner();
	}
	
	

	private Rectangle getRect(float x, float y, float w, float h)
	{
		Rectangle rectangle =new Rectangle();
		rectangle.set(x, y, w, h);
		return rectangle;
	}
	
	public static boolean checkDeviceHasNavigationBar(Context activity){  
        boolean hasNavigationBar = false;  
        boolean hasMenuKey = false;
        boolean hasBackKey = false;
        // The permanent-menu-key check needs API 14, so older devices are treated as having no
        // menu key.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        hasMenuKey =ViewConfiguration.get(activity).hasPermanentMenuKey();
           
        hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);  
          
        DeBug.Log(AndroidOpenGame.class, "checkDeviceHasNavigationBar: 导航栏"+" has Menu Key"+hasMenuKey);
        DeBug.Log(AndroidOpenGame.class, "checkDeviceHasNavigationBar: 导航栏"+" has Back Key"+hasBackKey);
        // A navigation bar is assumed only when the device has neither a permanent menu key nor a
        // hardware back key.
        hasNavigationBar  =(! hasMenuKey && ! hasBackKey);
        return hasNavigationBar;  
    }  
	

	@Override
	public boolean isNativeWithBanner() 
	{
		return false;
	}
	@Override
	public boolean isNativeWithNgs() {
		return  true;
	}
	
	
	
	@Override
	public boolean isNativeLoaded() 
	{
		// Only the "main" native placement is checked.
		return SDKAgent.hasNative("main");
	}
	@Override
	public  void hideNativeAd()
	{
		SDKAgent.hideNative(mActivity);
		DeBug.Log(AndroidOpenGame.class, "hideNativeAd: will showBanner");
		System.out.println("call 隐藏原生广告");
		// Hiding the native ad restores the banner, still subject to the NoAD check.
		showBanner();
	}
	
	@Override
	public  void hideBanner()
	{
		SDKAgent.hideBanner(getInstance());
	}
	@Override
	public void showBanner()
	{
		if (!isNOAD()) 
		{
			SDKAgent.showBanner(getInstance(), Gravity.BOTTOM);
		}
	}
	@Override
	public boolean hasBanner() {
		return true;
	}
	
	@Override
	public boolean isGiftAdAvailable() {
		return SDKAgent.hasInterstitialGift("gift");
	}

	@Override
	public void showGiftAd() {
		SDKAgent.showInterstitialGift("gift");
	}

	@Override
	public boolean hasOffer() {
		return SDKAgent.hasOffer();
	}

	@Override
	public void showOffer() {
		SDKAgent.showOffer();
	}

	@Override
	public void showOffer(int cost) {
		SDKAgent.showOffer(cost);
	}

	@Override
	public void setTaskActivedListener(final Sdkable.OfferTaskActiveListener offerTaskActiveListener) {
		// Wraps the game's listener in the SDK callback type and drops the Context argument.
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {

			@Override
			public void onReward(Context context, int amount) {
				offerTaskActiveListener.onReward(amount);
			}
		});
	}

	@Override
	public void exeActiveTaskReward(final Sdkable.OfferTaskActiveListener offerTaskActiveListener) {
		SDKAgent.exeActiveTaskReward();
	}
	@Override
	public boolean hasMore() {
		return SDKAgent.hasMore();
	}
	@Override
	public void showMore() {
		SDKAgent.showMore();
	}
	@Override
	/**
	 * 不显示广告
	 */
	public void dontShowAD() {
		// hideNativeAd calls showBanner, so this second call is what leaves the banner hidden.
		hideNativeAd();
		hideBanner();
	}
	
	
	@Override
	/**
	 * 是否获得开发者广告开关
	 * 最终决定是否展示开发者广告
	 * @return bool 
	 */
	public boolean getDevAdSwitch() 
	{
		DeBug.Log(AndroidOpenGame.class, "getDevAdSwitch: "+SDKAgent.hasIcon());
		return SDKAgent.hasIcon();
	}
	
	@Override
	public void devAdClick() 
	{
		SDKAgent.iconClick();
	}
	
	@Override
	public void devAdClick(Actor actor) { }


	@Override
	public void hideIcon() 
	{
		SDKAgent.hideIcon(mActivity);
	}

	@Override
	public void setRewardListener(GameRewardListener rewardListener) {
		mRewardListener = rewardListener;
	}

	@Override
	public boolean canPlayVideo() {
		boolean hasV =SDKAgent.hasVideo("main");
		DeBug.Log(AndroidOpenGame.class, "canPlayVideo: "+hasV);
		return hasV;
	}

	@Override
	public void playVideo() {
		// The listener is called here without any condition, so setRewardListener must run before
		// this.
		mRewardListener.reward();
		if (canPlayVideo()) {
			SDKAgent.showVideo("main");
		}
	}

	@Override
	public void setGPlusVisibility(final boolean b) {
		DeBug.Log(AndroidOpenGame.class, "00000000显示G+"+b);
		 // The visibility change is posted to the Android UI thread.
		 OpenGameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameAppraise.setVisibility(b);
            }
        });
		
	}
	
	@Override
	public void rateApp() {
		OpenGameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					// Opens the store page for this package through a market URI. If no activity
					// can handle it, the exception is swallowed and nothing happens.
					String url = "market://details?id=" + OpenGameActivity.getPackageName();
		            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		            OpenGameActivity.startActivity(intent);
				}
				catch (ActivityNotFoundException anfe) {
				}
			}
		});
	}

	public boolean onBackPressed() {
		// Returning false leaves back handling to the caller.
		return false;
	}
	public void onResume() 
	{
		// The lifecycle hooks pass the static activity, so they depend on onCreate having set it.
		SDKAgent.onResume(getInstance());
	}
	public void onPause() 
	{
		SDKAgent.onPause(getInstance());
	}
	public void onStart()
	{
		
	}
	
	public void onStop() {
		
	}
	
	public void onDestroy() 
	{
		SDKAgent.onDestroy(getInstance());
	}

	
	@Override
	public void startLevel(String level) 
	{
		// The prefix is added here, so "3" becomes "level_3", and that value is reused by the
		// later fail and victory reports.
		this.level ="level_"+level;
		DeBug.Log(AndroidOpenGame.class,"统计进入新关卡："+this.level);
		UMGameAgent.startLevel(this.level);
	}
	
	@Override
	public void failLevel() 
	{
		 DeBug.Log(AndroidOpenGame.class,"统计失败关卡："+level);
		 UMGameAgent.failLevel(level);
	}

	@Override
	public void victoryLevel(int coin) 
	{
		DeBug.Log(AndroidOpenGame.class,"统计胜利关卡："+level);
		// coin is not reported; only the level finish is recorded.
		UMGameAgent.finishLevel(level);
	}
	
	@Override
	public void appVictory(String time ,int star) 
	{
		 HashMap<String,String> hashMap =new HashMap<String,String>();
		 hashMap.put("关卡编号", level);
		 // The time and star values are sent with the level name and a label in front, not as bare
		 // numbers.
		 hashMap.put("用时", level+"用时"+time);
		 hashMap.put("星级", level+"星级"+star);
		 DeBug.Log(AndroidOpenGame.class,"胜利_关卡_"+level+"  用时_"+time+"  星级_"+star);
		 UMGameAgent.onEvent(OpenGameActivity, "victory", hashMap);
	}


	@Override
	public void onEnterOffer(int num) 
	{
		 HashMap<String,String> hashMap =new HashMap<String,String>();
		 // The count is converted to a string because the event map holds only strings.
		 hashMap.put("进入积分墙次数", num+"");
		 DeBug.Log(AndroidOpenGame.class,hashMap.toString());
		 UMGameAgent.onEvent(OpenGameActivity, "offer", hashMap);
	}
	@Override
	public void onAddOffer(int num) 
	{
		 HashMap<String,String> hashMap =new HashMap<String,String>();
		 hashMap.put("积分墙奖励次数", num+"");
		 DeBug.Log(AndroidOpenGame.class,hashMap.toString());
		 UMGameAgent.onEvent(OpenGameActivity, "addoffer", hashMap);
	}
	@Override
	public void buy(String shopItem ,int number,double price) 
	{
		 UMGameAgent.buy(shopItem ,number , price);
	}
	@Override
	public void pay(double cash, double coin) 
	{
		 // Every payment is reported with the same fixed third argument, 1.
		 UMGameAgent.pay(cash, coin, 1);
	}
	@Override
	public void bonus(double coin , int source) 
	{
		 UMGameAgent.bonus(coin, source);
	}
	
	
	@Override
	public void exit()
	{
		// Exit goes through the SDK's confirmation. Only onExit shuts down, in this order: libGDX
		// exit, SDK exit, then killing the process. onNo does nothing.
		SDKAgent.showExit(getInstance(), new ExitListener()
		{
			@Override
			public void onExit() 
			{
				Gdx.app.exit();
				SDKAgent.exit(mActivity);
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onNo() {}
		});

	}
}
