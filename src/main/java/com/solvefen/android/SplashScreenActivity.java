/*
 * Splash screen that races an interstitial ad against a 3-second timer. If the ad loads while the
 * activity is still alive, adlaunched becomes 1 and the ad shows at once; closing it opens
 * AndroidUpdate. Otherwise the timer, finding adlaunched still 0, opens AndroidUpdate itself and
 * finishes, and an ad that loads later is dropped by the isFinishing check. A Firebase view_item
 * event naming this screen is logged on creation.
 */
package com.solvefen.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import samsung.upgrade.android.free.R;

public class SplashScreenActivity extends FragmentActivity {

	private AdView adView;
	private FirebaseAnalytics mFirebaseAnalytics;
	private InterstitialAd interstitialAds = null;
	private int adlaunched = 0;

	public void showInterstitial() {
		interstitialAds.show();
	}

	public void onResume() {
		super.onResume();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		TextView tvAppTitleTop = (TextView) findViewById(R.id.tv_app_title_top);
		TextView tvAppTitleBottom = (TextView) findViewById(R.id.tv_app_title_bottom);
		TextView tvSplashDescription = (TextView) findViewById(R.id.tv_splash_description);

		//call the adds
		// android adds app unit id

		interstitialAds = new InterstitialAd(this);
		interstitialAds.setAdUnitId(getString(R.string.admob_interistitial_id));

		AdRequest adr = new AdRequest.Builder().build();

		interstitialAds.loadAd(adr);
		interstitialAds.setAdListener(new AdListener() {
			public void onAdLoaded() {
				// Too late once the timer has already moved on to AndroidUpdate.
				if (isFinishing()) {
					return;
				}
				// Set before showing so that the pending timer run sees 1 and leaves navigation to
				// onAdClosed.
				adlaunched = 1;
				showInterstitial();
			}

			public void onAdClosed() {
				((Global) getApplicationContext()).setJump2Activity("Yes");
				Intent nextScreen = new Intent(getApplicationContext(),
						AndroidUpdate.class);
				startActivity(nextScreen);
				finish();
			}

		});
		// firebase analytics events
		configureAnalytics();
		goNext();
	}

	private void configureAnalytics() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		String screen = "SplashScreenActivity screen";
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screen);

		mFirebaseAnalytics.logEvent
				(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
	}

	private void goNext() {
		// A Handler built without a looper binds to the calling thread's looper, here the main
		// thread, so run() executes on the UI thread 3000 ms later.
		new Handler().postDelayed(new Runnable() {

			/*
			 * Showing splash screen with a timer.
			 */

			@Override
			public void run() {
				// This method will be executed once the timer is over
				// Start the main activity unless an ad is being shown
				if (adlaunched == 0) {
					Intent i = new Intent(SplashScreenActivity.this,
							AndroidUpdate.class);
					// FLAG_ACTIVITY_NEW_TASK is set only on this timer path; the ad-close path
					// starts AndroidUpdate without it.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);

					// close this activity
					finish();
				}

			}
		}, 3000);
	}
}
