/*
 * Runnable that requests a banner of the stored type, but only when no dialog is open and
 * SDK.isVisable is set at run time.
 */
package com.telvano.utils;

import android.app.Activity;

class BannerRequestTask implements Runnable
{
    private final Activity activity;
    private final int bannerType;

    BannerRequestTask(Activity paramActivity, int paramInt)
    {
        this.activity = paramActivity;
        this.bannerType = paramInt;
    }

    public void run()
    {
        if ((!SDK.isOpened) && (SDK.isVisable))
            SDK.adRequestBanner(this.activity, this.bannerType);
    }
}
