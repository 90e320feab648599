package com.telvano.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telvano.utils.model.AdItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

class PushFetchTask implements Runnable {

    final AdApplication owner;
    private final AdItem        item;
    private final int           order;

    PushFetchTask(AdApplication context, AdItem item, int order) {
        this.owner = context;
        this.item = item;
        this.order = order;
    }

    @Override
    public void run() {
        try {
            final String link = item.url;
            final URL url = new URL(link);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final InputStream instream = conn.getInputStream();

                // get json string from response
                final Scanner scanner = new Scanner(instream);
                final StringBuilder builder = new StringBuilder();
                while (scanner.hasNextLine()) {
                    builder.append(scanner.nextLine());
                }
                final PushParser parser = new PushParser(builder.toString());
                parser.parse();
                final InterstitialAd2 ad = parser.getInterstitialAd();
                // The priority is set before the ad is added, so the sort in finally already sees
                // it.
                ad.priority = order;

                owner.interstitialAds.add(ad);
                if (ad != null) {
                    item.packageName = ad.packageName;
                }
                if (ad != null) {
                    item.tags = ad.tags;
                }
                instream.close();

                // cache image locally
                if (!TextUtils.isEmpty(ad.imageUrl) && ad.imageUrl.startsWith("http://")) {
                    owner.cacheImage(ad.imageUrl);
                }

                // save json string directly
                final Context appContext = owner.getApplicationContext();
                if (appContext instanceof GameApplication) {
                    final GameApplication extendedContext = (GameApplication) appContext;
                    // The raw response body, not the parsed ad, is what gets saved.
                    extendedContext.saveJson(builder.toString(), item.fileName);
                }

            } else {
                System.out.println("push " + item.fileName + " json response code is not 200");
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        } finally {
            try {
                // The sort runs after every attempt, failed ones included, and any exception from
                // sorting is dropped.
                if( owner.interstitialAds != null )
                    Collections.sort( owner.interstitialAds );
            } catch (Exception e) {
            }
        }
    }

}
