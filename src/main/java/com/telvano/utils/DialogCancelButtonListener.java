/*
 * Cancel-button handler. It dismisses the dialog first, then notifies the OnCancelListener if one
 * was supplied. A null listener makes dismissal the only effect.
 */
package com.telvano.utils;

import android.app.Dialog;
import android.view.View;

import com.telvano.utils.ui.OnCancelListener;

class DialogCancelButtonListener
    implements View.OnClickListener
{
    private final Dialog dialog;
    private final OnCancelListener listener;

    DialogCancelButtonListener(Dialog paramDialog, OnCancelListener paramOnCancelListener)
    {
        this.dialog = paramDialog;
        this.listener = paramOnCancelListener;
    }

    public void onClick(View v)
    {
        this.dialog.dismiss();
        if (this.listener != null)
            this.listener.onCancelEvent();
    }
}
