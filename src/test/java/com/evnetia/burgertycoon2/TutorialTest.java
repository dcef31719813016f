package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.le.game.LeDate;
import com.le.utils.Constant;
import com.lorravio.actor.GameGroup;
import com.lorravio.actor.Guide;
import com.lorravio.actor.NpcActor;
import com.lorravio.manager.DataManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorials: level 1's guide0, the level-3 drink guide1 and the map's shop guide60. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  private Play play;
  private Guide guide;
  private GameGroup game;

  @Test
  public void levelOneTeachesBuildingServingTheTrashAndTheRepairThenSavesGuide0() {
    // Level 1 with only the "none" flag set, so guide0 is not saved yet and its tutorial runs from
    // step 0.
    toMap("none", 1);
    until(0);
    boss();
    until(41); // the arrow on level 1: this player took today's login already
    enterLevel(1);
    until(4);
    boss();
    for (int step = 5; step < 10; step++) {
      until(step);
      play.driver.touch(240, 427); // the tour of the counter
    }
    // Step 10 comes before the first customer has walked in, and serving needs it in the middle
    // place showing its order.
    play.until(() -> middle() != null && middle().getShow(), 10);
    boss();
    serveAsShown(); // the first customer

    until(11); // the second customer: a burger built as the arrows show, which is wrong
    pick("hamburgBottom", "hamburgTop", "beef");
    until(14);
    play.tap(plate());
    until(15);
    play.tap(middle());
    until(16);
    boss();
    until(17);
    play.tap(plate());
    until(18);
    play.tap(game.trashCanGroup);
    play.seconds(0.2f); // the burger flies into the trash
    serveAsShown();

    // An order's first arrow is step 24 or step 26, depending on the burger asked for, so either
    // counts.
    play.until(() -> guide.steps == 24 || guide.steps == 26, 15); // the third customer
    serveAsShown();

    until(51); // the fourth customer comes with the tray broken
    // The tray must start broken, or the repair steps 51 to 53 never come.
    assertTrue(Play.<Boolean>field(Play.field(game, "tray"), "bad"));
    play.tap(game.uiLayer, "repairBtn");
    // Tapping the repair tool's last-added child moves the guide on to step 53.
    play.tap(((Group) Play.field(game.uiLayer, "repairTool")).getChildren().peek());
    until(53);
    play.until(() -> guide.steps == 24 || guide.steps == 26, 5);
    serveAsShown();
    until(20);
    assertTrue(DataManager.getInstance().getHaveGuide(0));
    assertTrue(Play.<Boolean>field(game.uiLayer, "showClosingTime"));
  }

  @Test
  public void theMapTeachesTheShopAndLevelThreeTheDrinks() {
    toMap("guide0", 3);
    until(60);
    boss();
    until(61);
    Object map = play.game().chooseScreen.chooseGroup;
    play.tap(map, "btnShop");
    until(62);
    play.seconds(0.2f); // the shop opens
    Group tomato = (Group) ((Group) Play.<ScrollPane>field(play.game().chooseScreen.chooseGroup.shop, "scrollPaneHamburg").getActor()).getChildren().get(1);
    play.tap(tomato.getChildren().get(2));
    until(63);
    assertEquals(1, DataManager.getInstance().getMaterialLV("tomato"));
    // The player starts with 800, and the tomato's first level costs 100.
    assertEquals(800 - 100, DataManager.getInstance().getMoney());
    boss();
    until(64);
    assertTrue(DataManager.getInstance().getHaveGuide(60));
    play.tap(play.game().chooseScreen.chooseGroup.shop.getChildren().peek());

    enterLevel(3); // its first customer asks for the coke unlocked on the way
    until(21);
    play.tap(game.drinksGroup.findMaterialsActor("coke"));
    until(22);
    play.until(() -> middle().getShow(), 2); // its demands have popped in
    play.tap(middle());
    until(23);
    assertTrue(DataManager.getInstance().getHaveGuide(1));
  }

  // ---------------------------------------------------------------------------------------------

  /** A player who took today's wheel and login, with the tutorial done if named, at the given level. */
  private void toMap(String done, int maxLv) {
    int today = Integer.parseInt(LeDate.stringTime());
    // Committed before Play.start so the game reads them at launch. Both dates must equal today,
    // or the wheel and login popups come first.
    Play.prefs().putInt("rotary", today).putInt("thelastDailyLogin", today).putBoolean(done, true).putInt("maxLv", maxLv).commit();
    play = Play.start();
    guide = play.game().guide;
    play.toMap();
  }

  private void enterLevel(int lv) {
    play.tap(play.openLevel(lv));
    game = play.game().gameScreen.gameGroup;
  }

  /** Waits for the step, and for the overlay to let touches through (0.1 s). */
  private void until(int step) {
    play.until(() -> guide.steps == step, 15);
    // 0.15 s leaves a 0.05 s margin over the overlay's 0.1 s.
    play.seconds(0.15f);
  }

  /** Taps the boss once it has spoken. */
  private void boss() {
    play.until(() -> guide.getListeners().size > 0, 5);
    play.driver.touch(240, 427);
  }

  /** Builds the middle customer's burger as the arrows show, then serves it from the plate. */
  private void serveAsShown() {
    while (guide.steps == 24 || guide.steps == 25 || guide.steps == 26) pick(Constant.unLockMaterials[guide.getID()][0]);
    // The loop above picks each arrow's material until the guide leaves steps 24 to 26. Step 27 is
    // the plate.
    until(27);
    play.tap(plate());
    until(28);
    play.tap(middle());
    until(19);
  }

  /** The customer in the middle place, the only one while at most one comes at a time. */
  private NpcActor middle() {
    // Index 1 of the npc layer's places is the middle one.
    return (NpcActor) Play.<Object[]>field(game.npcLayer, "npcActor")[1];
  }

  private void pick(String... names) {
    for (String name : names) play.tap(game.containerLayer.findMaterialsActor(name));
  }

  private Actor plate() {
    return Play.field(Play.field(game, "doingLayer"), "group");
  }
}
