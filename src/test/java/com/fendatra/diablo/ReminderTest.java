package com.fendatra.diablo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	/**
	 * 60 * 60 * 1000 = 3,600,000 ms.
	 */
	private static final long HOUR = 60 * 60 * 1000L;
	private static final String ALARM_ACTION = "com.fendatra.diablo.AlarmAction";
	private static final String SEVEN_DAYS = "今天有人在聊天室说到你，快回来看看他们说了什么？？";

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	private List<ScheduledAlarm> alarmsAfterConnectivityChange() {
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The broadcast is delivered on the main looper, so it must be idled before alarms are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
	}

	private void launchedHoursAgo(long hours) {
		app.getSharedPreferences("login_record", Context.MODE_PRIVATE).edit()
				.putLong("lastLogonTime", System.currentTimeMillis() - hours * HOUR).commit();
	}

	private List<Notification> posted() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private List<Notification> notificationsAfter(String action) {
		new AlarmReceiver().onReceive(app, new Intent(action));
		return posted();
	}

	private static String text(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void connectivityChangeSchedulesOneDailyAlarmAtNine() {
		List<ScheduledAlarm> alarms = alarmsAfterConnectivityChange();
		assertEquals(1, alarms.size());
		ScheduledAlarm alarm = alarms.get(0);
		// The expected trigger is today at 09:00 local time, even when that hour has already
		// passed.
		Calendar nine = Calendar.getInstance();
		nine.set(Calendar.HOUR_OF_DAY, 9);
		nine.set(Calendar.MINUTE, 0);
		nine.set(Calendar.SECOND, 0);
		nine.set(Calendar.MILLISECOND, 0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(nine.getTimeInMillis(), alarm.getTriggerAtMs());
		// 86,400,000 ms = 24 hours, a daily repeat.
		assertEquals(86400000L, alarm.getIntervalMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(ALARM_ACTION, fired.getAction());

		// A second connectivity change still leaves one alarm, so scheduling replaces the alarm
		// rather than adding another.
		assertEquals(1, alarmsAfterConnectivityChange().size());
	}

	@Test
	public void firedAlarmAfterFourDaysPostsAComebackNotification() throws Exception {
		launchedHoursAgo(4 * 24);
		// Sending the stored PendingIntent plays the alarm firing; idling delivers it to the
		// receiver.
		alarmsAfterConnectivityChange().get(0).operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, posted().size());
		Notification notification = posted().get(0);
		assertEquals(R.drawable.icon, notification.icon);
		assertTrue(text(notification), List.of("你的神秘礼物再不领就要被偷走了！快回来啊！", "今天你的邮箱收到一份神秘礼物，快来领取啊！",
				"闲不？来幸运转盘试试手气，发布了好多超牛的奖品哦!").contains(text(notification)));
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
	}

	@Test
	public void daysSinceTheLastLaunchChooseTheText() {
		// 71 hours is still under three days, so no notification is posted.
		launchedHoursAgo(71);
		assertTrue(notificationsAfter(ALARM_ACTION).isEmpty());
		launchedHoursAgo(8 * 24);
		// Even when a notification is due, an action other than the alarm one posts nothing.
		assertTrue(notificationsAfter("other.Action").isEmpty());
		List<Notification> posted = notificationsAfter(ALARM_ACTION);
		assertEquals(1, posted.size());
		assertEquals(SEVEN_DAYS, text(posted.get(0)));
	}

	@Test
	public void noStoredLaunchCountsAsSevenDaysOrMore() {
		// With no stored lastLogonTime, the receiver picks the seven-day text.
		assertEquals(SEVEN_DAYS, text(notificationsAfter(ALARM_ACTION).get(0)));
	}
}
