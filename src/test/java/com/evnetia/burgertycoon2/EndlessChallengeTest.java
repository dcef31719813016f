/*
 * Plays the endless and challenge modes through the game's activity. It covers which menu buttons
 * and popups open at which saved level, and a round from the popup's button through the timed game
 * to its closing screen. It also checks the saving and submitting of scores and the rule for
 * keeping a best. Each test seeds the preferences with player(), starts the game with Play.start()
 * and reaches actors through Play.field by field name. play and game hold the running game and,
 * once enter() reaches the game screen, its game group. Leaderboard scores, analytics events and
 * the sign-in state are static, so they are reset before each test.
 */
package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.common.util.GameHelper;
import com.google.android.gms.games.Games.Leaderboards;
import com.le.game.LeDate;
import com.le.utils.Time;
import com.lorravio.actor.GameGroup;
import com.lorravio.actor.NpcActor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.MaterialsActor;
import com.lorravio.manager.DataManager;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Endless and challenge modes from the menu's popups through a round to the closing screen. */
@RunWith(RobolectricTestRunner.class)
public class EndlessChallengeTest {
  private Play play;
  private GameGroup game;

  @Before
  public void signedOutNothingSubmitted() { // the stand-ins keep these in statics
    GameHelper.signIn(false);
    Leaderboards.scores.clear();
    MobclickAgent.events.clear();
  }

  @Test
  public void challengeAndEndlessOpenOnlyPastLevels25And20() throws Exception {
    // At level 20 with a saved endless best of 340, both buttons draw their challengeg and
    // endlessg regions, and tapping them leaves both popups at scale 0.
    player(20, "endless", 340);
    play = Play.start();
    assertEquals("challengeg", region(menuButton("btnChallenge")));
    assertEquals("endlessg", region(menuButton("btnEndless")));
    play.tap(menuButton("btnChallenge"));
    play.tap(menuButton("btnEndless"));
    play.seconds(0.3f);
    assertEquals(0, popup("challengeMenu").getScaleX(), 0);
    assertEquals(0, popup("endlessMenu").getScaleX(), 0);
    // Finished so that the second Play.start() begins a new activity that reads the new saved
    // level.
    play.driver.finish();

    // Only the level is rewritten, so the 340 saved before still shows; the challenge button keeps
    // its challengeg region at 25.
    player(25);
    play = Play.start();
    assertEquals("challengeg", region(menuButton("btnChallenge")));
    play.tap(menuButton("btnEndless"));
    play.seconds(0.3f);
    assertEquals(1, popup("endlessMenu").getScaleX(), 0);
    assertEquals("340", best(popup("endlessMenu"), 4));
  }

  @Test
  public void endlessPlaysAMinutePlusItsBonusThenSavesSubmitsAndReturnsToTheMenu() {
    player(21);
    GameHelper.signIn(true);
    play = Play.start();
    play.tap(menuButton("btnEndless"));
    play.seconds(0.3f);
    // With no saved endless best, child 4 is the noRecords image.
    assertEquals("no records", best(popup("endlessMenu"), 4));
    enter(child(popup("endlessMenu"), 5));
    // Endless opens every item even though only level 21 is saved: 12 ingredient boxes, ten items
    // in the drinks group and no lock images in either.
    assertEquals(12, Play.<List<?>>field(game.containerLayer, "materialsActors").size());
    assertEquals(4 + 3 + 3, Play.<List<?>>field(game.drinksGroup, "materialsActors").size());
    assertTrue(Play.<List<?>>field(game.containerLayer, "lockImages").isEmpty());
    assertTrue(Play.<List<?>>field(game.drinksGroup, "lockImages").isEmpty());
    assertTrue(play.game().bUnLock(play.game().hamburgInfos.get(11).getName())); // the mode's counts, not the saved ones
    assertTrue(play.game().bUnLock(play.game().snacksInfos.get(2).getName()));
    // The clock starts at 60 s, give or take one second.
    assertEquals(60, remaining() / 1000f, 1);

    // each burger served adds a second for each of its parts, any other item one second
    int bonus = serveACustomer();
    assertEquals(bonus, data().d_endlessaddtime);
    // Waits up to 3 seconds for the serving to reach the total score.
    play.until(() -> data().d_total.getInt() > 0, 3);

    // The round lasts 60 s plus the bonus, and closingScreen allows 5 seconds more.
    closingScreen(60 + bonus);
    int score = data().d_total.getInt();
    assertTrue(data().customer > 3); // customers keep coming
    assertEquals("" + score, closingText("total"));
    assertEquals(score, data().getEndless());
    assertEquals("" + score, best(Play.field(closing(), "hightScoreGroup")));
    // Signed in, so the endless score is submitted to leaderboard 0.
    assertEquals(score, (long) Leaderboards.scores.get("YOUR_LEADERBOARD_ID_0"));
    MobclickAgent.Event event = MobclickAgent.events.get(MobclickAgent.events.size() - 1);
    assertEquals("accro", event.id);
    // The last analytics event holds the round's full length in LeDate's format.
    assertEquals(LeDate.getTimeAsChinese(60 + bonus), event.map.get("用时"));

    play.tap(closing(), "btn_TZcontinue");
    play.until(() -> play.screen() == play.game().menuScreen, 2);
    play.tap(menuButton("btnEndless"));
    play.seconds(0.3f);
    // Back at the menu, the popup shows the new best.
    assertEquals("" + score, best(popup("endlessMenu"), 4));
  }

