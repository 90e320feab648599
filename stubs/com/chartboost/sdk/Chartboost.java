// Stand-in for the Chartboost SDK: one shared instance. Nothing is ever cached, so no
// interstitial is ever shown.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost {

	private static Chartboost shared;

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
	}

	public void startSession() {
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public boolean hasCachedInterstitial() {
		return false;
	}

	public boolean hasCachedInterstitial(String location) {
		return false;
	}

	/**
	 * Empty here; the Chartboost SDK shows a cached interstitial, loading one first if needed.
	 */
	public void showInterstitial() {
	}

	public void showInterstitial(String location) {
	}

	public void cacheInterstitial() {
	}

	public void cacheInterstitial(String location) {
	}
}
