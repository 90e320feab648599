/*
 * Runnable that walks the banner list reached through the ConfigLoadTask's owner and asks that
 * owner to cache each banner's image.
 */
package com.telvano.utils;

import android.text.TextUtils;

import com.telvano.utils.model.AdItem;

class BannerPreloadTask implements Runnable{
	final ConfigLoadTask owner;
	BannerPreloadTask(ConfigLoadTask task){
		this.owner = task;
	}
	
	@Override
	public void run(){
		final int bannerSize = this.owner.owner.bannerPackages.size();
        for (int i = 0; i < bannerSize; i++) {
            try {
                final AdItem adItem = (AdItem) this.owner.owner.bannerPackages.get(i);
                if (!TextUtils.isEmpty(adItem.url) && adItem.url.startsWith("http://")) {
                    this.owner.owner.cacheImage(adItem.url);
                    System.out.println("==banner===" + adItem.url);
                }
            } catch (Exception e) {
            }
        }
	}
}
