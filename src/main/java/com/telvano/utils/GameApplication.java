/*
 * Extends the ad application to create three folders under the files dir and, when a config was
 * kept on an earlier run, to load it again in the background. saveAppJson writes the app list JSON
 * to a file. parseAppJson turns that JSON into the exit-app and more-games lists, and screens read
 * those lists through the getters.
 */
package com.telvano.utils;

import android.content.Context;
import android.os.Build;

import com.telvano.utils.moreexchange.data.AppData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The manifest's application: keeps what the config's tasks fetch, loads it again at start and
 * holds the app list's exit apps and more games.
 */
public class GameApplication extends AdApplication {

	// the kept app list, in the files dir
	static final String APP_LIST_FILE = "applist.json";

	/**
	 * Static and null until onCreate runs, so any code that builds paths from them, such as
	 * ImageCache, has to run after the application has started.
	 */
	public static String cacheDir;
	public static String downloadDir;
	public static String configDir;

	// the push class that SDK.init starts
	public String pushClassName = "com.aovzgacbm.dqsxwynja114321.PushAds";

	private List<AppData> exitApps = new ArrayList<AppData>();
	private List<AppData> moreGames = new ArrayList<AppData>();

	@Override
	public void onCreate() {
		cacheDir = new File(getFilesDir(), "cache").getPath();
		downloadDir = new File(getFilesDir(), "download").getPath();
		configDir = new File(getFilesDir(), "config").getPath();
		// mkdirs returns false without throwing when the folder already exists, so repeating these
		// calls on every start does no harm.
		new File(cacheDir).mkdirs();
		new File(downloadDir).mkdirs();
		new File(configDir).mkdirs();
		super.onCreate();
		// The Loader answers "0.0" until saveConfig has stored a version, so on a first run there
		// is nothing kept to load.
		if (!"0.0".equals(getLoader().getConfigVersion())) {
			useLocalConfig();
		}
	}

	public Loader getInstallInfo() {
		return getLoader();
	}

	public List<AppData> getExitApps() {
		return exitApps;
	}

	public List<AppData> getMoreGames() {
		return moreGames;
	}

	/**
	 * 3 where notifications have a dark background (Android 3.0 to 4.4), so their text is white;
	 * 0 elsewhere.
	 */
	public static int getNotificationStyle() {
		// Example: API 19 gives 3, while API 21 and API 10 both give 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return 3;
		}
		return 0;
	}

	public static String getEventLabel(Context context) {
		return context.getPackageName();
	}

	public void saveJson(String json, String fileName) {
		writeFileText(fileName, json);
	}

	public void saveAppJson(String json) {
		saveJson(json, APP_LIST_FILE);
	}

	/**
	 * The app list's "exit" and "more" entries become the exit apps and more games.
	 */
	public void parseAppJson(String json) {
		AppListParser parser = new AppListParser(json);
		parser.parse();
		// Both lists are replaced rather than merged, so entries from an older list are dropped.
		// The getters hand out these live lists, not copies of them.
		exitApps = parser.getExitApps();
		moreGames = parser.getMoreGames();
	}

	/**
	 * Loads the kept config and what its tasks kept.
	 */
	public void useLocalConfig() {
		execute(new ConfigLoadTask(this, Loader.CONFIG_FILE));
	}
}
