// Stand-in for the ad library's interstitial: no ad network is behind it, so it never loads and
// the app takes its no-ad paths.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	/**
	 * Always false, unlike a real interstitial once loaded.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
