/*
 * Tests the Update screen: its report text, the check button's progress and result dialogs, going
 * back, and leaving mid-check. Online, a connecting progress dialog shows for exactly 5 seconds
 * before result1, and a later check gives result2. Offline, result2 comes after 3 seconds.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import samsung.upgrade.android.free.R;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@Test
	public void reportShowsDeviceWithSectionEntriesIndented() {
		Activity update = Robolectric.buildActivity(Update.class).setup().get();
		String report = ((TextView) update.findViewById(R.id.android_value)).getText().toString();
		// The expected text puts each section's name on its own line, with its entries indented
		// two spaces beneath it; the report is the failure message.
		assertTrue(report, report.contains("\n  Model: " + Build.MODEL + "\n"));
		assertTrue(report, report.contains("\nAndroid\n  Version: " + Build.VERSION.RELEASE + "\n"));
	}

	@Test
	public void onlineCheckFindsResult1OnceThenResult2AndBackReturns() {
		Activity update = Robolectric.buildActivity(Update.class).setup().get();
		update.findViewById(R.id.updatebutton).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(update.getString(R.string.connecting), shadowOf(progress).getMessage());
		// Idling 4999 ms and then 1 ms pins the check to exactly 5000 ms: still in progress just
		// before, with the result right at it.
		idle(4999);
		assertTrue(progress.isShowing());
		idle(1);
		assertResult(update.getString(R.string.result1));

		// A second tap on the same screen must give result2, so result1 appears only once.
		update.findViewById(R.id.updatebutton).performClick();
		idle(5000);
		assertResult(update.getString(R.string.result2));

		// Back must both finish Update and start AndroidUpdate.
		update.onBackPressed();
		assertTrue(update.isFinishing());
		assertEquals(AndroidUpdate.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void offlineCheckGivesResult2After3s() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity update = Robolectric.buildActivity(Update.class).setup().get();
		update.findViewById(R.id.updatebutton).performClick();
		idle(3000);
		assertResult(update.getString(R.string.result2));
	}

	@Test
	public void leavingDuringTheCheckShowsNoResultLater() {
		ActivityController<Update> controller = Robolectric.buildActivity(Update.class).setup();
		controller.get().findViewById(R.id.updatebutton).performClick();
		controller.get().onBackPressed();
		// The screen is destroyed before the 5 seconds pass; the latest alert dialog must still be
		// the progress dialog, so no result dialog was made.
		controller.pause().stop().destroy();
		idle(5000);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * ProgressDialog is also an AlertDialog, so if only the progress dialog was shown, the title
	 * check fails.
	 */
	private static void assertResult(String message) {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Update Status", dialog.getTitle().toString());
		assertEquals(message, dialog.getMessage().toString());
	}
}