  @Test
  public void challengeMinuteButtonsRunTheirOwnClockAndBestThenRestartPlaysAgain() {
    // Saved bests are 100000 for one minute and 70 for ten, with none for five. Popup children 3,
    // 7 and 11 show them, and children 4, 8 and 12 are the matching minute buttons.
    player(26, "one", 100000, "ten", 70);
    GameHelper.signIn(true);
    play = Play.start();
    play.tap(menuButton("btnChallenge"));
    play.seconds(0.3f);
    Group popup = popup("challengeMenu");
    assertEquals("100000", best(popup, 3));
    assertEquals("no records", best(popup, 7));
    assertEquals("70", best(popup, 11));
    enter(child(popup, 4));
    assertEquals(60, remaining() / 1000f, 1);

    // no time bonus here; a score below the best leaves it, and is submitted all the same
    assertEquals(0, serveACustomer());
    assertEquals(0, data().d_endlessaddtime);
    closingScreen(60);
    int score = data().d_total.getInt();
    assertTrue(score > 0);
    assertEquals("" + score, closingText("total"));
    assertEquals(100000, data().getChallenge(0));
    assertEquals("100000", best(Play.field(closing(), "hightScoreGroup")));
    assertEquals(score, (long) Leaderboards.scores.get("YOUR_LEADERBOARD_ID_1"));
    assertEquals("挑战模式_1_分", MobclickAgent.events.get(MobclickAgent.events.size() - 1).map.get("关卡编号"));

    // Restart replays the same challenge: the game runs again, the closing flag clears, the total
    // is back at 0 and the clock at 60 s.
    play.tap(closing(), "btn_TZrestart");
    play.until(() -> Play.<Boolean>field(game, "isGame"), 5);
    assertFalse(Play.<Boolean>field(game.uiLayer, "showClosingTime"));
    assertEquals(0, data().d_total.getInt());
    assertEquals(60, remaining() / 1000f, 1);

    // 5 and 10 minutes: own clock, own best
    int[] minutes = {5, 10};
    int[] bests = {0, 70};
    for (int i = 0; i < 2; i++) {
      // Waits for the pause button to be fully opaque, then goes home through the pause dialog's
      // third button.
      play.until(() -> Play.<Actor>field(game.uiLayer, "pauseBtn").getColor().a == 1, 1);
      play.tap(game.uiLayer, "pauseBtn");
      play.seconds(1);
      play.tap(Play.<List<Actor>>field(game.uiLayer.pauseDialog, "btnActors").get(2)); // home
      play.until(() -> play.screen() == play.game().menuScreen, 2);
      play.tap(menuButton("btnChallenge"));
      play.seconds(0.3f);
      enter(child(popup("challengeMenu"), 8 + 4 * i));
      assertEquals(minutes[i] * 60, remaining() / 1000f, 1);
      // getChallengeType gives the running challenge, so each round reads its own best: 0 for five
      // minutes, 70 for ten.
      assertEquals(bests[i], data().getChallenge(data().getChallengeType()));
    }
  }

