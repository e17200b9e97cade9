/*
 * Checks the update notification path. AndroidUpdate schedules an alarm whose firing starts
 * UpdateNotificationService, which must post a notification that opens Update. The service must
 * post nothing when run again straight away or when offline. The throttle in
 * FruitySharedPreferences is also tested on its own.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;

import com.solvefen.android.util.FruitySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import samsung.upgrade.android.free.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateNotificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager manager = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);
	private final ShadowNotificationManager notifications = shadowOf(manager);

	@Test
	public void alarmStartsServiceThatPostsNotificationOpeningUpdate() {
		Robolectric.buildActivity(AndroidUpdate.class).setup();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Firing the earliest alarm and idling the main looper delivers the broadcast, whose
		// receiver starts the service.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		Intent service = shadowOf(app).getNextStartedService();
		runService(service);

		Notification notification = notifications.getNotification(0);
		assertEquals(app.getString(R.string.notif_message),
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(Update.class.getName(), shadowOf(notification.contentIntent).getSavedIntent()
				.getComponent().getClassName());

		// With the list emptied, a zero count after the second run proves that run posted nothing
		// new.
		manager.cancelAll();
		runService(service);
		assertEquals(0, notifications.size());
	}

	@Test
	public void belowJellyBeanTheNotificationStillOpensUpdate() {
		// API 15 makes the service take any pre-Jelly Bean path; the finally restores the real
		// level for later tests.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT",
				Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
		try {
			runService(new Intent(app, UpdateNotificationService.class));
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", RuntimeEnvironment.getApiLevel());
		}
		assertEquals(Update.class.getName(), shadowOf(notifications.getNotification(0).contentIntent)
				.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void timeToShowOnlyOnceTheSecondsHavePassed() throws InterruptedException {
		assertTrue(FruitySharedPreferences.isTimeToShowNotification(1, app));
		assertFalse(FruitySharedPreferences.isTimeToShowNotification(1, app));
		// With a one-second interval, the second call follows almost at once, a gap under 1000 ms,
		// so it is refused. After sleeping 1000 ms the gap is not below 1000, so the third call
		// passes.
		Thread.sleep(1000);
		assertTrue(FruitySharedPreferences.isTimeToShowNotification(1, app));
	}

	@Test
	public void offlinePostsNone() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		runService(new Intent(app, UpdateNotificationService.class));
		assertEquals(0, notifications.size());
	}

	/**
	 * startCommand(0, 1) passes no flags and start id 1, as a first start would.
	 */
	private static void runService(Intent intent) {
		Robolectric.buildService(UpdateNotificationService.class, intent).create().startCommand(0, 1);
	}
}
