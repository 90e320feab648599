// Stand-in for the InMobi SDK: the callbacks an interstitial reports to.
package com.inmobi.androidsdk;

public interface IMAdInterstitialListener {

	public void onAdRequestFailed(IMAdInterstitial adInterstitial, IMAdRequest.ErrorCode errorCode);

	public void onAdRequestLoaded(IMAdInterstitial adInterstitial);

	public void onShowAdScreen(IMAdInterstitial adInterstitial);

	public void onDismissAdScreen(IMAdInterstitial adInterstitial);

	public void onLeaveApplication(IMAdInterstitial adInterstitial);
}
