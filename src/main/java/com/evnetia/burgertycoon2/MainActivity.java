/*
 * Main game activity that links the game to platform services and ads. It stores itself in a
 * static field so static helpers can reach it. Sign-in, leaderboard, share, email and rating
 * requests go through sendMessage and run on the activity's handler, while SDK() drives
 * interstitial, native and banner ads directly on the calling thread. Native ads are placed in a
 * static rectangle computed from the visible window frame. The static nativeAdShow flag records
 * whether one is shown, so hide requests know whether to act.
 */
package com.evnetia.burgertycoon2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.math.Rectangle;
import com.google.googleservice.GameAppraise;
import com.google.googleservice.GoogleBoard;
import com.norlerio.push.pushService;
import com.le.utils.DeBug;

import open.sdk.game.AndroidOpenGame;

import sdk.game.shaw.OpenGame;

public class MainActivity extends BaseActivity {

    GoogleBoard google;
    public static final int MSG_GoogleLOGIN = 6;
    public static final int MSG_GoogleEXIT = 7;
    public static final int MSG_GoogleGetData = 8;
    public static final int MSG_GoogleShare = 9;
    public static final int MSG_GooglePutData = 10;
    public static final int MSG_GooglePlusV = 11;
    public static final int MSG_EMAIL = 30;
    public static final int MSG_Evaluation = 31;

    public final static int MSG_FBLogin = 21; // fb 登陆
    public final static int MSG_FBShare = 22; // Fb分享
    public final static int MSG_FBExit = 23;
    public final static int MSG_FBPutData = 24;
    public final static int MSG_FBGetData = 25;
    public final static int MSG_FBInvite = 26; // 发送邀请
    public final static int MSG_FBgetOwnData = 27; // 得到自己的facebook信息

    public static final int MSG_showGameAdStart = 40;
    public static final int MSG_showGameAdEnd = 41;
    public static final int MSG_gamePauseSOld = 42;
    public static final int MSG_gamePauseSStart = 43;
    public static final int MSG_gamePauseSEnd = 44;
    public static final int MSG_gameAgain = 45;
    public static final int MSG_gameExit = 46;
    public static final int MSG_gameINIT = 47;
    public static final int MSG_playVideo = 50;

    public static final int MSG_show_facebookAD = 60;    // 激活页面的广告
    public static final int MSG_hide_facebookAD = 61;    // 隐藏页面的广告
    public static final int MSG_hide_facebookAD_qiangzhi = 62;    // 强制隐藏页面的广告
    public boolean showRanking = false;

    /**
     * Set at the start of onCreate; every static helper below dereferences it and throws a
     * NullPointerException if called before that.
     */
    public static MainActivity mainActivity;

    public static MainActivity getInstance() {
        return mainActivity;
    }

    public static String getResString(int id) {
        return mainActivity.getString(id);
    }

    public static String[] getStringArray(int id) {
        return mainActivity.getResources().getStringArray(id);
    }

    AndroidOpenGame androidOpenGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so static helpers work during the rest of creation, including
        // getADSize, which reads this instance's window.
        mainActivity = MainActivity.this;
        // 初始化融合SDK
        androidOpenGame = new AndroidOpenGame();
        // The ad SDK starts before super.onCreate, so it exists before the parent creates the
        // game.
        androidOpenGame.onCreate(this);
        OpenGame.onCreate(androidOpenGame);

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, once the window exists, and fills the static rectangle that
        // showNativeAD uses.
        getADSize();

        google = new GoogleBoard(this);
        GameAppraise.init(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameAppraise.onResume();
        androidOpenGame.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        google.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        google.onStart();
    }

    @Override
    protected void onPause() {
        androidOpenGame.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        androidOpenGame.onDestroy();
        // Starts the push service through the application context, so the service is not tied to
        // this activity.
        openService();
        super.onDestroy();
    }

