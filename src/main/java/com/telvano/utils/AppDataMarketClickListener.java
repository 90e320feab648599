/*
 * Dismisses the owning dialog and launches the AppData action URI with ACTION_VIEW in a new task.
 * It follows the same flow as the link listener, with its two store checks joined into one
 * condition.
 */
package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvano.utils.moreexchange.data.AppData;

class AppDataMarketClickListener
    implements View.OnClickListener
{
    private final Activity activity;
    private final Dialog dialog;
    private final AppData appData;
    private final GameApplication application;

    AppDataMarketClickListener(Dialog paramDialog, AppData paramAppData, GameApplication paramGameApplication, Activity paramActivity)
    {
        this.dialog = paramDialog;
        this.appData = paramAppData;
        this.application = paramGameApplication;
        this.activity = paramActivity;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
        Uri localUri = Uri.parse(this.appData.action);
        Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if ((this.application.hasPlayStore()) && (this.appData.action.startsWith("market://")))
            localIntent.setComponent(this.application.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
        try
        {
            this.activity.startActivity(localIntent);
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
        }
    }
}
