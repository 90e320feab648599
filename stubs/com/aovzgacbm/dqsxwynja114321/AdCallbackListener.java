// Stand-in for the Airpush SDK: the callbacks its ads report to.
package com.aovzgacbm.dqsxwynja114321;

public interface AdCallbackListener {

	public enum AdType {
	}

	public void onAdCached(AdType type);

	public void onAdError(String msg);

	public void onSDKIntegrationError(String msg);

	public void onSmartWallAdClosed();

	public void onSmartWallAdShowing();

	public void onVideoAdFinished();

	public void onVideoAdShowing();
}
