package com.solvefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update flag and the time of the last notification, kept in the app's SharedPreferences.
 */
public class FruitySharedPreferences {

	private static final String PREFS_NAME = "update_prefs";
	private static final String UPDATE_AVAILABLE = "update_available";
	private static final String LAST_NOTIFICATION = "last_notification";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * True until saveUpdateAvailable stores false.
	 */
	public static boolean isUpdateAvailable(Context context) {
		// Defaults to true, so an update counts as available until false is stored.
		return getPrefs(context).getBoolean(UPDATE_AVAILABLE, true);
	}

	public static void saveUpdateAvailable(Context context, boolean available) {
		// apply() writes in the background; reads in this process see the new value at once.
		getPrefs(context).edit().putBoolean(UPDATE_AVAILABLE, available).apply();
	}

	/**
	 * True when at least the given seconds have passed since it last answered true (nothing stored
	 * counts as long ago); it then stores now.
	 */
	public static boolean isTimeToShowNotification(float seconds, Context context) {
		SharedPreferences prefs = getPrefs(context);
		long now = System.currentTimeMillis();
		// With nothing stored, 0 is used and the first call passes. For example, 1.5 seconds needs
		// 1500 ms to have passed.
		if (now - prefs.getLong(LAST_NOTIFICATION, 0) < seconds * 1000) {
			return false;
		}
		// Only a call that answers true moves the stored time.
		prefs.edit().putLong(LAST_NOTIFICATION, now).apply();
		return true;
	}
}
