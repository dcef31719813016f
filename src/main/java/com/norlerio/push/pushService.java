/*
 * Started service that restarts the reminder sequence: each start with an intent schedules an
 * AlarmReceiver broadcast four hours out with the extra reset to 0.
 */
package com.norlerio.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.Time;

public class pushService extends Service {
	
	private Time mLastTime = null;
	private boolean mWasPush = false;
	
	private final long mOneDay = 1000 * 60 * 60 * 24;
	
	private void setAlarm(){
		Time nowTime = new Time();
		nowTime.setToNow();
		// toMillis normalizes an hour past 23 into the next day.
		nowTime.hour += 4;
		
		long nAlarTime = nowTime.toMillis(true);

		Intent alarmIntent = new Intent(this, AlarmReceiver.class);
		alarmIntent.putExtra("com.evnetia.burgertycoon2", 0);
		
		PendingIntent sender = PendingIntent.getBroadcast(this, 0, alarmIntent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
		// Same target and request code as the receiver's own alarms, so this replaces any alarm
		// still pending.
		am.set(AlarmManager.RTC_WAKEUP, nAlarTime, sender);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent mIntent, int flags, int startId) {
		if( null != mIntent){
			setAlarm();
		}
		
		super.onStartCommand(mIntent, flags, startId);
		
		// If the process is killed, the system restarts the service and redelivers the last
		// intent, which schedules the alarm again.
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onCreate(){
		super.onCreate();
	}
}
