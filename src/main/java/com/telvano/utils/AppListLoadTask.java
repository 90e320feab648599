/*
 * Reads the kept app list file and passes its JSON to AppListFetchTask.useAppList; with no file,
 * nothing happens.
 */
package com.telvano.utils;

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
		final String json = this.owner.owner.readFileText(GameApplication.APP_LIST_FILE);
		if (json != null) {
			AppListFetchTask.useAppList(this.owner.owner, json);
		}
	}
}
