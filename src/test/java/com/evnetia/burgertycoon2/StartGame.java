package com.evnetia.burgertycoon2;

import com.badlogic.gdx.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: starts MainActivity as Android does, through the GPU stand-in, and prints what
 * is on screen as the game goes from start to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
  @Test
  public void start() {
    Play play = Play.start();
    System.out.println("MyGame.create done; screen: " + play.describe());
    Screen last = play.screen();
    for (int i = 0; i < 60; i++) {
      play.seconds(0.1f);
      if (play.screen() != last) System.out.println("screen: " + play.describe());
      last = play.screen();
    }
    System.out.println("on screen after two more seconds: " + play.describe());
  }
}
