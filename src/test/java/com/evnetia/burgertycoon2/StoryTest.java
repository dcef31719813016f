package com.evnetia.burgertycoon2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.le.game.LeButton;
import com.le.game.LeDate;
import com.le.utils.Time;
import com.lorravio.actor.GameGroup;
import com.lorravio.actor.NpcActor;
import com.lorravio.actorUtils.DemandInfo;
import com.lorravio.actorUtils.NpcInfo;
import com.lorravio.manager.DataManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story mode from the level map through a level's customers to its closing screen. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
  private Play play;
  private GameGroup game;
  private static DataManager data() {
    return DataManager.getInstance();
  }

  @Test
  public void theMapOpensAtTheHighestLevelWhoseDialogStartsIt() {
    player(17, "star16", 2, "time16", 75L, "gold16", 120, "DessertUnLock", 1);
    toMap();
    List<Actor> teams = Play.field(map(), "teams");
    Actor dialog = Play.field(map(), "dialog");
    float y = teams.get(16).localToStageCoordinates(new Vector2()).y;
    assertTrue(y > 0 && y < 854);
    assertTrue(Play.<Boolean>field(teams.get(16), "unLock"));
    assertFalse(Play.<Boolean>field(teams.get(17), "unLock"));
    assertEquals(2, (int) Play.<Integer>field(teams.get(15), "starNum"));

    play.tap(teams.get(17));
    play.seconds(0.5f);
    assertFalse(dialog.isVisible());

    play.openLevel(16);
    assertTrue(Play.<Actor>field(dialog, "highRecord").hasParent());
    assertEquals("01:15", text(Play.field(dialog, "timeLable")));
    assertEquals("120", text(Play.field(dialog, "goldLable")));
    assertEquals(2, Play.<List<Actor>>field(dialog, "starList").stream().filter(Actor::isVisible).count());
    play.tap(dialog, "btnClose");

    // the first look at level 17 unlocks its dessert
    Actor start = play.openLevel(17);
    assertTrue(Play.<Actor>field(dialog, "noRecord").hasParent());
    assertTrue(Play.<Actor>field(dialog, "unLock").hasParent());
    assertEquals(2, play.game().DessertUnLock);
    play.tap(start);
    assertSame(play.game().gameScreen, play.screen());
    assertEquals(17, data().getCurrentLv());
    assertTrue(data().getTeamInto(17));
  }

  @Test
  public void aLevelServesCustomersAndRunsItsStockTrashGarbageShopAndPause() {
    player(6, "hamburgerUnLock", 5, "DrinksUnLock", 1, "DessertUnLock", 1);
    enterLevel(6, "beef", 5, "coke", 5, "chocolateice", 5);
    set(game.npcLayer, "chanceGarbage", 100); // the garbage roll at the second arrival hits
    NpcActor first = nextCustomer(null);
    NpcActor second = nextCustomer(first);

    // each item taken from stock, ticked and paid for; a second tap before leaving pays nothing more
    int money = data().getMoney();
    for (DemandInfo demand : first.getDemand()) {
      String item = demand.getName().split(",")[0];
      int stock = data().getMaterialNum(item);
      pick(demand.getName(), demand.getType());
      play.tap(first);
      assertTrue(demand.getFlag());
      assertEquals(stock - 1, data().getMaterialNum(item));
      play.seconds(0.2f);
    }
    pick("hamburgBottom,hamburgTop,", 0);
    play.tap(first);
    List<NpcActor> customers = Play.field(game.npcLayer, "npcActors");
    int shaders = ShaderProgram.getNumManagedShaderPrograms() - customers.size();
    play.until(() -> first.getParent() == null, 5);
    assertEquals(1, data().d_customer);
    assertTrue(data().getMoney() > money);
    // the customer who left gives back its animation's drawing batch (and that batch's shader)
    assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms() - customers.size());

    // a wrong item flashes the warning and empties the hand; the trash throws the burger away at its cost
    play.tap(plate());
    play.tap(second);
    assertFalse(second.getDemand().get(0).getFlag());
    assertTrue(Play.<Actor>field(game, "warning").hasActions());
    assertTrue(hand().isEmpty());
    money = data().getMoney();
    play.tap(plate());
    play.tap(game.trashCanGroup);
    play.seconds(0.3f);
    assertEquals(money - 4, data().getMoney());

    // garbage came with the second customer; cleaning it costs 100 a piece
    assertTrue(game.haveSomeGarbage());
    Object ui = game.uiLayer;
    play.until(() -> Play.<Actor>field(ui, "clearBtn").getColor().a == 1, 3);
    money = data().getMoney();
    play.tap(ui, "clearBtn");
    play.tap(lastChild(Play.field(ui, "cleanTool")));
    play.seconds(1.2f);
    assertEquals(money - 100, data().getMoney());
    assertFalse(game.haveSomeGarbage());

    // emptying a stock starts its restock cooldown; one more tap opens the shop, which sells stock
    while (data().getMaterialNum("beef") > 0) pick("beef,", 0);
    assertEquals(1, Play.<List<?>>field(game.containerLayer, "coolings").size());
    pick("beef,", 0);
    assertTrue(game.uiLayer.showShop);
    money = data().getMoney();
    Group food = Play.<Group[]>field(Play.field(ui, "shop"), "pagesGroup")[0];
    play.tap(Play.<Actor>field(Play.field(ui, "shop"), "btnGameBuyfood"));
    assertFalse(game.uiLayer.showShop);
    assertEquals(1, data().getMaterialNum("beef"));
    assertEquals(money - data().getMaterialShopPrice("beef"), data().getMoney());
    assertTrue(Play.<List<?>>field(game.containerLayer, "coolings").isEmpty());

    // a drink out of stock opens the shop and stays out of the hand
    play.tap(plate());
    play.tap(game.trashCanGroup);
    data().setMaterialNum("coke", 0);
    pick("coke", 1);
    assertTrue(game.uiLayer.showShop);
    assertTrue(hand().isEmpty());
    play.tap(lastChild(food));
    assertFalse(game.uiLayer.showShop);

    // the second customer's patience runs out: it grows angry and leaves
    List<Integer> moods = new ArrayList<>();
    play.until(() -> {
      if (!moods.contains(second.getMoodState())) moods.add(second.getMoodState());
      return second.getParent() == null;
    }, 30);
    assertTrue(moods.toString(), moods.contains(4));
    assertEquals(1, data().d_lostCustomer);

    // pause: close plays on, home goes back to the map
    pause(1, CLOSE);
    play.until(() -> !play.game().gameScreen.getPause(), 1);
    pause(1, HOME);
    play.until(() -> play.screen() == play.game().chooseScreen, 1);
  }

  @Test
  public void propsOpenAtLevel13FreezeWaitingCustomersAndAddFiveMore() {
    player(13);
    enterLevel(13);
    NpcActor waiting = nextCustomer(null);
    play.tap(game.uiLayer, "propCountDown");
    assertEquals(2, data().getPropsNum("propCountDown"));
    Time patience = Play.field(Play.field(waiting, "progress"), "leTime");
    long left = patience.remainTime;
    play.seconds(1);
    assertEquals(left, patience.remainTime);

    play.tap(game.uiLayer, "propCard");
    assertEquals(2, data().getPropsNum("propCard"));
    assertEquals(12 + 5, (int) Play.<Integer>field(game.npcLayer, "npcNum"));
    assertEquals(12 + 5, (int) Play.<Integer>field(game.uiLayer, "customtotal"));
    // with more demands than unlocked kinds a kind comes again, but never a second burger
    for (NpcInfo c : Play.<List<NpcInfo>>field(Play.field(game.npcLayer, "npcManager"), "infos"))
      assertTrue(c.getDemandInfos().stream().filter(d -> d.getType() == 0).count() <= 1);
  }

  @Test
  public void aLevelEndsWithItsCustomersMoneyAndStarsAndOpensTheNext() {
    player(1);
    toMap();
    data().setMaterialNum("tomato", 5);
    play.tap(play.openLevel(1));
    game = play.game().gameScreen.gameGroup;
    // what the customers will pay, served at once (+20%), and the tomatoes they need
    int earn = 0, tomatoes = 0;
    for (NpcInfo c : Play.<List<NpcInfo>>field(Play.field(game.npcLayer, "npcManager"), "infos")) {
      int price = 0;
      for (DemandInfo d : c.getDemandInfos()) {
        for (String part : d.getName().split(",")) price += data().getMaterialPrice(part);
        if (d.getName().contains("tomato")) tomatoes++;
      }
      earn += price + price / 5;
    }
    play.until(() -> Play.<Boolean>field(game, "isGame"), 5);
    // tomatoes bought in the shop (1 each) and thrown away (2 each) leave a level that earns under 30
    for (int i = 0; i <= 5; i++) pick("tomato,", 0);
    Object shop = Play.field(game.uiLayer, "shop");
    Group food = Play.<Group[]>field(shop, "pagesGroup")[0];
    for (int i = 1 + Math.min(15, earn - 10 - tomatoes); i < earn - 10; i++) play.tap(food.getChildren().get(4));
    play.tap(Play.<Actor>field(shop, "btnGameBuyfood"));
    play.tap(plate());
    play.tap(game.trashCanGroup);

    for (int i = 0; i < 4; i++) serve(nextCustomer(null));
    Object closing = Play.field(game.uiLayer, "closingTime");
    Actor next = Play.field(closing, "btn_continue");
    play.until(() -> next.getScaleX() == 1, 10);
    int money = data().getMoney();
    assertTrue(money - Play.<Integer>field(game.uiLayer, "startGameGold") < 30);
    List<Label> labels = Play.field(closing, "textLabels");
    assertEquals("4/4", labels.get(1).getText().toString());
    assertEquals("" + money, labels.get(0).getText().toString());
    assertEquals(3, data().getStarNum(1));
    assertTrue(data().getTime(1) > 0);

    play.tap(next);
    play.until(() -> play.screen() == play.game().chooseScreen, 2);
    Actor dialog = Play.field(map(), "dialog");
    play.until(dialog::isVisible, 3);
    assertEquals(2, data().getMaxLv());
    assertEquals("2", Play.<Actor>field(map(), "headGroup").getName());
    assertEquals(2, data().getCurrentLv());
  }

  @Test
  public void starsFollowTheShareOfCustomersServed() {
    Play.start();
    int[][] allLostStars = {{4, 0, 3}, {10, 2, 2}, {5, 1, 2}, {4, 1, 1}, {10, 4, 1}, {5, 3, 0}, {4, 4, 0}};
    for (int[] c : allLostStars) assertEquals(c[2], data().getStarJS(c[0], c[1]));
  }

  @Test
  public void aPaymentFollowsTheMoodAndTheGarbageOfItsOwnRound() {
    player(6, "hamburgerUnLock", 5, "DrinksUnLock", 1, "DessertUnLock", 1);
    enterLevel(6, "coke", 20, "chocolateice", 20);
    set(game.npcLayer, "chanceGarbage", 100); // the roll at the second arrival brings garbage
    NpcActor first = nextCustomer(null);
    nextCustomer(first);
    int[] paid = serve(first);
    int happy = paid[0] + paid[0] / 5;
    assertEquals(happy - happy / 5, paid[1]);

    // home with the garbage left, and the level again: no garbage cut
    pause(1, HOME);
    play.until(() -> play.screen() == play.game().chooseScreen, 1);
    play.tap(play.openLevel(6));
    play.until(() -> Play.<Boolean>field(game, "isGame"), 5);
    set(game.npcLayer, "chanceGarbage", -1000);
    first = nextCustomer(null);
    NpcActor second = nextCustomer(first);
    paid = serve(first);
    assertEquals(paid[0] + paid[0] / 5, paid[1]);
    play.until(() -> second.getMoodState() == 3, 15);
    paid = serve(second);
    assertEquals(paid[0] - paid[0] / 10, paid[1]);
    NpcActor third = nextCustomer(null);
    play.until(() -> third.getMoodState() == 4, 25);
    paid = serve(third);
    assertEquals(paid[0] - paid[0] / 2, paid[1]);
  }

  @Test
  public void anEmptyStockRestocksOneAfterThirtySecondsOfPlay() {
    player(1);
    enterLevel(1, "tomato", 3, "beef", 0);
    // the level starts with the player's stock; an empty one shows its badge in place of its count
    assertEquals(3, data().getMaterialNum("tomato"));
    assertEquals(0, data().getMaterialNum("beef"));
    assertTrue(game.containerLayer.getPlusImage("beef").isVisible());
    while (data().getMaterialNum("tomato") > 0) pick("tomato,", 0);
    long emptied = System.nanoTime();
    pause(3, CLOSE);
    play.until(() -> data().getMaterialNum("tomato") > 0, 40);
    assertTrue((System.nanoTime() - emptied) / 1e9 > 32);
    assertEquals(1, data().getMaterialNum("tomato"));
    assertTrue(Play.<List<?>>field(game.containerLayer, "coolings").isEmpty());
  }

  @Test
  public void theTrayBreaksOnItsRollAndIsRepairedForGold() {
    player(6, "hamburgerUnLock", 5, "DrinksUnLock", 1, "DessertUnLock", 1);
    enterLevel(6, "hamburgBottom", 10);
    set(game.npcLayer, "badTray", 100f); // the roll at the second arrival hits
    nextCustomer(nextCustomer(null));
    Object tray = Play.field(game, "tray");
    assertTrue(Play.<Boolean>field(tray, "bad"));
    pick("hamburgBottom,", 0);
    assertEquals(10, data().getMaterialNum("hamburgBottom"));
    play.until(() -> !Play.<Actor>field(game.uiLayer, "banGroup").hasParent(), 2); // the "repair" note
    int money = data().getMoney();
    play.tap(game.uiLayer, "repairBtn");
    play.tap(lastChild(Play.field(game.uiLayer, "repairTool")));
    assertEquals(money - 100, data().getMoney());
    play.until(() -> !Play.<Boolean>field(tray, "bad"), 5);
    pick("hamburgBottom,", 0);
    assertEquals(9, data().getMaterialNum("hamburgBottom"));
  }

  // ---------------------------------------------------------------------------------------------

  /** A player past the tutorials with the given maximum level, no wheel today, and other saved values. */
  private static void player(int maxLv, Object... more) {
    SharedPreferences.Editor e = Play.prefs();
    e.putBoolean("guide0", true).putBoolean("guide1", true).putBoolean("guide60", true)
        .putInt("rotary", Integer.parseInt(LeDate.stringTime())).putInt("maxLv", maxLv);
    for (int i = 0; i < more.length; i += 2) {
      if (more[i + 1] instanceof Long) e.putLong((String) more[i], (Long) more[i + 1]);
      else e.putInt((String) more[i], (Integer) more[i + 1]);
    }
    e.commit();
  }

  private void toMap() {
    play = Play.start();
    play.toMap();
    play.seconds(0.5f);
  }

  private Object map() {
    return play.game().chooseScreen.chooseGroup;
  }

  /** The stock set as given (name, count, ...), then from the menu through the map's level dialog
   *  to the game, until Ready-Go has ended. */
  private void enterLevel(int lv, Object... stock) {
    toMap();
    for (int i = 0; i < stock.length; i += 2) data().setMaterialNum((String) stock[i], (Integer) stock[i + 1]);
    play.tap(play.openLevel(lv));
    game = play.game().gameScreen.gameGroup;
    play.until(() -> Play.<Boolean>field(game, "isGame"), 5);
  }

  /** The next customer (other than the given one) whose demands are showing. */
  private NpcActor nextCustomer(NpcActor other) {
    List<NpcActor> customers = Play.field(game.npcLayer, "npcActors");
    NpcActor[] found = new NpcActor[1];
    play.until(() -> {
      for (NpcActor c : customers) if (c != other && c.getShow() && !c.getJS()) found[0] = c;
      return found[0] != null;
    }, 15);
    return found[0];
  }

  /** Taps an item: each part of a burger from the ingredient boxes, or a drink, dessert or snack. */
  private void pick(String name, int type) {
    if (type != 0) play.tap(game.drinksGroup.findMaterialsActor(name));
    else for (String part : name.split(",")) play.tap(game.containerLayer.findMaterialsActor(part));
  }

  /** Serves every demand of the customer; returns the price of what it asked for and what it paid. */
  private int[] serve(NpcActor customer) {
    int money = data().getMoney(), price = 0;
    for (DemandInfo demand : customer.getDemand()) {
      for (String part : demand.getName().split(",")) price += data().getMaterialPrice(part);
      pick(demand.getName(), demand.getType());
      play.tap(customer);
      play.seconds(0.2f);
    }
    play.until(() -> customer.getParent() == null, 5);
    return new int[] {price, data().getMoney() - money};
  }

  private static final int HOME = 2, CLOSE = 3;

  /** Taps pause once it has faded in; after the given seconds taps a button of the pause dialog. */
  private void pause(float seconds, int button) {
    play.until(() -> Play.<LeButton>field(game.uiLayer, "pauseBtn").getTouch() == 0, 2);
    play.tap(game.uiLayer, "pauseBtn");
    assertTrue(play.game().gameScreen.getPause());
    play.seconds(seconds);
    play.tap(Play.<List<Actor>>field(game.uiLayer.pauseDialog, "btnActors").get(button));
  }

  /** The burger on the plate. */
  private Actor plate() {
    return Play.field(Play.field(game, "doingLayer"), "group");
  }

  private List<?> hand() {
    return Play.field(game, "inFingerActors");
  }

  private static String text(Group label) {
    return ((Label) label.getChildren().first()).getText().toString();
  }

  private static Actor lastChild(Group group) {
    return group.getChildren().peek();
  }

  private static void set(Object owner, String name, Object value) {
    try {
      Field f = owner.getClass().getDeclaredField(name);
      f.setAccessible(true);
      f.set(owner, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
