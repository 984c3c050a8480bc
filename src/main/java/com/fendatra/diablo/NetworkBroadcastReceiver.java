/*
 * Schedules the daily reminder that AlarmReceiver handles. Any broadcast this receiver gets calls
 * startAlarm. That method first checks with FLAG_NO_CREATE whether a matching PendingIntent
 * already exists. Only when none does, it registers a repeating RTC_WAKEUP alarm every 24 hours,
 * starting at 09:00 on the current day.
 */
package com.fendatra.diablo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
	 */
	public static final int AT = 24*60*60*1000;//24H;
	private static Date startDate = null;
	private final String TAG = this.getClass().getSimpleName();
	
	
	public static void startAlarm(Context ctx) {
		String ACTION = ctx.getPackageName()+".AlarmAction";
		AlarmManager alarm = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(ctx, AlarmReceiver.class);
        intent.setAction(ACTION);
        // The match uses the component, the action and request code 0. A non-null result means the
        // alarm is already set, so repeated broadcasts keep the existing schedule.
        PendingIntent sender = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_NO_CREATE);
		if (sender == null) {
			sender = PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			startDate = getAlarmStartTime(ctx);//get AlarmDate
			alarm.setRepeating(AlarmManager.RTC_WAKEUP, startDate.getTime(), AT, sender);//执行
			
		}
	}
	/**
	 * Formats today's date, appends " 09:00:00" and parses it back. For example, any time today
	 * gives 09:00 today in local time. If it is already past nine, the trigger time is in the
	 * past, so AlarmManager fires it promptly. If parsing fails, the current time is returned.
	 */
	public static Date getAlarmStartTime(Context ctx) {
		SimpleDateFormat sdf = null;
        String time = "09:00:00";//9点
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        time = sdf.format(date)+" "+time;
      
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
        try{
              date = sdf.parse(time);
        }catch(Exception e){
              e.printStackTrace();                         
        }
        return date;
	}
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		startAlarm(ctx);
	}


}
