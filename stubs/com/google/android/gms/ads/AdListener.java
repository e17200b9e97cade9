// Stand-in for the ad library's listener: no ad network is behind it, so no ad loads and the
// callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
