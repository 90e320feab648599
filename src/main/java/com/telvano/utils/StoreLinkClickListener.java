package com.telvano.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telvano.utils.model.AdItem;

class StoreLinkClickListener
    implements View.OnClickListener
{
    private final Activity activity;
    private final AdApplication app;
    private final AdItem item;

    StoreLinkClickListener(AdItem paramAdItem, AdApplication paramAdApplication, Activity paramActivity)
    {
        this.item = paramAdItem;
        this.app = paramAdApplication;
        this.activity = paramActivity;
    }

    public void onClick(View v)
    {
        try
        {
            String str = "market://details?id=" + this.item.packageName;
            Intent localIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            localIntent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning bypasses intent resolution. Without the store, the market intent is left for
            // Android to resolve normally.
            if (this.app.hasPlayStore())
                localIntent1.setComponent(this.app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
            this.activity.startActivity(localIntent1);
            return;
        }
        catch (ActivityNotFoundException localActivityNotFoundException)
        {
            // The browser URL is tried only after the market intent found no handler. An exception
            // from this second start is not caught here.
            String str = "https://play.google.com/store/apps/details?id=" + this.item.packageName;
            Intent localIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            localIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(localIntent2);
        }
    }
}
