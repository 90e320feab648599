/*
 * Clears the shared SDK.isOpened flag when a dialog is dismissed and makes the three SDK ad views
 * visible again, skipping any that are still null.
 */
package com.telvano.utils;

import android.content.DialogInterface;
import android.view.View;

class AdDismissListener
    implements DialogInterface.OnDismissListener
{
    public void onDismiss(DialogInterface paramDialogInterface)
    {
        SDK.isOpened = false;
        if (SDK.adView != null)
            SDK.adView.setVisibility(View.VISIBLE);
        if (SDK.bannerView != null)
            SDK.bannerView.setVisibility(View.VISIBLE);
        if (SDK.airpushView != null)
            SDK.airpushView.setVisibility(View.VISIBLE);
    }
}
