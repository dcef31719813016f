package com.evnetia.burgertycoon2;

import android.content.Context;
import android.content.SharedPreferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorravio.actor.ChooseGroup;
import com.lorravio.manager.DataManager;
import gpu.FrameDriver;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The game started from MainActivity through the frame driver, and what tests read of it. */
public final class Play {
  public final FrameDriver driver;

  private Play(FrameDriver driver) {
    this.driver = driver;
  }

  /** Starts MainActivity and plays until the menu shows. */
  public static Play start() {
    try { // a new start in the same JVM: the game's data singleton is made anew, as in a new process
      Field manager = DataManager.class.getDeclaredField("manager");
      manager.setAccessible(true);
      manager.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    Play play = new Play(FrameDriver.start(MainActivity.class));
    play.until(() -> play.screen() == play.game().menuScreen, 10);
    return play;
  }

  /** The game's own store (preferences "2321"), where a player's progress is set before start(). */
  public static SharedPreferences.Editor prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("2321", Context.MODE_PRIVATE).edit();
  }

  /** From the menu, Story through the loading screen to the level map. */
  public ChooseGroup toMap() {
    tap(game().menuScreen, "btnStory");
    until(() -> screen() == game().chooseScreen, 20);
    return game().chooseScreen.chooseGroup;
  }

  /** Taps the level on the map; returns its dialog's Start button once it has popped in. */
  public Actor openLevel(int lv) {
    ChooseGroup map = game().chooseScreen.chooseGroup;
    tap(Play.<List<Actor>>field(map, "teams").get(lv - 1));
    Actor start = field(map.dialog, "btnStart");
    until(() -> map.dialog.isVisible() && start.getScaleX() == 1, 3);
    return start;
  }

  public MyGame game() {
    return MyGame.getInstance();
  }

  public Screen screen() {
    return game().getScreen();
  }

  /** Plays frames until the condition holds; fails after the given seconds. */
  public void until(BooleanSupplier condition, float seconds) {
    long end = System.nanoTime() + (long) (seconds * 1e9);
    while (!condition.getAsBoolean()) {
      if (System.nanoTime() > end) throw new AssertionError("not reached in " + seconds + " s; on screen " + describe());
      driver.frames(1);
    }
  }

  public void seconds(float s) {
    driver.seconds(s);
  }

  /** The value of a field, declared by the object's class or a superclass, found by name. */
  @SuppressWarnings("unchecked")
  public static <T> T field(Object owner, String name) {
    for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object value = f.get(owner);
        if (value != null || c.getSuperclass() == null) return (T) value;
      } catch (NoSuchFieldException e) {
        // declared higher up
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
    return null;
  }

  /** Taps the actor held in the named field of the owner (a screen, group or dialog). */
  public void tap(Object owner, String name) {
    Actor actor = field(owner, name);
    if (actor == null) throw new AssertionError(owner.getClass().getSimpleName() + "." + name + " is null");
    driver.tap(actor);
  }

  public void tap(Actor actor) {
    driver.tap(actor);
  }

  /** The stage of the current screen. */
  public Stage stage() {
    return field(screen(), "mStage");
  }

  /** The screen and the actors on its stage, each by the name of the screen's field that holds it. */
  public String describe() {
    Screen screen = screen();
    if (screen == null) return "no screen";
    Map<Object, String> names = new IdentityHashMap<>();
    for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        try {
          f.setAccessible(true);
          Object value = f.get(screen);
          if (value instanceof Actor) names.putIfAbsent(value, f.getName());
        } catch (ReflectiveOperationException | RuntimeException e) {
          // not readable
        }
      }
    }
    List<String> actors = new ArrayList<>();
    Stage stage = stage();
    if (stage != null) {
      for (Actor actor : stage.getActors()) {
        if (!actor.isVisible()) continue;
        String name = names.containsKey(actor) ? names.get(actor) : actor.getName();
        String kind = actor.getClass().getSimpleName().isEmpty() ? "Group" : actor.getClass().getSimpleName();
        actors.add(name == null ? kind : name + " (" + kind + (actor instanceof Group ? ", " + ((Group) actor).getChildren().size + " parts" : "") + ")");
      }
    }
    return screen.getClass().getSimpleName() + ": " + actors;
  }
}
