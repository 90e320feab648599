/*
 * Exit click handler. It dismisses the dialog before calling onExitEvent on the OnExitListener,
 * and skips the call when the listener is null.
 */
package com.telvano.utils;

import android.app.Dialog;
import android.view.View;

import com.telvano.utils.ui.OnExitListener;

class DialogExitClickListener
    implements View.OnClickListener
{
    private final Dialog dialog;
    private final OnExitListener listener;

    DialogExitClickListener(Dialog paramDialog, OnExitListener paramOnExitListener)
    {
        this.dialog = paramDialog;
        this.listener = paramOnExitListener;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
        if (this.listener != null)
            this.listener.onExitEvent();
    }
}