    public static void openService() {
        Intent intent = new Intent(getInstance().getApplicationContext(),
                pushService.class);
        MainActivity.getInstance().getApplicationContext().startService(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        google.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the SDK is told afterwards, and any exception it
        // throws is ignored.
        super.onBackPressed();
        try {
            androidOpenGame.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public static void exitgame() {
        OpenGame.exit();
    }


    /**
     * Static entry point that posts to the current instance's handler; arg1 and arg2 carry the
     * case-specific values read in handleMessage.
     */
    public static void sendMessage(int what, int arg1, int arg2) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        sendMessage(msg);
    }

    public static void sendMessage(Message msg) {
        MainActivity.getInstance().m_handler.sendMessage(msg);
    }

    /**
     * Created by the field initializer on the thread that constructs the activity, the main
     * thread, so every message is handled there whatever thread sent it.
     */
    private Handler m_handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_GoogleLOGIN:
                    google.login();
                    break;
                case MSG_GoogleShare:
                    google.Share_Google(getResString(R.string.share));

                    break;
                case MSG_GoogleGetData:
                    // arg1 of 4 asks for a leaderboard with an empty id and the flag set; any
                    // other value indexes leaderboardIds, so it must be 0 to 3 or the lookup
                    // throws.
                    if (msg.arg1 != 4)
                        google.getLeaderboard(leaderboardIds[msg.arg1], false);
                    else {
                        google.getLeaderboard("", true);
                    }
                    break;
                case MSG_GooglePutData:
                    // arg1 picks the leaderboard as above (0 to 3), and arg2 is passed as the
                    // score.
                    google.submitScore(leaderboardIds[msg.arg1], msg.arg2);
                    break;
                case MSG_GooglePlusV:
                    // arg1 of 0 makes it visible; any other value hides it.
                    GameAppraise.setVisibility(msg.arg1 == 0 ? true : false);
                    break;
                case MSG_EMAIL:
                    startSendEmailIntent("contact the game team",
                            "So sorry that this game makes you confused. If you have any idea, please send us an email. We appreciate that so much! ");
                    break;
                case MSG_Evaluation:
                    rateApp();
                    break;

            }
        }

    };

    // Google Platform
    // The leaderboard IDs

    String[] leaderboardIds = {"YOUR_LEADERBOARD_ID_0", "YOUR_LEADERBOARD_ID_1", "YOUR_LEADERBOARD_ID_2", "YOUR_LEADERBOARD_ID_3"};

    // 执行SDK
    public static void SDK(int what, int arg1, int arg2) {

        DeBug.Log(MainActivity.class, "执行SDK");
        DeBug.Log(MainActivity.class, "执行UI刷新");
        // Unlike sendMessage, this runs on the caller's thread; the start, end and hide cases form
        // pairs that the caller issues around a screen.
        switch (what) {
            case MSG_showGameAdStart:
                // Shows the before phase only when a "success" interstitial is ready, plus a
                // native ad when natives are shown alongside; MSG_showGameAdEnd later shows the
                // after phase.
                if (OpenGame.hasInterstitial("success")) {
                    OpenGame.showInterstitial(OpenGame.SHOW_BEFORE, "success");

                    DeBug.Log(MainActivity.class, "执行SDK --- "
                            + " 显示插屏 " + 0 + " 是否共生原生："
                            + OpenGame.isNativeWithNgs());
                    if (OpenGame.isNativeWithNgs()) {
                        showNativeAD("success");
                    }

                }

                break;
            case MSG_show_facebookAD: {

                DeBug.Log(MainActivity.class, "游戏  MSG_show_facebookAD");
                showNativeAD("main");
                // The banner is the fallback: it is shown only when no native ad is cached, and
                // hidden otherwise.
                if (!OpenGame.isNativeLoaded()) {
                    OpenGame.showBanner();
                } else {
                    OpenGame.hideBanner();
                }
                break;
            }

            case MSG_hide_facebookAD: {
                System.out.println("隐藏原生广告--》是否正在显示  " + nativeAdShow);
                // Acts only if a native ad is recorded as shown; the forced variant below hides it
                // and restores the banner in every case.
                if (nativeAdShow) {
                    nativeAdShow = false;
                    OpenGame.hideNativeAd();
                    // 本地广告加载
                    OpenGame.showBanner();
                }
                break;
            }
            case MSG_hide_facebookAD_qiangzhi: {
                System.out.println("强制隐藏原生广告");
                nativeAdShow = false;
                OpenGame.hideNativeAd();
                // 本地广告加载
                OpenGame.showBanner();
                break;
            }
            case MSG_showGameAdEnd:
                if (OpenGame.hasInterstitial("success")) {
                    DeBug.Log(MainActivity.class, "显示插屏 1");

                    OpenGame.showInterstitial(OpenGame.SHOW_AFTER, "success");

                }
                break;
            case MSG_gamePauseSOld:
                if (OpenGame.hasInterstitial("pause")) {
                    DeBug.Log(MainActivity.class, "暂停 Old 显示插屏");

                    // This pause path shows the before and after phases back to back in one
                    // request.
                    OpenGame.showInterstitial(OpenGame.SHOW_BEFORE, "pause");
                    OpenGame.showInterstitial(OpenGame.SHOW_AFTER, "pause");
                }
                break;
            case MSG_gamePauseSStart:
                if (OpenGame.hasInterstitial("pause")) {
                    DeBug.Log(MainActivity.class, "游戏暂停 " + 0 + " 显示插屏 是否共生 原生" + OpenGame.isNativeWithNgs());

                    OpenGame.showInterstitial(OpenGame.SHOW_BEFORE, "pause");
                    if (OpenGame.isNativeWithNgs()) {
                        showNativeAD("pause");
                    }
                } else {
                    // With no pause interstitial ready, a native ad is tried with the banner as
                    // fallback, as in MSG_show_facebookAD.
                    DeBug.Log(MainActivity.class, "游戏暂停 " + 0 + " 不显示插屏 是否共生 原生" + OpenGame.isNativeWithNgs());
                    showNativeAD("pause");
                    // 本地广告加载
                    if (!OpenGame.isNativeLoaded()) {
                        OpenGame.showBanner();
                    } else {
                        OpenGame.hideBanner();
                    }

                }
                break;
            case MSG_gamePauseSEnd:
                if (OpenGame.hasInterstitial("pause")) {
                    DeBug.Log(MainActivity.class, "游戏暂停 " + 1 + " 显示插屏:");
                    OpenGame.showInterstitial(OpenGame.SHOW_AFTER, "pause");
                }
                break;

        }

    }

    /**
     * Builds a 16:9 box whose height scales with the frame width, 180 per 320. For a 720 x 1280
     * frame, r = 720/320*180 = 405, so the box is 720 wide and 405 high. The x offset is 1280/2 -
     * 720/2 = 280, centring the box width against the frame height h. The y offset is 720/2 -
     * 0.665*405 = 90.675, measured against the width w.
     */
    public static void getADSize() {
        Rect rect = new Rect();
        MainActivity.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        float w = rect.width();
        float h = rect.height();
        float r = w / 320f * 180f;
        float y = r;
        float x = 1.7777778f * y;
        float c_x = h * 0.5f - x * 0.5f;
        float c_y = w * 0.5f - 0.665f * r;
        rectangle.set(c_x, c_y, x, y);
    }

    public static void getClosetimeADSize() {

        Rect rect = new Rect();
        MainActivity.getInstance().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        float w = rect.width();
        float h = rect.height();

        // Design aspect ratio, 480/800 = 0.6.
        float shejisc = SCREEN_W / SCREEN_H;
        float shijisc = w / h;
        float heng = w % SCREEN_W;


        float bili = shijisc / shejisc;

        // bili is the real aspect ratio over the design one, never below 1. For a 720 x 1280
        // frame, 0.5625/0.6 = 0.9375 is raised to 1. That gives r = 720/320*171 = 384.75, x ≈
        // 572.65 and offsets ≈ 353.67 and 104.14.
        bili = Math.max(1f, bili);
        System.out.println("suofang bili --> " + bili);

        float r = w / 320f * 171f / bili;
        float y = r;
        float x = 1.4883721f * y / bili;
        float c_x = h * 0.5f - x * 0.5f;
        float c_y = w * 0.5f - 0.665f * r;
        rectangle.set(c_x, c_y, x, y);

        DeBug.Log(MainActivity.class, "      " + rectangle + " 宽:  " + w + "       高：" + h);

    }

    /**
     * True only after showNativeAD has displayed a native ad and before a hide case clears it.
     */
    public static boolean nativeAdShow;

    private static void showNativeAD(String type) {
        DeBug.Log(MainActivity.class, "执行广告显示");


        DeBug.Log(MainActivity.class, "    本地广告是否缓存：" + OpenGame.isNativeLoaded() + "       广告大小： " + rectangle);
        // 本地广告加载
        if (OpenGame.isNativeLoaded()) {
            nativeAdShow = true;
            // The rectangle's floats are truncated to ints; whichever of getADSize or
            // getClosetimeADSize ran last decides these bounds.
            OpenGame.showNative((int) rectangle.x, (int) rectangle.y, (int) rectangle.width, (int) rectangle.height, type);
        } else {
            nativeAdShow = false;
        }
    }

    public static float Width;
    public static float Height;

    /**
     * Shared by both sizing methods and showNativeAD; it is created at class load, so it exists
     * before getADSize first runs in onCreate.
     */
    static Rectangle rectangle = new Rectangle();

    /**
     * 设计屏幕宽度
     */
    public static float SCREEN_W = 480f;
    /**
     * 设计屏幕高度
     */
    public static float SCREEN_H = 800f;


    /**
     * Needs onCreate to have created the board; returns the board's sign-in state.
     */
    public static boolean googleLogin() {
        return mainActivity.google.getSignedIn();
    }

    public static void rateApp() {

        try {
            // Opens this app's own store page through a market URI; if no app handles it,
            // ActivityNotFoundException is caught and nothing happens.
            String url = "market://details?id=" + MainActivity.getInstance().getPackageName();
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            MainActivity.getInstance().startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

}
