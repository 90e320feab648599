package com.telvano.utils;

import android.content.DialogInterface;

class BannerDismissListener
    implements DialogInterface.OnDismissListener
{
    /**
     * The full-screen ad has closed: clear the open flag and show every existing banner view
     * again.
     */
    public void onDismiss(DialogInterface paramDialogInterface)
    {
        boolean flag = false;
        SDK.isOpened = flag;
        if (SDK.adView != null)
            SDK.adView.setVisibility(0);
        if (SDK.bannerView != null)
            SDK.bannerView.setVisibility(0);
        if (SDK.airpushView != null)
            SDK.airpushView.setVisibility(0);
    }
}
