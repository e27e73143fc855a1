/*
 * Stand-in for AdMob's ad listener (the real SDK is not served here): the callbacks that AdView and
 * InterstitialAd make, empty unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}
}