  @Test
  public void rankingButtonsOpenTheirLeaderboardWhenSignedIn() {
    player(26);
    play = Play.start();
    play.tap(menuButton("btnEndless"));
    play.seconds(0.3f);
    play.tap(child(popup("endlessMenu"), 6));
    assertNull(shadowOf(MainActivity.getInstance()).getNextStartedActivity()); // signed out: a sign-in attempt

    GameHelper.signIn(true);
    play.tap(child(popup("endlessMenu"), 6));
    assertEquals("YOUR_LEADERBOARD_ID_0", leaderboard());
    play.tap(child(popup("endlessMenu"), 8));
    play.seconds(0.3f);
    play.tap(menuButton("btnChallenge"));
    play.seconds(0.3f);
    for (int i = 0; i < 3; i++) {
      // The ranking buttons sit at children 5, 9 and 13 and open leaderboards 1 to 3 in order.
      play.tap(child(popup("challengeMenu"), 5 + 4 * i));
      assertEquals("YOUR_LEADERBOARD_ID_" + (i + 1), leaderboard());
    }
  }

  @Test
  public void aBestScoreIsKeptUntilARoundBeatsIt() {
    player(26, "one", 50, "five", 50, "ten", 50, "endless", 50);
    play = Play.start();
    DataManager data = data();
    for (int type = 0; type < 3; type++) {
      // Both 49 and an equal 50 leave the best at 50, so only a higher score replaces it; the loop
      // then saves 51, 52 and 53.
      data.saveChallenge(type, 49);
      data.saveChallenge(type, 50);
      assertEquals(50, data.getChallenge(type));
      data.saveChallenge(type, 51 + type);
    }
    // The endless best follows the same rule: 50 changes nothing, 60 replaces it.
    data.saveEndless(50);
    assertEquals(50, data.getEndless());
    data.saveEndless(60);
    assertEquals(List.of(51, 52, 53, 60), List.of(data.getChallenge(0), data.getChallenge(1), data.getChallenge(2), data.getEndless()));
  }

  // ---------------------------------------------------------------------------------------------

  /** A player past the tutorials, with the given maximum level and saved best scores. */
  private static void player(int maxLv, Object... bests) {
    SharedPreferences.Editor e = Play.prefs();
    e.putBoolean("guide0", true).putBoolean("guide1", true).putBoolean("guide2", true).putBoolean("guide3", true)
        .putInt("maxLv", maxLv);
    // bests alternates preference key and Integer value, so an odd length or a key that is not a
    // String ends in an exception.
    for (int i = 0; i < bests.length; i += 2) e.putInt((String) bests[i], (Integer) bests[i + 1]);
    e.commit();
  }

  private static DataManager data() {
    return DataManager.getInstance();
  }

  private Actor menuButton(String name) {
    return Play.field(play.game().menuScreen, name);
  }

  private Group popup(String name) {
    return Play.field(play.game().menuScreen, name);
  }

  private static Actor child(Group group, int index) {
    return group.getChildren().get(index);
  }

  private static String region(Actor button) {
    return Play.<AtlasRegion>field(button, "normal_texture_region").name;
  }

  /** The best score a popup or the closing screen shows in the given child: its number or "no records". */
  private static String best(Group popup, int index) {
    return best(child(popup, index));
  }

  /**
   * An Image means "no records" when it draws the noRecords region, and "?" for any other region.
   * Otherwise the actor and its descendants are searched breadth first, growing the list while
   * walking it, and the first Label's text is returned, or null if there is no Label.
   */
  private static String best(Actor shown) {
    if (shown instanceof Image) {
      return ((AtlasRegion) ((TextureRegionDrawable) ((Image) shown).getDrawable()).getRegion()).name.equals("noRecords") ? "no records" : "?";
    }
    List<Actor> all = new ArrayList<>(List.of(shown));
    for (int i = 0; i < all.size(); i++) {
      if (all.get(i) instanceof Label) return ((Label) all.get(i)).getText().toString();
      if (all.get(i) instanceof Group) all.addAll(List.of(((Group) all.get(i)).getChildren().toArray()));
    }
    return null;
  }

  /** Taps a popup's play or minute button and plays on until Ready-Go has ended. */
  private void enter(Actor button) {
    play.tap(button);
    play.until(() -> play.screen() == play.game().gameScreen, 20);
    game = play.game().gameScreen.gameGroup;
    play.until(() -> Play.<Boolean>field(game, "isGame"), 5);
  }

