/*
 * Tests reminders: finishing the game starts pushService, which sets one alarm, and firing that
 * alarm posts notification 1000 and schedules the next. at() fixes the wall clock in January 2024,
 * and fire() clears notifications, moves the clock to the alarm, fires it and expects exactly one
 * alarm to remain. The expected waits grow to 1, 3, 5 and then 7 days with messages 1, 2 and then
 * 3, and an alarm falling at 23:00 or later is moved to 08:00 without posting anything.
 */
package com.norlerio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.Play;
import com.evnetia.burgertycoon2.R;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

/** Reminders: the service the destroyed game starts, the alarm it sets and what the receiver does when it fires. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  /**
   * Hour and day in milliseconds.
   */
  private static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
  private final Application app = RuntimeEnvironment.getApplication();
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  private final ShadowNotificationManager notifications = shadowOf(manager);

  @Test
  public void destroyingTheGameSetsAReminderThatPostsTheNotificationAndTheNextAlarm() throws Exception {
    // 10:10 on 10 January 2024.
    SystemClock.setCurrentTimeMillis(at(10, 10, 0));
    Play play = Play.start();
    // Finishing the activity is what starts pushService.
    play.driver.finish();
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(pushService.class.getName(), started.getComponent().getClassName());
    // Starts the service by hand with the intent the activity sent.
    Robolectric.buildService(pushService.class, started).create().startCommand(0, 1);

    long trigger = alarms.peekNextScheduledAlarm().triggerAtTime;
    // The trigger is measured against uptimeMillis and must fall within a second short of four
    // hours.
    long wait = trigger - SystemClock.uptimeMillis();
    assertTrue("fires four hours on, not after " + wait + " ms", wait > 4 * HOUR - 1000 && wait <= 4 * HOUR);
    // After the first reminder the next comes one day later, and its intent carries extra 1; a
    // reminder moved to the morning leaves it at 0.
    assertEquals(trigger + DAY, fire());
    assertEquals(1, extra());

    // Reminders are posted under id 1000.
    Notification n = notifications.getNotification(1000);
    assertEquals(app.getString(R.string.app_name), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(app.getString(R.string.app_message1), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(R.drawable.icon, n.getSmallIcon().getResId());
    // Tapping the notification opens MainActivity.
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
  }

  @Test
  public void eachReminderTellsTheNextMessageAndWaitsLongerUpToAWeek() {
    startService(1, 10, 0);
    // Message 3 repeats, and the wait stops growing at 7 days.
    int[] messages = {R.string.app_message1, R.string.app_message2, R.string.app_message3, R.string.app_message3, R.string.app_message3};
    int[] days = {1, 3, 5, 7, 7};
    for (int i = 0; i < messages.length; i++) {
      long fired = alarms.peekNextScheduledAlarm().triggerAtTime;
      // Each next alarm lands days[i] days after the one just fired.
      assertEquals("reminder " + i, fired + days[i] * DAY, fire());
      assertEquals(app.getString(messages[i]), text());
    }
  }

  @Test
  public void remindersComeFromEightToElevenAtNightAndAreOtherwiseMovedToEight() {
    startService(1, 18, 59);
    // 18:59 plus four hours is 22:59, inside the hours when reminders are shown.
    fire(); // 22:59
    assertEquals(app.getString(R.string.app_message1), text());

    startService(2, 19, 0);
    assertEquals(at(3, 8, 0), fire()); // 23:00: moved to 08:00 the next morning, still the first message
    assertNull(text());
    // Extra 0 after a moved alarm, so the 08:00 firing still sends message 1.
    assertEquals(0, extra());
    fire();
    assertEquals(app.getString(R.string.app_message1), text());

    startService(3, 23, 0);
    assertEquals(at(4, 8, 0), fire()); // 03:00: moved to 08:00 the same morning
    assertNull(text());
  }

  /** A time on the given day of January 2024 (no daylight saving change near it). */
  private static long at(int day, int hour, int minute) {
    // Built in the default time zone; months are zero-based, so Calendar.JANUARY is used rather
    // than 1.
    return new GregorianCalendar(2024, Calendar.JANUARY, day, hour, minute).getTimeInMillis();
  }

  /** Android starts the service (as MainActivity.onDestroy asks) at the given time. */
  private void startService(int day, int hour, int minute) {
    SystemClock.setCurrentTimeMillis(at(day, hour, minute));
    Robolectric.buildService(pushService.class, new Intent(app, pushService.class)).create().startCommand(0, 1);
  }

  /** Fires the alarm at its time, the player having cleared the last notification; returns the next alarm's time. */
  private long fire() {
    // Clearing first lets text() see only what this firing posts.
    manager.cancelAll();
    ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    SystemClock.setCurrentTimeMillis(alarm.triggerAtTime);
    alarms.fireAlarm(alarm);
    // Runs the receiver's work posted to the main looper.
    shadowOf(Looper.getMainLooper()).idle();
    // Exactly one alarm must remain: the fired one is replaced, not added to.
    assertEquals(1, alarms.getScheduledAlarms().size());
    return alarms.peekNextScheduledAlarm().triggerAtTime;
  }

  private int extra() {
    // -1 when the extra is absent.
    return shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getIntExtra("com.evnetia.burgertycoon2", -1);
  }

  private String text() {
    Notification n = notifications.getNotification(1000);
    // null when notification 1000 is not showing.
    return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }
}
