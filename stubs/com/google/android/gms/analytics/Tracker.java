// Stand-in for the analytics tracker: each screen view and hit is written to the log, nothing more.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private static final String TAG = "Analytics";

	public void setScreenName(String screenName) {
		Log.i(TAG, "screen " + screenName);
	}

	public void send(Map<String, String> params) {
		Log.i(TAG, "hit " + params);
	}
}
