// Stand-in for the analytics service, which can't be had here: each event is written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

	public static class Param {
		public static final String ITEM_NAME = "item_name";
	}

	public static class Event {
		public static final String VIEW_ITEM = "view_item";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		// New per call; the real one is shared.
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.i("Analytics", "event " + name + " " + params);
	}
}
