/*
 * Handles the app's reminder alarms: in the daytime window it posts a notification and schedules
 * the next alarm further out, and at night it moves the alarm on to 8 in the morning. One int
 * extra carries the state between alarms: it picks the message and the gap before the next alarm,
 * and setNextAlarm raises it by one each time.
 */
package com.norlerio.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.Time;
import android.util.Log;

import com.evnetia.burgertycoon2.MainActivity;
import com.evnetia.burgertycoon2.R;

public class AlarmReceiver extends BroadcastReceiver {

	
	private Context mCtx = null;
	@Override
	public void onReceive(Context ctx, Intent intent) {
		mCtx = ctx;

		Time nowTime = new Time();
		nowTime.setToNow();
		// Hours 8 through 22 count as daytime; an alarm at 23:00 or before 8:00 is moved, not
		// shown.
		if(nowTime.hour < 23 && nowTime.hour >= 8){
			
			nativePush( ctx , intent);
			
			setNextAlarm(ctx, intent);
		}
		else{
			Log.e("onReceive", "reset");
			resetAlarm(ctx, intent);						
		}
	}
	
	private void nativePush(Context ctx, Intent intent){
				
		String strEvent = ctx.getResources().getString(R.string.app_name);
		String strMsg;
		NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancelling and reusing id 1000 keeps at most one reminder on screen.
		manager.cancel(1000);
		
		int icon = R.drawable.icon;
		CharSequence tickerText = strEvent;
		
		int nIndex = intent.getIntExtra("com.evnetia.burgertycoon2", 0);
		
		// Index 0 and 1 pick the first two messages; 2 or more all give the third.
		if(nIndex == 0)	strMsg = ctx.getString(R.string.app_message1);
		else if(nIndex == 1) strMsg = ctx.getString(R.string.app_message2);
		else strMsg = ctx.getString(R.string.app_message3);

		long when = System.currentTimeMillis();
		Intent notIntent = new Intent(ctx, MainActivity.class);
		notIntent.setAction(Intent.ACTION_MAIN);
		notIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is needed to start an activity from a receiver's context.
		notIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, notIntent,
		        0);

		  Notification notification = new Notification.Builder(ctx)
		  	.setContentTitle(tickerText)
		  	.setContentText(strMsg)
		  	.setSmallIcon(icon)
		  	.setWhen(when)
		  	.setContentIntent(contentIntent)
		  	.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
		  	.build();
		  
		  // Removes the notification once the user taps it.
		  notification.flags = Notification.FLAG_AUTO_CANCEL;
		  manager.notify(1000, notification);
	}
	
	private SharedPreferences getSharedPreferences(String string, int modePrivate) {
		return null;
	}

	private void resetAlarm(Context ctx, Intent intent){
		
		Time nowTime = new Time();
		nowTime.setToNow();

		if(nowTime.hour < 8){
			// Before 8 the hour becomes 8 the same day, e.g. 3:40 goes to 8:40; the minutes are
			// kept.
			nowTime.hour += 8 - nowTime.hour;
		} 
		else{
			// Otherwise the hour is 23, and 23 + 9 = 32 rolls over to 8 the next day when toMillis
			// normalizes it.
			nowTime.hour += 9;
		}
		
		long nAlarTime = nowTime.toMillis(true);
		
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		am.set(AlarmManager.RTC_WAKEUP, nAlarTime, sender);
		
	}	
	
	private void setNextAlarm(Context ctx, Intent intent){
			
		int day[] = { 1, 3, 5, 7 };	

		// The extra grows by one per shown reminder and is clamped at 3, so the gaps run 1, 3, 5,
		// then 7 days for every later one.
		int nDays = intent.getIntExtra("com.evnetia.burgertycoon2", 0);
		if (nDays > 3)
			nDays = 3;

		Time nowTime = new Time();
		nowTime.setToNow();
		nowTime.monthDay += day[nDays];
		
		long nAlarTime = nowTime.toMillis(true);
		
		// nativePush has already read the old value, so the message and the gap use the same
		// index.
		intent.putExtra("com.evnetia.burgertycoon2", (nDays + 1) );
		
		// Request code 0 with FLAG_UPDATE_CURRENT matches the existing alarm and swaps in the new
		// extra.
		PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		am.set(AlarmManager.RTC_WAKEUP, nAlarTime, sender);
		
	}
	
	
	
}
