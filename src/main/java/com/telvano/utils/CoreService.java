/*
 * Decides from a launcher action string whether the splash ad is asked for.
 */
package com.telvano.utils;

import android.text.TextUtils;

public class CoreService {

	/**
	 * Whether the launcher action asks for the splash ad; no action means the splash.
	 */
	public static boolean isSplash(String action) {
		// Example: null, "" and "SPLASH" give true, and "quit" gives false.
		return TextUtils.isEmpty(action) || "splash".equalsIgnoreCase(action);
	}
}
