/*
 * Shows a reminder notification when the repeating alarm set by
 * NetworkBroadcastReceiver.startAlarm fires. It reads the lastLogonTime that MainActivity.onCreate
 * saves in the "login_record" preferences and turns the gap into whole days. From three to six
 * days it picks one of three messages at random; seven days or more gives one fixed message; under
 * three days it shows nothing. Each notification opens MainActivity when tapped.
 */
package com.fendatra.diablo;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
	private NotificationManager mNotificationManager = null;
	private final String TAG = this.getClass().getSimpleName();


	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The manager is fetched lazily on the first broadcast, and setNotification depends on it,
		// so setNotification works only after this block has run.
		if (mNotificationManager == null) {
		    mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// This must match the action that startAlarm puts on its intent; broadcasts with any other
		// action are ignored.
		String ACTION = context.getPackageName()+".AlarmAction";
		if (intent.getAction().equals(ACTION)) {
			SharedPreferences sp = context.getSharedPreferences("login_record", Context.MODE_PRIVATE);  
			// If no logon was ever recorded, the default of 0 makes the gap very large, so the
			// seven-or-more branch is taken.
			long lastLogonTime = sp.getLong("lastLogonTime", 0); 
	        // Integer division truncates partial days, so a gap of 4.5 days gives 4 and takes the
	        // random branch.
	        long days = (System.currentTimeMillis() - lastLogonTime) / AlarmManager.INTERVAL_DAY;
	        if(days >= 3 && days < 7) {
	            Random rand = new Random(System.currentTimeMillis());
	            int oneRand = rand.nextInt(3);
	            switch (oneRand) {
	            case 0:
	            	setNotification(context, "大菠萝挂机", "大菠萝挂机", "你的神秘礼物再不领就要被偷走了！快回来啊！");
	                break;
	            case 1:
	                setNotification(context, "大菠萝挂机", "大菠萝挂机", "今天你的邮箱收到一份神秘礼物，快来领取啊！");
	                break;
	            case 2:
	                setNotification(context, "大菠萝挂机", "大菠萝挂机", "闲不？来幸运转盘试试手气，发布了好多超牛的奖品哦!");
	                break;
	            default:
	                break;
	            }
	        } else if(days >= 7) {
	            setNotification(context, "大菠萝挂机", "大菠萝挂机", "今天有人在聊天室说到你，快回来看看他们说了什么？？");
	        }
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setNotification(Context context,String ticker,String title,String text) {
        Notification notification = new Notification();
        notification.icon = R.drawable.icon;
        notification.tickerText = ticker;
        notification.defaults = Notification.DEFAULT_SOUND;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
          
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // Tapping launches MainActivity; FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pending = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT); 
      
        notification.setLatestEventInfo(context, title, text, pending);
      
        // Using the current time, truncated to int, as the id gives each notification its own id,
        // so a new reminder does not replace an older one still showing.
        mNotificationManager.notify((int)System.currentTimeMillis(), notification);
	}
}
