/*
 * Click handler that closes the dialog and opens MoreGamesActivity, but only when the application
 * holds a non-empty more-games list. Otherwise the click only closes the dialog. A missing
 * activity registration is caught.
 */
package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.telvano.utils.moreexchange.MoreGamesActivity;

class MoreGamesClickListener2 implements View.OnClickListener {

    private final Dialog           dialog;
    private final GameApplication  application;
    private final Activity         activity;

    MoreGamesClickListener2(Dialog dialog, GameApplication application, Activity activity) {
        this.dialog = dialog;
        this.application = application;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            // getMoreGames is checked for null before its size, so a list that was never filled
            // does not throw here.
            if (application.getMoreGames() != null && application.getMoreGames().size() != 0) {
                final Intent intent = new Intent(activity, MoreGamesActivity.class);
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

}
