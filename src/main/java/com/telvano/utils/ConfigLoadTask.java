/*
 * Reads the config JSON file at the given path, replaces the application's ad lists with what
 * ConfigParser finds, then queues the follow-up tasks that load each list's detail files. The
 * lists must be filled before the tasks are queued, because each task reads them through this
 * task's owner. The app list task is queued only when Constant.url is set.
 */
package com.telvano.utils;

import android.text.TextUtils;

class ConfigLoadTask implements Runnable {

    final AdApplication owner;
    private final String        path;

    ConfigLoadTask(AdApplication context, String path) {
        this.owner = context;
        this.path = path;
    }

    @Override
    public void run() {
        // load json string from file
        final String json = this.owner.readFileText(path);

        // parse json
        final ConfigParser parser = new ConfigParser(json);
        parser.parse();
        this.owner.pushApps.clear();
        this.owner.pushApps.addAll(parser.getPushApps());

        this.owner.splashApps.clear();
        this.owner.splashApps.addAll(parser.getSplashApps());
        
        // Lists that the follow-up tasks refill, such as splashAds and interstitialAds, are
        // cleared here so a reload keeps no entries from the previous config.
        this.owner.interstitialAds.clear();
        this.owner.splashAds.clear();
        this.owner.gameAds.clear();
        this.owner.bannerAdList.clear();
        this.owner.bannerPackages.clear();

        this.owner.crossPromoApps.clear();
        this.owner.crossPromoApps.addAll(parser.getCrossPromoApps());

        this.owner.categoryList.clear();
        this.owner.gameAds.addAll(parser.getGameAds());
        this.owner.bannerAdList.addAll(parser.getBannerAdList());
        this.owner.bannerPackages.addAll(parser.getBannerPackages());

        owner.execute(new AppDataLoadTask(this));
        owner.execute(new BannerPreloadTask(this));
        owner.execute(new BannerImageLoadTask(this));
        owner.execute(new PushLoadTask(this));
        if( !TextUtils.isEmpty(Constant.url) )
        	owner.execute( new AppListLoadTask(this) );
    }
}
