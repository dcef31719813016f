package com.le.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class UtilsTest {
  @Test
  public void intKeepsItsValueWhenAMinorityOfCopiesIsTampered() throws Exception {
    Int money = new Int(800);
    money.addValue(50);
    Field mask = Int.class.getDeclaredField("maskCode");
    mask.setAccessible(true);
    int[] copies = (int[]) mask.get(money);
    for (int i = 10; i < 20; i++) copies[i] += 9999;
    assertEquals(850, money.getInt());
    assertEquals(850, money.getInt()); // repaired: every copy agrees again
  }

  @Test
  public void timeCountsDownAndUpAndStopsWhilePaused() throws Exception {
    Time down = new Time(Time.TimingType.COUNTDOWN);
    down.readyTiming(10);
    Time up = new Time(Time.TimingType.RECOUNTDOWN);
    up.readyTiming(10);
    down.startTiming();
    up.startTiming();
    down.update();
    up.update();
    Thread.sleep(1100);
    down.update();
    up.update();
    assertEquals(8, down.getRemainTime()); // 10 s less a bit over one
    assertEquals(1, up.getLossTime());

    up.setPause(true);
    Thread.sleep(1100);
    up.update();
    assertEquals(1, up.getLossTime());
    up.setPause(false);
    up.update();
    assertEquals(1, up.getLossTime()); // the paused second is not counted
    assertTrue(up.getProportion() < 0.2f);
  }

  @Test
  public void randomDrawsEveryValueBelowItsBound() {
    Set<Integer> drawn = new HashSet<>();
    for (int i = 0; i < 300; i++) drawn.add(Probability.random(2));
    assertEquals(2, drawn.size());
  }
}
