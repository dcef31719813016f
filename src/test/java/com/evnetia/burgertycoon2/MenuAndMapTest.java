/*
 * Plays the menu's and the map's features through the activity: settings toggles, the bottom
 * panel's social buttons, the shop's upgrades, decor and props, the shop tutorial, daily login,
 * the lucky wheel, the free-gold video, the piggy bank, the rating prompt and leaving by back.
 * Tests set saved state through Play.prefs() before or while the game runs. returning() gives a
 * player who has passed the first and shop tutorials and whose wheel has turned today, so the
 * wheel stays off the map unless a test removes that. Dates are saved as yyyyMMdd ints and moments
 * as yyyyMMddHHmmss longs, built by day() and moment() from the current clock.
 */
package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.common.util.GameHelper;
import com.evnetia.star.SDKAgent;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Games.Leaderboards;
import com.google.googleservice.GameAppraise;
import com.le.game.LeButton;
import com.le.game.SoundManager;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.actor.LUILayer;
import com.lorravio.actor.NpcActor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.manager.DataManager;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import mg.gdx.scene.util.FileManage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The menu's and the map's features, each played from MainActivity as a player does. */
@RunWith(RobolectricTestRunner.class)
public class MenuAndMapTest {
  private static final String STORE = "market://details?id=com.evnetia.burgertycoon2";
  private static DataManager data() { return DataManager.getInstance(); }

  @Test
  public void settingsSwitchSoundAndMusicInTheMenuAndThePauseDialog() {
    Play play = Play.start();
    Object menu = play.game().menuScreen;
    Group panel = Play.field(menu, "bottomPanel");
    play.tap(menu, "bottomPanelToggle");
    play.seconds(0.2f);
    // The toggle puts the panel's top edge at y 854; the second toggle at the end moves the panel
    // back to y 854.
    assertEquals(854 - panel.getHeight(), panel.getY(), 0.1f);
    // Index 3 of btnList opens the settings dialog.
    play.tap(Play.<List<Actor>>field(menu, "btnList").get(3));
    play.seconds(1);
    Object settings = Play.field(menu, "setDialog");
    play.tap(settings, "soundImage");
    assertFalse(play.game().getSound());
    play.tap(settings, "musicImage");
    assertFalse(play.game().getMusic());
    // The menu's checks use music track 0; inside a level, track 1 is checked.
    assertFalse(SoundManager.music[0].isPlaying());
    play.tap(settings, "musicImage");
    assertTrue(play.game().getMusic());
    assertTrue(SoundManager.music[0].isPlaying());
    // Back clears showSet at once; 0.4 s more is played before the panel is toggled again.
    play.driver.back();
    assertFalse(Play.<Boolean>field(menu, "showSet"));
    play.seconds(0.4f);
    play.tap(menu, "bottomPanelToggle");
    play.seconds(0.2f);
    assertEquals(854, panel.getY(), 0.1f);

    returning().commit();
    toMap(play);
    LUILayer ui = pause(play, startLevel(play));
    play.tap(ui.pauseDialog, "soundImage");
    // Sound was switched off in the menu, so one tap in the pause dialog turns it back on: both
    // screens share the setting.
    assertTrue(play.game().getSound());
    play.tap(ui.pauseDialog, "musicImage");
    assertFalse(SoundManager.music[1].isPlaying());
    play.tap(ui.pauseDialog, "musicImage");
    assertTrue(play.game().getMusic());
    assertTrue(SoundManager.music[1].isPlaying());
  }

