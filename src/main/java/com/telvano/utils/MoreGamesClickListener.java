/*
 * Handles the "more games" click. It dismisses the dialog, then either passes control to the
 * supplied MoreClickListener or, when none was given, opens MoreGamesActivity.
 */
package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.telvano.utils.moreexchange.MoreGamesActivity;
import com.telvano.utils.ui.MoreClickListener;

class MoreGamesClickListener
    implements View.OnClickListener
{
    private final Activity activity;
    private final Dialog dialog;
    private final MoreClickListener listener;
    private final GameApplication application;

    MoreGamesClickListener(Dialog paramDialog, MoreClickListener paramMoreClickListener, GameApplication paramGameApplication, Activity paramActivity)
    {
        this.dialog = paramDialog;
        this.listener = paramMoreClickListener;
        this.application = paramGameApplication;
        this.activity = paramActivity;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
        // A non-null listener fully replaces the built-in behaviour, so MoreGamesActivity is not
        // started in that case.
        if (this.listener != null)
            this.listener.onMoreClick();
        else
            try
            {
                // The activity opens only when getMoreGames() returns a non-null, non-empty list.
                // Each of the two checks calls getMoreGames() again, and an
                // ActivityNotFoundException is ignored.
                if ((this.application.getMoreGames() != null) && (this.application.getMoreGames().size() != 0))
                    this.activity.startActivity(new Intent(this.activity, MoreGamesActivity.class));
                return;
            }
            catch (ActivityNotFoundException localActivityNotFoundException)
            {
            }
    }
}
