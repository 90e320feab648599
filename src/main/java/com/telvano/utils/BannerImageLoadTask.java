package com.telvano.utils;

import android.text.TextUtils;

import com.telvano.utils.model.AdItem;
import com.telvano.utils.model.AppRecommendation;

class BannerImageLoadTask implements Runnable{
	final ConfigLoadTask owner;
	BannerImageLoadTask(ConfigLoadTask task){
		this.owner = task;
	}
	
	@Override
	public void run(){
		// The count is taken once, before the loop, from the list ConfigLoadTask filled before
		// queueing this task.
		final int cnt = this.owner.owner.crossPromoApps.size();
        for (int i = 0; i < cnt; i++) {
            try {
                final AdItem adItem = (AdItem) this.owner.owner.crossPromoApps.get(i);
                final String filename = adItem.fileName;
                final String json = this.owner.owner.readFileText(filename);

                final BannerParser parser = new BannerParser(json);
                parser.parse();
                final AppRecommendation rec = parser.getBanner();
                if (rec != null) {
                    adItem.packageName = rec.packageName;
                }

                // update image cache
                if (!TextUtils.isEmpty(rec.imageUrl) && rec.imageUrl.startsWith("http://")) {
                    this.owner.owner.cacheImage(rec.imageUrl);
                }
                this.owner.owner.categoryList.add(rec);
            } catch (Exception e) {
            }

        }
        Constant.isLoadImgComplete = true;
	}
}
