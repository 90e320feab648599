package com.telvano.utils;

import android.text.TextUtils;

import com.telvano.utils.model.AdItem;

class AppDataLoadTask implements Runnable{

	final ConfigLoadTask owner;
	AppDataLoadTask(ConfigLoadTask task){
		this.owner = task;
	}
	@Override
	public void run(){
		// The count is read once, so items added while the loop runs are not visited.
		final int cnt = this.owner.owner.splashApps.size();
        for (int i = 0; i < cnt; i++) {
            try {
                final AdItem adItem = (AdItem) this.owner.owner.splashApps.get(i);
                final String filename = adItem.fileName;
                final String json = this.owner.owner.readFileText(filename);
                final AppDataParser parser = new AppDataParser(json);
                parser.parse();
                final AppData2 appData = parser.getAppData();

                if (appData != null) {
                    adItem.packageName = appData.packageName;
                }
                if (appData != null) {
                    adItem.tags = appData.tags;
                }
                appData.campaignId = adItem.campaignId;
                appData.campaignName = adItem.campaignName;

                // update image cache
                if (!TextUtils.isEmpty(appData.imageUrl) && appData.imageUrl.startsWith("http://")) {
                    this.owner.owner.cacheImage(appData.imageUrl);
                }
                this.owner.owner.splashAds.add(appData);
            } catch (Exception e) {
            }
        }
        // Set even when every item failed, so it marks the end of the pass, not that any ads
        // exist.
        Constant.isLoadComplete = true;
	}
}
