package com.solvefen.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm set by AndroidUpdate and starts UpdateNotificationService.
 */
public class UpdateNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts the service on every delivery of the alarm, whatever the intent carries.
		context.startService(new Intent(context, UpdateNotificationService.class));
	}
}
