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
		final int cnt = this.owner.owner.pushApps.size();
		for (int i = 0; i < cnt; i++) {
			try {
				final AdItem adItem = (AdItem) this.owner.owner.pushApps.get(i);
				final String filename = adItem.fileName;
				final String json = this.owner.owner.readFileText(filename);

				final PushParser parser = new PushParser(json);
				parser.parse();
				final InterstitialAd2 ad = parser.getInterstitialAd();

				if (ad != null) {
					adItem.packageName = ad.packageName;
				}
				if (ad != null) {
					adItem.tags = ad.tags;
				}

				// When parsing yields a null ad, this line throws, and the catch skips that entry
				// without adding it to the list.
				ad.campaignId = adItem.campaignId;
				ad.campaignName = adItem.campaignName;

				// update image cache
				if (!TextUtils.isEmpty(ad.imageUrl)
						&& ad.imageUrl.startsWith("http://")) {
					this.owner.owner.cacheImage(ad.imageUrl);
				}

				// add to interstitial list
				this.owner.owner.interstitialAds.add(ad);
			} catch (Exception e) {
			}

		}
	}
}