  @Test
  public void socialButtonsSignInShowBoardsShareRateAndHideThePlusOneView() throws Exception {
    // Level 21 makes the endless popup open for the ranking check.
    Play.prefs().putInt("maxLv", 21).commit();
    Play play = Play.start();
    Object menu = play.game().menuScreen;
    ShadowActivity activity = shadowOf(MainActivity.getInstance());
    List<Actor> buttons = Play.field(menu, "btnList"); // G+, rate, share, settings
    // The +1 view is visible while the panel is closed and invisible while it is open.
    assertEquals(View.VISIBLE, GameAppraise.parentLayput.getVisibility());
    play.tap(menu, "bottomPanelToggle");
    play.seconds(0.2f);
    assertEquals(View.INVISIBLE, GameAppraise.parentLayput.getVisibility());

    MainActivity.getInstance().google.unlockAchievement("first_burger"); // signed out: nothing to unlock
    assertTrue(Games.Achievements.unlocked.isEmpty());
    int signIns = GameHelper.userSignIns;
    // Signed out, the first button counts one sign-in attempt and starts no activity.
    play.tap(buttons.get(0));
    assertEquals(signIns + 1, GameHelper.userSignIns);
    assertNull(activity.getNextStartedActivity());
    play.tap(buttons.get(1));
    assertEquals(STORE, activity.getNextStartedActivity().getDataString());
    play.tap(buttons.get(2));
    // Share starts a chooser, and the intent wrapped in EXTRA_INTENT carries the text.
    Intent share = activity.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=com.evnetia.burgertycoon2"));

    GameHelper.signIn(true);
    play.seconds(0.1f);
    play.tap(buttons.get(0));
    // Signed in, the same button opens the view of all leaderboards.
    assertEquals(Leaderboards.ACTION_SHOW_ALL, activity.getNextStartedActivity().getAction());
    MainActivity.getInstance().google.unlockAchievement("first_burger");
    assertTrue(Games.Achievements.unlocked.contains("first_burger"));
    play.tap(menu, "bottomPanelToggle");
    play.seconds(0.2f);
    assertEquals(View.VISIBLE, GameAppraise.parentLayput.getVisibility());

    play.tap(menu, "btnEndless");
    play.seconds(0.3f);
    play.tap(button(Play.field(menu, "endlessMenu"), region("ranking")));
    Intent board = activity.getNextStartedActivity();
    assertEquals(Leaderboards.ACTION_SHOW, board.getAction());
    assertEquals("YOUR_LEADERBOARD_ID_0", board.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));

