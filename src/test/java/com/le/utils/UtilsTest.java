/*
 * Tests four utilities: Int's recovery from tampered copies, Time counting down and up with
 * pauses, TimeDelay's removal of fired entries, and the range and spread of Probability.random.
 * The Time tests sleep in real time, so their expected values depend on wall-clock seconds.
 */
package com.le.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class UtilsTest {
  @Test
  public void intKeepsItsValueWhenAMinorityOfCopiesIsTampered() throws Exception {
    Int money = new Int(800);
    money.addValue(50);
    Field mask = Int.class.getDeclaredField("maskCode");
    mask.setAccessible(true);
    int[] copies = (int[]) mask.get(money);
    // Ten entries of maskCode are shifted by 9999; the value 850, which is 800 plus 50, must still
    // come back.
    for (int i = 10; i < 20; i++) copies[i] += 9999;
    assertEquals(850, money.getInt());
    assertEquals(850, money.getInt()); // repaired: every copy agrees again
  }

  @Test
  public void timeCountsDownAndUpAndStopsWhilePaused() throws Exception {
    Time down = new Time(Time.TimingType.COUNTDOWN);
    down.readyTiming(10);
    // RECOUNTDOWN counts elapsed time upward, read through getLossTime.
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
    // Updates while paused add nothing to the lost time.
    up.update();
    assertEquals(1, up.getLossTime());
    up.setPause(false);
    up.update();
    assertEquals(1, up.getLossTime()); // the paused second is not counted
    // One counted second out of ten must leave the proportion below 0.2.
    assertTrue(up.getProportion() < 0.2f);
  }

  @Test
  public void delaysThatFiredLeaveNoEntryBehind() throws Exception {
    AtomicInteger fired = new AtomicInteger();
    // 200 delays of 1 ms each; the loop below waits up to 10 s for all of them to fire and for the
    // entries to clear.
    for (int i = 0; i < 200; i++) Time.TimeDelay.delay(0.001f, fired::incrementAndGet);
    long end = System.currentTimeMillis() + 10000;
    // Both conditions are awaited, since an entry could still be present after its runnable has
    // fired.
    while ((fired.get() < 200 || !Time.TimeDelay.getTimeRunnables().isEmpty()) && System.currentTimeMillis() < end) {
      Thread.sleep(10);
    }
    assertEquals(200, fired.get());
    assertEquals(0, Time.TimeDelay.getTimeRunnables().size()); // each removed itself after it was added
  }

  @Test
  public void randomDrawsEveryValueBelowItsBound() {
    Set<Integer> drawn = new HashSet<>();
    // 300 draws with bound 2 are expected to yield both 0 and 1.
    for (int i = 0; i < 300; i++) drawn.add(Probability.random(2));
    assertEquals(2, drawn.size());

    int[] counts = new int[4]; // each of four values about equally often
    // 4000 draws over four values average 1000 each; 800 to 1200 allows a 20% swing either way.
    for (int i = 0; i < 4000; i++) counts[Probability.random(4)]++;
    for (int count : counts) assertTrue(Arrays.toString(counts), count > 800 && count < 1200);
  }
}
