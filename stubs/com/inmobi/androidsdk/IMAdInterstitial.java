// Stand-in for the InMobi SDK: a full-screen ad. It is never READY: a load goes LOADING, then
// back to INIT on the main thread, telling the listener set by then onAdRequestFailed(NO_FILL).
// show() shows nothing.
package com.inmobi.androidsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMAdInterstitial {

	public enum State {
		INIT, LOADING, READY
	}

	private State state = State.INIT;
	private IMAdInterstitialListener listener;

	public IMAdInterstitial(Activity activity, String appId) {
	}

	public void loadNewAd(IMAdRequest adRequest) {
		state = State.LOADING;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				state = State.INIT;
				if (listener != null) {
					listener.onAdRequestFailed(IMAdInterstitial.this, IMAdRequest.ErrorCode.NO_FILL);
				}
			}
		});
	}

	public void setIMAdInterstitialListener(IMAdInterstitialListener adListener) {
		listener = adListener;
	}

	public State getState() {
		return state;
	}

	public void show() {
	}
}
