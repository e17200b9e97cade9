/*
 * Walks the launch path. The launcher intent must name SplashScreenActivity, and its three texts
 * must match their string resources. After 2.9 seconds of main-looper time nothing has started; by
 * 3 seconds AndroidUpdate starts and the splash is finishing. Tapping check_version on
 * AndroidUpdate must then start Update.
 */
package com.solvefen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import samsung.upgrade.android.free.R;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void splashOpensMainScreenAfter3sWhoseButtonOpensUpdate() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		assertEquals(app.getString(R.string.app_title_top), text(splash, R.id.tv_app_title_top));
		assertEquals(app.getString(R.string.app_title_bottom), text(splash, R.id.tv_app_title_bottom));
		assertEquals(app.getString(R.string.splash_description),
				text(splash, R.id.tv_splash_description));

		// Idling 2900 ms and then 100 ms pins the delay to the 3000 ms mark: a shorter delay fails
		// the null check, and a longer one leaves main null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent main = shadowOf(app).getNextStartedActivity();
		assertEquals(AndroidUpdate.class.getName(), main.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The intent the splash sent is used to build the next screen, as a device would deliver
		// it.
		Activity androidUpdate = Robolectric.buildActivity(AndroidUpdate.class, main).setup().get();
		androidUpdate.findViewById(R.id.check_version).performClick();
		assertEquals(Update.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * The view must be a TextView; an id missing from the layout gives a NullPointerException.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
