// Stand-in for the AdMob (Google Ads) SDK: a full-screen ad. A load never fills: the listener
// set by then hears onFailedToReceiveAd(NO_FILL) on the main thread, and show() shows nothing.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onFailedToReceiveAd(InterstitialAd.this, AdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void show() {
	}
}
