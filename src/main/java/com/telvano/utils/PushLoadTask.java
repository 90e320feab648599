package com.telvano.utils;

import android.text.TextUtils;

import com.telvano.utils.model.AdItem;

class PushLoadTask implements Runnable {
	final ConfigLoadTask owner;

	PushLoadTask(ConfigLoadTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		final int cnt = this.owner.owner.bannerApps.size();
		for (int i = 0; i < cnt; i++) {
			try {
				final AdItem adItem = (AdItem) this.owner.owner.bannerApps.get(i);
				final String filename = adItem.fileName;
				final String json = this.owner.owner.readFileText(filename);

				final PushParser parser = new PushParser(json);
				parser.parse();
				final InterstitialAd2 appData = parser.getInterstitialAd();

				if (appData != null) {
					adItem.packageName = appData.packageName;
				}
				if (appData != null) {
					adItem.tags = appData.tags;
				}

				appData.campaignId = adItem.campaignId;
				appData.campaignName = adItem.campaignName;

				// update image cache
				if (!TextUtils.isEmpty(appData.imageUrl)
						&& appData.imageUrl.startsWith("http://")) {
					this.owner.owner.cacheImage(appData.imageUrl);
				}

				// add to interstitial list
				this.owner.owner.interstitialAds.add(appData);
			} catch (Exception e) {
			}

		}
	}
}
