/*
 * Drives the game from its activity through the frame driver and checks which ads the ad SDK class
 * is asked to show, and whether its banner and native views are visible. The SDK's fill flags,
 * visibility flags and list of shown ads are static and outlive a test, so each test resets them
 * first. The play field holds the running game so that the @After step can finish its driver. Ads
 * are recorded as "kind:place" strings; assertShown compares the whole list and then clears it, so
 * each check sees only the ads requested since the previous one.
 */
package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.evnetia.star.SDKAgent;
import com.le.game.LeButton;
import com.lorravio.actor.LUILayer;
import com.lorravio.screen.MenuScreen;
import gpu.NoopGL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The game's ad calls, from MainActivity through the frame driver to the ad SDK. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private Play play;

  @Before
  public void newProcess() { // the SDK stand-in's state starts anew, as in a new process
    // Every kind starts unfilled, and a test fills the kinds it needs before the game starts.
    for (String kind : new String[] {SDKAgent.INTERSTITIAL, SDKAgent.NATIVE, SDKAgent.ICON}) SDKAgent.fill(kind, false);
    SDKAgent.bannerVisible = SDKAgent.nativeVisible = false;
    SDKAgent.shown.clear();
  }

  @After
  public void finish() throws InterruptedException {
    // play is still null when a test failed before starting the game.
    if (play != null) play.driver.finish();
  }

  @Test
  public void filledAdsShowAtPauseAndLevelEndAndTheBannerFollowsTheScreens() throws Exception {
    SDKAgent.fill(SDKAgent.INTERSTITIAL, true);
    SDKAgent.fill(SDKAgent.NATIVE, true);
    LUILayer ui = startOneMinuteChallenge(true);
    // the challenge menu hid the banner; the game screen brings it back
    assertTrue(SDKAgent.bannerVisible && !SDKAgent.nativeVisible);
    pause(ui);
    assertTrue(ui.adPauseDialog.getScaleX() == 1);
    assertTrue(SDKAgent.nativeVisible && !SDKAgent.bannerVisible);
    // A filled pause requests an interstitial, the native ad and a second interstitial, in that
    // order.
    assertShown("interstitial:pause", "native:pause", "interstitial:pause");

    List<Actor> buttons = Play.field(ui.adPauseDialog, "btnActors");
    play.tap(buttons.get(1)); // continue
    assertTrue(!SDKAgent.nativeVisible && SDKAgent.bannerVisible);

    // Leaving the app mid-level opens the plain pause dialog, not the ad one, and requests only
    // the two interstitials.
    pauseAndResumeTheApp();
    assertTrue(ui.pauseDialog.getScaleX() == 1);
    assertShown("interstitial:pause", "interstitial:pause");
    buttons = Play.field(ui.pauseDialog, "btnActors");
    play.tap(buttons.get(3)); // close

    Group closing = Play.field(ui, "adClosingTime");
    Actor back = Play.field(closing, "btn_TZcontinue");
    // Waits up to 70 seconds of play for the closing screen's continue button to reach full scale,
    // then plays 0.2 s more before visibility and the ad list are read.
    play.until(() -> back.getScaleX() == 1, 70);
    play.seconds(0.2f);
    assertTrue(SDKAgent.nativeVisible && !SDKAgent.bannerVisible);
    assertShown("native:main", "interstitial:success", "native:success", "interstitial:success");
    play.tap(back);
    assertTrue(!SDKAgent.nativeVisible && SDKAgent.bannerVisible);
    // Continuing from the closing screen leads back to the menu within 2 seconds.
    play.until(() -> play.screen() == play.game().menuScreen, 2);
  }

  @Test
  public void withoutFillsThePlainPauseDialogOpensAndASavedNoAdKeepsTheBannerOff() {
    // With true saved under NoAD in the preferences named yo, the banner must stay hidden from the
    // start, which is why false is passed.
    prefs("yo").edit().putBoolean("NoAD", true).commit();
    LUILayer ui = startOneMinuteChallenge(false);
    pause(ui);
    // Without fills, pausing opens the plain dialog, leaves the ad dialog at scale 0 and requests
    // no ad.
    assertTrue(ui.pauseDialog.getScaleX() == 1 && ui.adPauseDialog.getScaleX() == 0);
    assertFalse(SDKAgent.bannerVisible);
    assertShown();
  }

  @Test
  public void devAdIconShowsOnMenuAndMapWhenTheSdkHasOneAndItsTapReachesTheSdk() {
    play = Play.start();
    StaticIco icon = Play.field(play.game().menuScreen, "staticIco");
    assertFalse(icon.isVisible());
    SDKAgent.fill(SDKAgent.ICON, true);
    // The icon appears within 11 seconds of play once the SDK has one, with no restart.
    play.until(icon::isVisible, 11);
    play.tap(icon);
    assertShown("icon");

    play.toMap();
    StaticIco mapIcon = Play.field(play.game().chooseScreen, "staticIco");
    assertTrue(mapIcon.isVisible());
    play.tap(mapIcon);
    assertShown("icon");
  }

  @Test
  public void devAdOpensTheStorePageOfTheFirstListedAppNotInstalled() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager apps = shadowOf(app.getPackageManager());
    PackageInfo installed = new PackageInfo();
    installed.packageName = "com.a";
    apps.installPackage(installed);
    // Each of these dev_ctrl values must leave the ad off; the value is the assertion message, so
    // a failure names it.
    for (String off : new String[] {"{exe=0}{dev=com.b}", "{exe=on}{dev=com.a}", "{dev=com.b}"}) {
      SDKAgent.setOnlineParam("dev_ctrl", off);
      assertFalse(off, DevAd.isAdOn(app));
    }
    // With exe=1 and com.a installed, the store page opened is the one for com.b, the first listed
    // package that is not installed.
    SDKAgent.setOnlineParam("dev_ctrl", "{exe=1}{dev=com.a,com.b,com.c}");
    assertTrue(DevAd.isAdOn(app));
    DevAd.adClicked(app);
    assertEquals("https://play.google.com/store/apps/details?id=com.b", shadowOf(app).getNextStartedActivity().getDataString());
  }

  /**
   * Saves level 26 and the first tutorial as done, starts the game and clears the ads shown at
   * start-up. It then taps the challenge button and the first LeButton in its popup, and returns
   * the game screen's UI layer once that screen is current.
   */
  private LUILayer startOneMinuteChallenge(boolean bannerOnMenu) {
    Play.prefs().putInt("maxLv", 26).putBoolean("guide0", true).commit();
    play = Play.start();
    SDKAgent.shown.clear();
    assertEquals(bannerOnMenu, SDKAgent.bannerVisible);
    MenuScreen menu = play.game().menuScreen;
    play.tap(menu, "btnChallenge");
    play.seconds(0.3f);
    assertFalse(SDKAgent.bannerVisible);
    for (Actor actor : ((Group) Play.field(menu, "challengeMenu")).getChildren()) {
      if (actor instanceof LeButton) { // the first, "1 minute"
        play.tap(actor);
        break;
      }
    }
    play.until(() -> play.screen() == play.game().gameScreen, 20);
    return play.game().gameScreen.gameGroup.uiLayer;
  }

  private void pause(LUILayer ui) {
    // Waits for the pause button's touch state to read 0 before tapping, then plays half a second
    // before the dialog's scale is read.
    play.until(() -> ((LeButton) Play.field(ui, "pauseBtn")).getTouch() == 0, 10);
    play.tap(ui, "pauseBtn");
    play.seconds(0.5f);
  }

  /** The player leaves the app and comes back; Android pauses the activity meanwhile. */
  private void pauseAndResumeTheApp() throws InterruptedException {
    // Frames are drawn on a second thread while the controller pauses. The thread is then stopped
    // and joined before resume, so no frame is drawn alongside the resumed driver.
    AtomicBoolean stop = new AtomicBoolean();
    GL10 gl = (GL10) NoopGL.create();
    Thread glThread = new Thread(() -> {
      while (!stop.get()) play.driver.graphics.onDrawFrame(gl);
    });
    glThread.start();
    play.driver.controller.pause();
    stop.set(true);
    glThread.join();
    play.driver.controller.resume();
    play.seconds(0.2f);
  }

  private static void assertShown(String... ads) {
    // The list is compared as a whole, in order, and then emptied.
    assertEquals(Arrays.asList(ads), SDKAgent.shown);
    SDKAgent.shown.clear();
  }

  private static android.content.SharedPreferences prefs(String name) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
  }
}
