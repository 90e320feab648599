// Stand-in for the Airpush SDK: its push notification and icon ad service, started by
// reflection from SDK.startPush. It only counts the starts; it posts nothing.
package com.aovzgacbm.dqsxwynja114321;

import android.content.Context;

public class PushAds {

	public static int pushNotificationStarts = 0;
	public static int iconAdStarts = 0;

	public PushAds(Context context) {
	}

	public void startPushNotification(boolean testMode) {
		pushNotificationStarts++;
	}

	public void startIconAd() {
		iconAdStarts++;
	}
}
