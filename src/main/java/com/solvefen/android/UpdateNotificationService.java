package com.solvefen.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.solvefen.android.util.FruitySharedPreferences;

import java.util.Random;

import samsung.upgrade.android.free.R;

/**
 * Started by the repeating alarm; posts an update notification at a random interval, and only with
 * Internet access.
 */
public class UpdateNotificationService extends Service {

	private NotificationManager mManager;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		super.onStartCommand(intent, flags, startId);

		Context ctx = getApplicationContext();
		// check the time to show the notification

		Intent intent1;
		PendingIntent pendingNotificationIntent;
		ConnectionDetector cd;
		Boolean isInternetPresent = false;
		// creating connection detector class instance
		cd = new ConnectionDetector(getApplicationContext());

		// get Internet status
		isInternetPresent = cd.isConnectingToInternet();

		// random time to show the notification
		// 48 to 240 hours
		int hoursStart = 48;
		int hoursEnd = 240;
		// nextInt(240 - 48 + 1) gives 0..192, so the result is 48..240 hours inclusive.
		int nextTimeToShowInHours = new Random().nextInt(hoursEnd - hoursStart + 1)
				+ hoursStart;
		// For example, 48 h gives 172,800 s; the maximum, 240 h = 864,000 s, fits easily in an int
		// before conversion.
		float nextTimeToShowInSeconds = nextTimeToShowInHours * 60 * 60;
		// A new random interval is drawn on every run and passed to the stored-time check.
		if (FruitySharedPreferences.isTimeToShowNotification(
				nextTimeToShowInSeconds, getApplicationContext()) && isInternetPresent) {
			mManager = (NotificationManager) getApplicationContext()
					.getSystemService(NOTIFICATION_SERVICE);
			intent1 = new Intent(getApplicationContext(), Update.class);

			//---app should be loaded (not created) each time the notification is triggered
			intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes
			// its intent.
			pendingNotificationIntent = PendingIntent.getActivity(
					getApplicationContext(), 0, intent1,
					PendingIntent.FLAG_UPDATE_CURRENT);

			//---code added for lower version
			Notification notif;
			int currentapiVersion = Build.VERSION.SDK_INT;
			// Notification.Builder.build() needs Jelly Bean, so older releases use the support
			// library's builder, which also gives them the content view and the intent.
			if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN) {
				notif = new NotificationCompat.Builder(ctx)
						.setTicker(getResources().getString(R.string.notif_message))
						.setContentText(getResources().getString(R.string.notif_message))
						.setSmallIcon(R.drawable.ic_launcher)
						.setWhen(System.currentTimeMillis())
						.setContentIntent(pendingNotificationIntent).getNotification();
			} else {
				Uri defaultRingtoneUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				notif = new Notification.Builder(ctx)
						.setContentText(getResources().getString(R.string.notif_message))
						.setSmallIcon(R.drawable.ic_launcher)
						.setPriority(Notification.PRIORITY_HIGH)
						.setSound(defaultRingtoneUri)
						.setWhen(System.currentTimeMillis())
						.setContentIntent(pendingNotificationIntent).build();
			}

			notif.flags |= Notification.FLAG_AUTO_CANCEL;
			// Fixed id 0, so a new notification replaces the previous one rather than adding
			// another.
			mManager.notify(0, notif);

		}

		// The work is done, so the service stops until the next alarm.
		stopSelf(startId);
		// Not restarted if the process is killed; the next alarm starts it again.
		return START_NOT_STICKY;

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

}
