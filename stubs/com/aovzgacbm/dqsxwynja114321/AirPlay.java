// Stand-in for the Airpush SDK: full-screen ads. None is ever filled, so the listener hears
// onAdError and nothing shows.
package com.aovzgacbm.dqsxwynja114321;

import android.app.Activity;

public class AirPlay {

	private AdCallbackListener listener;

	public AirPlay(Activity activity, AdCallbackListener adCallbackListener, boolean caching) {
		listener = adCallbackListener;
	}

	public void showRichMediaInterstitialAd() {
		if (listener != null) {
			listener.onAdError("No ad available");
		}
	}
}
