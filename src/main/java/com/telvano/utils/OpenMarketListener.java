/*
 * Opens the store details page for a recommended app's package on click, sending the intent
 * straight to the Play Store app when the application reports it is installed.
 */
package com.telvano.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvano.utils.model.AppRecommendation;

class OpenMarketListener implements View.OnClickListener
{
	final QuitImageActivity activity;
	private final AppRecommendation item;
	private final GameApplication app;
	
	OpenMarketListener(QuitImageActivity act, AppRecommendation info, GameApplication application)
	{
		this.activity = act;
		this.item = info;
		this.app = application;
	}
	
	public void onClick(View v)
	{
		// If no app can handle the market URI, the click silently does nothing.
		try
		{
			Uri uri = Uri.parse("market://details?id=" + item.packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// Setting the component makes the intent explicit, so no app chooser appears.
			if(app.hasPlayStore())
				intent.setComponent(app.getPackageManager().getLaunchIntentForPackage(
					"com.android.vending").getComponent());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
		}
	}
}
