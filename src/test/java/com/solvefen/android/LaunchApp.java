/*
 * Drives the app under Robolectric the way a user and the device would, and prints what appears.
 * launch starts the launcher activity, then taps each named view in turn. After each start or tap,
 * step advances the main looper six seconds, fires alarms now due, runs the services they started
 * and prints new notifications. It then follows any activity the app started, which re-enters
 * start. The fields carry the current screen, the alarms already fired and the count of
 * notifications printed across these steps.
 */
package com.solvefen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Starts the app as a device would, under Robolectric: -Dtaps lists view id names to tap in order,
 * -Doffline=true leaves no active network. Prints each screen, dialog and notification.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Alarms already fired, so an alarm still listed as scheduled on a later step is not fired
	 * again.
	 */
	private final Set<ScheduledAlarm> delivered = new HashSet<>();
	private ActivityController<? extends Activity> screen;
	/**
	 * Count of notifications already printed, so each step prints only those posted since.
	 */
	private int notificationsShown;

	@Test
	public void launch() throws Exception {
		if (Boolean.getBoolean("offline")) {
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
		}
		start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		String taps = System.getProperty("taps", "");
		// An unset or empty property gives no taps, because splitting an empty string would yield
		// one empty name.
		for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
			int id = app.getResources().getIdentifier(name.trim(), "id", app.getPackageName());
			// getIdentifier returns 0 for an unknown name; both that case and a view absent from
			// the current screen are reported and skipped, not failed.
			View view = id == 0 ? null : screen.get().findViewById(id);
			if (view == null) {
				System.out.println("\n== no view " + name + " on this screen");
				continue;
			}
			System.out.println("\n== tap " + name);
			view.performClick();
			step();
		}
	}

	private void start(Intent intent) throws Exception {
		// The old screen is paused and stopped as another comes to the front, and destroyed only
		// if it called finish.
		if (screen != null) {
			screen.pause().stop();
			if (screen.get().isFinishing()) {
				screen.destroy();
			}
		}
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		screen = Robolectric.buildActivity(type, intent).setup();
		print();
		step();
	}

	/** Lets time pass, then does what the device does next and prints what shows. */
	private void step() throws Exception {
		// Six seconds lets delayed main-looper work run, such as the three-second splash delay
		// NavigationTest expects.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// A copy is iterated because firing can change the scheduled list; only alarms whose time
		// is now or past fire.
		for (ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarms).getScheduledAlarms())) {
			if (alarm.getTriggerAtMs() <= System.currentTimeMillis() && delivered.add(alarm)) {
				System.out.println("\n== alarm due");
				shadowOf(alarms).fireAlarm(alarm);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		// Robolectric only records started services, so each one is built, created and given one
		// start command here.
		for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
			System.out.println("== service " + service.getComponent().getShortClassName());
			Robolectric.buildService(Class.forName(service.getComponent().getClassName())
					.asSubclass(Service.class), service).create().startCommand(0, 1);
		}
		printNotifications();
		Intent next = shadowOf(app).getNextStartedActivity();
		if (next != null) {
			start(next);
		} else {
			print();
		}
	}

	private void print() {
		System.out.println("\n== screen " + screen.get().getClass().getSimpleName());
		printTexts(screen.get().getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("-- dialog");
			printTexts(dialog.getWindow().getDecorView());
		}
	}

	private void printNotifications() {
		NotificationManager manager = (NotificationManager) app
				.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(manager).getAllNotifications();
		// Skips notifications printed in earlier steps; e.g. with 3 posted and 2 shown, only the
		// third prints.
		for (Notification notification : all.subList(notificationsShown, all.size())) {
			System.out.println("-- notification: "
					+ notification.extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		notificationsShown = all.size();
	}

	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
