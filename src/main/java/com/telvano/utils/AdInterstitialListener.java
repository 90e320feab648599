/*
 * Prints each interstitial ad event to standard output and shows the interstitial from the load
 * callback, so every successful request is displayed at once without a separate show call.
 */
package com.telvano.utils;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;

class AdInterstitialListener implements IMAdInterstitialListener {
	@Override
	public void onAdRequestFailed(IMAdInterstitial adInterstitial, IMAdRequest.ErrorCode errorCode) {
		// Only the error code's enum name is printed; no retry is made.
		System.out.println("onAdRequestFailed:" + errorCode.name());
	}

	@Override
	public void onAdRequestLoaded(IMAdInterstitial adInterstitial) {
		System.out.println("onAdRequestLoaded");
		adInterstitial.show();
	}

	@Override
	public void onDismissAdScreen(IMAdInterstitial adInterstitial) {
		System.out.println("onDismissAdScreen");
	}

	@Override
	public void onLeaveApplication(IMAdInterstitial adInterstitial) {
		System.out.println("onLeaveApplication");
	}

	@Override
	public void onShowAdScreen(IMAdInterstitial adInterstitial) {
		System.out.println("onShowAdScreen");
	}
}
