// Stand-in for the AppFlood SDK: nothing loads and the full-screen ad shows nothing.
package com.appflood;

import android.content.Context;

public class AppFlood {

	public static void initialize(Context context, String appKey, String secretKey, int adType) {
	}

	public static void showFullScreen(Context context) {
	}

	public static void destroy() {
	}
}
