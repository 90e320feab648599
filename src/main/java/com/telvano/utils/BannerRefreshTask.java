/*
 * Requests a new self banner for the stored activity and banner id, but only while SDK.isVisable
 * is true.
 */
package com.telvano.utils;

import android.app.Activity;

class BannerRefreshTask implements Runnable {

    private final Activity activity;
    private final int      bannerId;

    BannerRefreshTask(Activity activity, int bannerId) {
        this.activity = activity;
        this.bannerId = bannerId;
    }

    @Override
    public void run() {
        if (SDK.isVisable) {
            SDK.adRequestSelfBanner(activity, bannerId);
        }
    }

}