  private long remaining() {
    // remainTime is in milliseconds; callers divide by 1000f.
    return Play.<Time>field(game.uiLayer, "leTime").remainTime;
  }

  /**
   * Serves everything the first waiting customer asks for, checking that the clock moved by the
   * time the serving took plus the bonus; returns the bonus seconds.
   */
  private int serveACustomer() {
    List<NpcActor> customers = Play.field(game.npcLayer, "npcActors");
    // Waits up to 10 seconds for the first customer in the list to be shown.
    play.until(() -> !customers.isEmpty() && customers.get(0).getShow(), 10);
    NpcActor customer = customers.get(0);
    long before = remaining(), start = System.currentTimeMillis();
    int bonus = 0;
    // A type 0 demand is a burger whose name lists its parts with commas. Any other type is a
    // single item, picked from the drinks group by its whole name.
    for (DemandInfo demand : customer.getDemand()) {
      String[] parts = demand.getName().split(",");
      if (demand.getType() != 0) pickItem(game.drinksGroup.findMaterialsActor(demand.getName()));
      else for (String part : parts) {
        MaterialsActor box = game.containerLayer.findMaterialsActor(part);
        // index / 4 gives the column: 0 for indexes 0–3, 1 for 4–7, 2 for 8–11. Index 2 needs
        // turnUpButton, index 9 needs turnDownButton, and index 5 is already in view.
        if (box.getIndex() / 4 != 1) { // the boxes show two of their three columns
          play.tap(game.workStation, box.getIndex() < 4 ? "turnUpButton" : "turnDownButton");
          play.seconds(0.1f);
        }
        play.tap(box);
      }
      play.tap(customer);
      play.seconds(0.15f); // the served burger leaves the plate
      assertTrue(demand.getName(), demand.getFlag());
      // Only game model 1 adds time, one second per part, and a single item has one part. A
      // three-part burger plus a drink adds 4 s.
      bonus += play.game().getGameModel() == 1 ? parts.length : 0;
    }
    // Expected remaining time is the earlier value minus the wall time the serving took plus the
    // bonus in ms, within 300 ms. For example, 58,000 before, 1,200 ms spent and a 4 s bonus
    // expect 60,800.
    assertEquals(before - (System.currentTimeMillis() - start) + bonus * 1000, remaining(), 300);
    return bonus;
  }

  /** Taps a drink, dessert or snack, first dragging its row along when it is out of view. */
  private void pickItem(Actor item) {
    // Hit-tests the item's centre on the stage; a miss, or a hit on some other actor, means the
    // row has the item out of view.
    Vector2 p = item.localToStageCoordinates(new Vector2(item.getWidth() / 2, item.getHeight() / 2));
    Actor hit = item.getStage().hit(p.x, p.y, true);
    if (hit == null || !hit.isDescendantOf(item)) {
      item.getStage().stageToScreenCoordinates(p);
      View view = play.driver.graphics.getView();
      long t = SystemClock.uptimeMillis();
      // The drag starts 56 px left of the item and moves 20 px further left on each of four steps,
      // one frame apart; the fourth step lifts the finger.
      float x = p.x - 56;
      view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, p.y, 0));
      for (int i = 1; i <= 4; i++) {
        play.driver.frames(1);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 33 * i, i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x - 20 * i, p.y, 0));
      }
      // Plays half a second after the drag before tapping the item.
      play.seconds(0.5f);
    }
    play.tap(item);
  }

  private Object closing() {
    return Play.field(game.uiLayer, "closingTime");
  }

  /** Plays until the clock has run out and the closing screen shows its buttons. */
  private void closingScreen(int seconds) {
    // Allows 5 seconds beyond the round's length for the restart button to reach full scale.
    play.until(() -> Play.<Actor>field(closing(), "btn_TZrestart").getScaleX() == 1, seconds + 5);
    assertTrue(Play.<Boolean>field(game.uiLayer, "showClosingTime"));
  }

  private String closingText(String name) {
    for (Label label : Play.<List<Label>>field(closing(), "textLabels")) {
      if (label.getName().equals(name)) return label.getText().toString();
    }
    // null when no label has the given name.
    return null;
  }

  private static String leaderboard() {
    // Consumes the next started activity; returns null when none was started.
    Intent intent = shadowOf(MainActivity.getInstance()).getNextStartedActivity();
    return intent == null ? null : intent.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID);
  }
}
