/*
 * Offers two checks a screen can make before showing a button: whether there are more games to
 * list, and whether a market app can open this app's store page.
 */
package com.telvano.utils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telvano.utils.GameApplication;

public class DeviceChecker {

	/**
	 * The more button has something to open: the application has more games.
	 */
	public static boolean canShowMore(Context context) {
		// The cast assumes the manifest's application is GameApplication; any other class makes it
		// throw ClassCastException.
		GameApplication application = (GameApplication) context.getApplicationContext();
		return application.getMoreGames() != null && application.getMoreGames().size() > 0;
	}

	/**
	 * The device can open this app's store page.
	 */
	public static boolean isSupported(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		// resolveActivity returns null when no installed app handles market URIs.
		return intent.resolveActivity(context.getPackageManager()) != null;
	}
}
