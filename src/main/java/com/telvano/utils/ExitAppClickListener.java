/*
 * Click handler that closes the dialog, finishes the activity and then kills the current process,
 * so the whole app exits instead of returning to an earlier screen.
 */
package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.view.View;

class ExitAppClickListener implements View.OnClickListener {

    private final Dialog   dialog;
    private final Activity activity;

    ExitAppClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
        Process.killProcess(Process.myPid());
    }

}
