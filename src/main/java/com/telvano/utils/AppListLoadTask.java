package com.telvano.utils;

import android.text.TextUtils;

import com.telvano.utils.model.AppListItem;

/**
 * Loads the kept app list, as AppListFetchTask does the fetched one.
 */
class AppListLoadTask implements Runnable {
	final ConfigLoadTask owner;

	AppListLoadTask(ConfigLoadTask task) {
		this.owner = task;
	}

	@Override
	public void run() {
		if (!(this.owner.owner instanceof GameApplication)) {
			return;
		}
		final GameApplication app = (GameApplication) this.owner.owner;
		final String json = app.readFileText(GameApplication.APP_LIST_FILE);
		if (json == null) {
			return;
		}
		final AppListParser parser = new AppListParser(json);
		parser.parse();
		app.reservedApps.clear();
		app.reservedApps.addAll(parser.getApps());
		for (int i = 0; i < app.reservedApps.size(); i++) {
			final AppListItem item = (AppListItem) app.reservedApps.get(i);
			if (!TextUtils.isEmpty(item.imageUrl) && item.imageUrl.startsWith("http://")) {
				app.cacheImage(item.imageUrl);
			}
		}
		app.parseAppJson(json);
	}
}
