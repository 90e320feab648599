package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvano.utils.moreexchange.data.AppData;

class ActionLinkClickListener implements View.OnClickListener {

    private final Dialog          dialog;
    private final AppData         appData;
    private final GameApplication application;
    private final Activity        activity;

    ActionLinkClickListener(Dialog dialog, AppData appData, GameApplication application, Activity activity) {
        this.dialog = dialog;
        this.appData = appData;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it closes even when the launch below fails.
        dialog.dismiss();
        final Uri uri = Uri.parse(appData.action);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (application.hasPlayStore() && appData.action.startsWith("market://")) {
            intent.setComponent(application.getPackageManager().getLaunchIntentForPackage("com.android.vending")
                    .getComponent());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

}