    // the activity made anew: the +1 button still names the game's store page
    play.driver.finish();
    Play.start();
    // The +1 button's url is set again on the new activity.
    assertEquals("https://play.google.com/store/apps/details?id=com.evnetia.burgertycoon2", GameAppraise.mPlusOneTallButton.url);
  }

  @Test
  public void shopUpgradesAnIngredientSellsDecorThatDressesTheGameAndPropsFromLevel13() {
    returning().commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    play.tap(map, "btnShop");
    play.seconds(0.3f);
    // Index 10 of the shop's lists is beef; the tutorial test uses 11 for tomato.
    Actor beef = Play.<List<Actor>>field(map.shop, "lvUpBtnList").get(10);
    play.tap(beef);
    assertEquals(300, data().getMoney());
    assertEquals(1, data().getMaterialLV("beef"));
    assertEquals(20, data().getMaterialPrice("beef"));
    Image art = Play.<List<Image>>field(map.shop, "lvUpImageList").get(10);
    assertEquals("beef_show1", ((AtlasRegion) ((TextureRegionDrawable) art.getDrawable()).getRegion()).name);
    int dots = 0;
    for (Actor dot : Play.<List<Group>>field(map.shop, "lvUpDianGroupList").get(10).getChildren()) if (dot.isVisible()) dots++;
    assertEquals(3 + 2, dots); // three empty dots, two of them lit
    play.tap(beef); // the next level costs 1000
    assertEquals(1, data().getMaterialLV("beef"));
    // The refused upgrade leaves banGroup attached to the map.
    assertTrue(Play.<Actor>field(map, "banGroup").hasParent());
    List<Actor> propButtons = Play.field(map.shop, "propBuyBtnArrayList");
    // The first prop's buy button stays hidden until level 13.
    assertFalse(propButtons.get(0).isVisible());

    play.tap(Play.<Actor[]>field(map.shop, "category")[1]);
    Actor dress1 = Play.<List<Actor>>field(map.shop, "dressBtnList").get(1);
    play.tap(dress1);
    assertFalse(data().getDress(1));
    // Money and level written while the game runs count on the next tap: 2100 buys the decor and
    // leaves 100.
    Play.prefs().putInt("money", 2100).putInt("maxLv", 13).commit();
    play.tap(dress1);
    assertTrue(data().getDress(1));
    assertEquals(100, data().getMoney());
    // A second tap on the bought decor selects it as the dress index and hides its button.
    play.tap(dress1);
    assertEquals(1, data().getDressIndex());
    assertFalse(dress1.isVisible());

    play.driver.back();
    play.tap(map, "btnShop");
    play.seconds(0.3f);
    play.tap(Play.<Actor[]>field(map.shop, "category")[2]);
    play.tap(propButtons.get(0));
    assertEquals(4, data().getPropsNum("propCountDown"));
    assertEquals(0, data().getMoney());
    play.driver.back();

    startLevel(play);
    // The level's background must be the very Dress1 texture the asset manager holds, not a copy.
    Image background = Play.field(play.game().gameScreen.gameGroup, "backgroundImage");
    assertSame(FileManage.getAssetManager().get(Gdx.files.internal("game/Dress1.jpg").toString(), Texture.class),
        ((TextureRegionDrawable) background.getDrawable()).getRegion().getTexture());
  }

  @Test // step 62 once charged for an upgrade it then refused
  public void shopTutorialTakesNoGoldForAnUpgradeItDoesNotAllow() {
    // Without guide60 the shop tutorial runs on the map.
    returning().remove("guide60").commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    play.until(() -> map.guide.steps == 60, 10);
    play.until(() -> {
      play.driver.touch(240, 427); // closes the boss's text
      return map.guide.steps == 61;
    }, 10);
    play.seconds(0.5f);
    play.tap(map, "btnShop");
    assertEquals(62, map.guide.steps);
    play.seconds(0.3f);
    List<Actor> upgrades = Play.field(map.shop, "lvUpBtnList");
    play.tap(upgrades.get(10)); // beef
    // At step 62 beef is refused and no gold is taken; tomato is allowed, costs 100 and moves the
    // guide to 63.
    assertEquals(800, data().getMoney());
    assertEquals(0, data().getMaterialLV("beef"));
    play.tap(upgrades.get(11)); // tomato
    assertEquals(700, data().getMoney());
    assertEquals(1, data().getMaterialLV("tomato"));
    assertEquals(63, map.guide.steps);
  }

  @Test
  public void dailyLoginPaysOnceADayGivesPropsOnDay7AndStartsAgainAfterAMissedDayOrDay30() {
    // First login six days ago and the last one yesterday, so today is the seventh day.
    returning().putInt("thefirstDailyLogin", day(-6)).putInt("thelastDailyLogin", day(-1)).commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    Actor badge = Play.field(map, "newDailyLogin");
    assertTrue(badge.isVisible());
    claim(play, map);
    assertEquals(3 + 5, data().getPropsNum("propCountDown"));
    assertFalse(badge.isVisible());
    // A second claim on the same day adds no props.
    claim(play, map);
    assertEquals(8, data().getPropsNum("propCountDown"));
    assertEquals(day(0), data().getLastDailyLogin());

    // Last login two days ago is a missed day, and a run that began 30 days ago has reached day
    // 30. Both restart the count: each pays 100 gold and makes today the first day.
    int[][] firstAndLast = {{day(-3), day(-2)}, {day(-30), day(-1)}};
    for (int[] dates : firstAndLast) {
      Play.prefs().putInt("thefirstDailyLogin", dates[0]).putInt("thelastDailyLogin", dates[1]).commit();
      int money = data().getMoney();
      play.driver.back();
      claim(play, remap(play));
      assertEquals(money + 100, data().getMoney());
      assertEquals(day(0), data().getFirstDailyLogin());
    }
  }

  @Test // also: a wheel shown again on the same map can be spun
  public void luckyWheelShowsOnceADayPaysItsSectorAndComesBackOnANewDay() {
    // Without a saved rotary day, the wheel shows on the first map.
    returning().remove("rotary").commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    spin(play, map);
    assertEquals(day(0), data().getRotaryData());

    // A wheel dated yesterday shows again when the player comes home to the same map.
    Play.prefs().putInt("rotary", day(-1)).commit();
    LUILayer ui = pause(play, startLevel(play));
    play.tap(button(ui.pauseDialog, region("home")));
    play.until(() -> play.screen() == play.game().chooseScreen, 10);
    spin(play, map);
    play.driver.back();
    // After back, the piggy bank is flagged to show.
    assertTrue(map.piggyBank.thisShow);
  }

  @Test
  public void freeGoldWaitsHalfAnHourAfterAVideoStopsAfterThreeADayAndPays500() {
    returning().commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    Actor video = Play.field(map, "btnVideo");
    // The video button stays disabled before the SDK has a video.
    assertEquals(Touchable.disabled, video.getTouchable());
    SDKAgent.fill(SDKAgent.VIDEO, true);
    // day(0) times 1,000,000 is today at 00:00:00 in moment's format. The max keeps this case
    // within today even when the run starts less than half an hour after midnight.
    long todayHalfAnHourAgo = Math.max(moment(-31 * 60), day(0) * 1_000_000L);
    // A video 29 minutes ago blocks the offer; three watched yesterday still offer, since the
    // count is per day; three today block it; two today with 31 minutes passed offer it.
    Object[][] cases = { // video end, videos watched, offered
        {moment(-29 * 60), 0, false}, {moment(-24 * 3600), 3, true}, {todayHalfAnHourAgo, 3, false}, {moment(-31 * 60), 2, true}};
    for (Object[] c : cases) {
      Play.prefs().putLong("VideoEndTime", (Long) c[0]).putInt("WatchVideoTime", (Integer) c[1]).commit();
      play.seconds(0.1f);
      assertEquals(c[2], video.getTouchable() == Touchable.enabled);
    }

    int watched = data().getWatchVideoTime();
    play.tap(video);
    play.seconds(0.4f);
    play.tap(button(Play.field(map, "getFreeGold"), r -> r.getTexture() == play.game().textureAtlasManager.btnFree));
    assertTrue(SDKAgent.shown.contains("video:main"));
    play.until(() -> data().getMoney() == 1300, 10);
    assertEquals(watched + 1, data().getWatchVideoTime());
    play.seconds(0.1f);
    // The video just watched starts a new half-hour wait, so the button is disabled again.
    assertEquals(Touchable.disabled, video.getTouchable());
  }

  @Test
  public void piggyBankTakesItsCostPaysAfterItsTimeRisesInRankAndAsksBeforeLeavingTheMap() {
    // A use count of 9 makes the use started here the tenth.
    returning().putInt("setPiggyBankTheClassLVUseTime", 9).commit();
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    play.driver.back();
    Group bank = map.piggyBank;
    assertSame(map, bank.getParent());
    play.tap(bank, "btnCost");
    assertEquals(300, data().getMoney());
    assertEquals(10, data().getPiggyBankTheClassLVUseTime());
    Actor get = Play.field(bank, "btnGet");
    // A start 3 hours minus 4 seconds ago means the payout opens about 4 seconds later, within the
    // 10 second wait.
    Play.prefs().putLong("piggystartTime", moment(-3 * 3600 + 4)).commit();
    play.seconds(0.1f);
    assertFalse(get.isVisible());
    play.until(get::isVisible, 10);
    play.tap(get); // the tenth use: the rank rises
    assertEquals(1300, data().getMoney());
    // Collecting clears the start time; the tenth use raises the rank to 1 and sets the count back
    // to 0.
    assertEquals(0, data().getPiggyBankStartTime());
    assertEquals(1, data().getClassLevel());
    assertEquals(0, data().getPiggyBankTheClassLVUseTime());
    play.seconds(0.1f);
    // With money at 1000, the cost takes all of it.
    Play.prefs().putInt("money", 1000).commit();
    play.tap(bank, "btnCost");
    assertEquals(0, data().getMoney());

    play.tap(bank, "btnNo");
    assertFalse(bank.hasParent());
    play.driver.back();
    // Rank 5, 60 uses and a finished wait: the payout brings money to 32000, the rank stays 5 and
    // the cost button is hidden.
    Play.prefs().putInt("classLevel", 5).putInt("setPiggyBankTheClassLVUseTime", 60).putLong("piggystartTime", moment(-3 * 3600)).commit();
    map = remap(play); // by the panel's yes
    play.driver.back();
    play.tap(map.piggyBank, "btnGet");
    assertEquals(32000, data().getMoney());
    assertEquals(5, data().getClassLevel());
    assertFalse(Play.<Actor>field(map.piggyBank, "btnCost").isVisible());
  }

  @Test // also: the piggy bank keeps the case of the closing screen's job title
  public void ratingPromptOnTheEighthClosingScreenOpensTheStoreOrEmail() throws Exception {
    returning().putInt("maxLv", 2).commit(); // level 1 replayed: no next level opens after it
    Play play = Play.start();
    ChooseGroup map = toMap(play);
    play.driver.back();
    play.tap(map.piggyBank, "btnNo");
    ShadowActivity activity = shadowOf(MainActivity.getInstance());

    // eighthClosingScreen writes 7 closing screens to the store, so this round's closing screen
    // asks for a rating.
    LUILayer ui = eighthClosingScreen(play, map);
    Group closing = Play.field(ui, "closingTime");
    for (Label label : Play.<List<Label>>field(closing, "textLabels"))
      if (label.getName().equals("jobTitle")) assertEquals("Trainee", label.getText().toString());
    // The button drawn with badTexture starts an email activity and saves EvGood as false.
    play.tap(button(Play.field(ui, "ev"), r -> r.getTexture() == play.game().textureAtlasManager.badTexture));
    assertEquals("mailto:support@studio.example", activity.getNextStartedActivity().getDataString());
    assertFalse(data().getEvGood());
    play.seconds(0.3f);
    play.tap(closing, "btn_continue");
    play.until(() -> play.screen() == play.game().chooseScreen, 10);

    // The count is written back to 7, so the next round asks again, and this time the goodTexture
    // button opens the store page.
    ui = eighthClosingScreen(play, map);
    play.tap(button(Play.field(ui, "ev"), r -> r.getTexture() == play.game().textureAtlasManager.goodTexture));
    assertEquals(STORE, activity.getNextStartedActivity().getDataString());
    assertTrue(data().getEvGood());
  }

  @Test
  public void backOnTheMenuLeavesThroughTheAdSdksExit() {
    Play play = Play.start();
    assertFalse(MainActivity.getInstance().isFinishing());
    play.driver.back();
    // Back on the menu finishes the activity.
    assertTrue(MainActivity.getInstance().isFinishing());
  }

  /** A player past the first and the shop tutorials whose wheel has turned today. */
  private static SharedPreferences.Editor returning() {
    return Play.prefs().putBoolean("guide0", true).putBoolean("guide60", true).putInt("rotary", day(0));
  }

  private static String format(String pattern, Calendar c) {
    // Locale.US keeps the digits ASCII, so parseInt and parseLong can read them whatever the
    // default locale.
    return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
  }

  private static int day(int offset) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.DAY_OF_MONTH, offset);
    // As a yyyyMMdd int, a later day is always larger, and Calendar carries offsets across month
    // and year ends.
    return Integer.parseInt(format("yyyyMMdd", c));
  }

  private static long moment(int secondsFromNow) {
    Calendar c = Calendar.getInstance();
    c.add(Calendar.SECOND, secondsFromNow);
    // Fourteen digits do not fit in an int, hence the long.
    return Long.parseLong(format("yyyyMMddHHmmss", c));
  }

  private static ChooseGroup toMap(Play play) {
    play.toMap();
    play.seconds(0.5f);
    return play.game().chooseScreen.chooseGroup;
  }

  /** From the map to the menu by the open piggy bank's yes, and on to a new map. */
  private static ChooseGroup remap(Play play) {
    play.tap(play.game().chooseScreen.chooseGroup.piggyBank, "btnYes");
    play.until(() -> play.screen() == play.game().menuScreen, 10);
    return toMap(play);
  }

  private static void claim(Play play, ChooseGroup map) {
    play.tap(map, "btnTheDailyLogin");
    // Plays 2.6 s after the tap, then presses back.
    play.seconds(2.6f);
    play.driver.back();
  }

  /** Waits for the wheel, spins it and checks that its sector is paid once it has left. */
  private static void spin(Play play, ChooseGroup map) {
    // The wheel must exist, be attached and be at full scale before its start button is tapped.
    play.until(() -> map.rotaryTable != null && map.rotaryTable.hasParent() && map.rotaryTable.getScaleX() == 1, 10);
    int[] before = {data().getMoney(), data().getPropsNum("propCountDown"), data().getPropsNum("propCard")};
    play.tap(map.rotaryTable, "startButton");
    play.until(() -> Play.<Actor>field(map.rotaryTable, "awardImage").isVisible(), 10);
    // The group ends after eight full turns plus a multiple of 60°. For example, 3000° gives (3000
    // − 2880) / 60 = 2, the 50 gold sector.
    int sector = Math.round((Play.<Actor>field(map.rotaryTable, "rotatingGroup").getRotation() - 8 * 360) / 60);
    play.until(() -> !map.rotaryTable.hasParent(), 10);
    // Sectors 0 to 3 pay 10, 20, 50 or 100 gold; sector 4 pays one propCountDown and sector 5 one
    // propCard.
    assertEquals(before[0] + (sector < 4 ? new int[] {10, 20, 50, 100}[sector] : 0), data().getMoney());
    assertEquals(before[1] + (sector == 4 ? 1 : 0), data().getPropsNum("propCountDown"));
    assertEquals(before[2] + (sector == 5 ? 1 : 0), data().getPropsNum("propCard"));
  }

  private static LUILayer startLevel(Play play) {
    play.tap(play.openLevel(1));
    play.until(() -> play.screen() == play.game().gameScreen, 10);
    return play.game().gameScreen.gameGroup.uiLayer;
  }

  private static LUILayer pause(Play play, LUILayer ui) {
    LeButton pause = Play.field(ui, "pauseBtn");
    // Waits for the pause button's touch state to read 0 before tapping it.
    play.until(() -> pause.getTouch() == 0, 10);
    play.tap(pause);
    play.seconds(1);
    return ui;
  }

  /** Seven closing screens counted in the store, serves level 1's customers until the rating asks. */
  private static LUILayer eighthClosingScreen(Play play, ChooseGroup map) throws Exception {
    Play.prefs().putInt("showClosingTime", 7).commit();
    LUILayer ui = startLevel(play);
    NpcActor[] customers = Play.field(play.game().gameScreen.gameGroup.npcLayer, "npcActor");
    List<Actor> ingredients = Play.field(play.game().gameScreen.gameGroup.containerLayer, "materialsActors");
    Actor ev = Play.field(ui, "ev");
    // Each pass serves every shown customer whose getJS is false: it taps every part of each
    // unserved demand among the container's ingredients, then the customer. Passes repeat until
    // the actor read from the field ev is at full scale.
    play.until(() -> {
      for (NpcActor customer : customers) {
        if (customer == null || !customer.getShow() || customer.getJS()) continue;
        for (DemandInfo demand : customer.getDemand()) {
          if (demand.getFlag()) continue;
          for (String part : demand.getName().split(","))
            for (Actor ingredient : ingredients) if (ingredient.getName().equals(part)) play.tap(ingredient);
          play.tap(customer);
        }
      }
      return ev.getScaleX() == 1;
    }, 300); // real time: a busy machine plays fewer frames
    return ui;
  }

  private static Actor button(Group group, Predicate<TextureRegion> drawn) {
    for (Actor actor : group.getChildren())
      if (actor instanceof LeButton && drawn.test(Play.field(actor, "normal_texture_region"))) return actor;
    // Fails the test when no child LeButton's normal region passes the predicate.
    throw new AssertionError("no such button");
  }

  private static Predicate<TextureRegion> region(String name) {
    // Only atlas regions carry names, so any other region never matches.
    return r -> r instanceof AtlasRegion && ((AtlasRegion) r).name.equals(name);
  }
}
