/*
 * Main screen reached from the splash: on creation it schedules a repeating alarm that broadcasts
 * to UpdateNotificationReceiver, loads a banner and an interstitial ad, reports a screen view to
 * Google Analytics and wires the check button. Pressing the button leads to the Update screen,
 * either at once or, when the interstitial has loaded, after the user closes it through
 * onAdClosed. Both routes set the Global jump flag to "Yes" before starting Update and finishing,
 * while onCreate itself resets the flag to "No".
 */
package com.solvefen.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import samsung.upgrade.android.free.R;

public class AndroidUpdate extends Activity {

	private PendingIntent pendingIntent;

	private AdView adView;
	public static final String TAG = "UPDATE";
	public static final boolean DEBUG_MODE = false;
	private InterstitialAd interstitialAds = null;

	/**
	 * Shows without checking isLoaded, so callers must check first, as the button handler does;
	 * closing the ad then continues through onAdClosed.
	 */
	public void showInterstitial() {
		interstitialAds.show();
	}

	public void onResume() {
		super.onResume();
		adView.resume();
	}

	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}

	// Method to start the service
	private void startRepeatingNotification() {
		Intent myIntent = new Intent(this, UpdateNotificationReceiver.class);
		// Request code 0 and no flags return the same PendingIntent on every launch, and
		// AlarmManager cancels an existing alarm for a matching intent before setting a new one,
		// so repeated launches reschedule the alarm rather than stack copies of it.
		pendingIntent = PendingIntent.getBroadcast(this, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// interval in which the service is scheduled: 3 hours
		long notifyTimeInterval = 3 * AlarmManager.INTERVAL_HOUR;
		// RTC does not wake the device and inexact repeating lets the system batch deliveries; the
		// first broadcast is due immediately, then about every 3 hours (3 × 3,600,000 = 10,800,000
		// ms).
		alarmManager.setInexactRepeating(AlarmManager.RTC,
				System.currentTimeMillis(), notifyTimeInterval, pendingIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.androidupdate);

		// call the service every 3 hours after the app is launched - for the
		// first time.
		startRepeatingNotification();

		// ------INTERISTITIAL ADDS---

		((Global) getApplicationContext()).setJump2Activity("No");

		// configure test deviced
		adView = (AdView) findViewById(R.id.adViews);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
		adView.loadAd(adRequest);
		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getString(R.string.admob_interistitial_id));
		AdRequest adr = new AdRequest.Builder().build();
		interstitialAds.loadAd(adr);
		interstitialAds.setAdListener(new AdListener() {
			public void onAdLoaded() {
			}

			public void onAdClosed() {
				((Global) getApplicationContext()).setJump2Activity("Yes");
				Intent nextScreen = new Intent(getApplicationContext(),
						Update.class);
				startActivity(nextScreen);
				finish();
			}

		});
		// ----INTERISTITIAL ADDS---//

		// ----ANALYTICS-------
		Tracker t = GoogleAnalytics.getInstance(this).newTracker(
				R.string.analitycs_property_id);
		t.setScreenName("Update First Screen");
		t.send(new HitBuilders.AppViewBuilder().build());

		// ----ANALYTICS-------//

		findViewById(R.id.fullscreen_content);

		Button btcheckdevice = (Button) findViewById(R.id.check_version);

		// ---Update----wifi screen----

		btcheckdevice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// If the ad is still loading or failed, the user is not held back: the else branch
				// does the same navigation that onAdClosed would.
				if (interstitialAds.isLoaded())
					showInterstitial();
				else {
					((Global) getApplicationContext()).setJump2Activity("Yes");
					Intent nextScreen = new Intent(getApplicationContext(),
							Update.class);
					startActivity(nextScreen);
					finish();
				}
			}
		});

	}

}
