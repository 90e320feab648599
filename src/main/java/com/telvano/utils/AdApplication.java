/*
 * Holds the ad data in plain lists and runs all loading on one background thread. loadServerConfig
 * hands a ConfigFetchTask to execute, and the tasks that task queues fill these lists. The pick
 * and get methods then choose from the lists, filtering by Constant.TAG through matchesTag.
 * cacheImage and the file helpers keep downloads and text in the app's storage.
 */
package com.telvano.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telvano.utils.model.AdItem;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Keeps the library's data: the config's lists and what the tasks load into them.
 */
public class AdApplication extends Application {

	public static long launchTimeMillis;

	// config items (AdItem)
	public List splashApps = new ArrayList();
	public List pushApps = new ArrayList();
	public List crossPromoApps = new ArrayList();
	public List bannerPackages = new ArrayList();
	// ad network names (String)
	public List gameAds = new ArrayList();
	public List bannerAdList = new ArrayList();
	// loaded from the items' JSON
	public List splashAds = new ArrayList();
	public List interstitialAds = new ArrayList();
	public List categoryList = new ArrayList();
	public List reservedApps = new ArrayList();

	// one thread, so tasks run in the order they are handed over
	ExecutorService executor = Executors.newFixedThreadPool(1);
	private Loader loader;
	private Random random = new Random();

	@Override
	public void onCreate() {
		super.onCreate();
		loader = new Loader(this);
		// Online parameters are delivered to an OnlineConfigListener that holds this application.
		MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(this));
	}

	public Loader getLoader() {
		return loader;
	}

	public void execute(Runnable task) {
		// A task waits behind any running one, so one that blocks on the network delays all later
		// tasks.
		executor.execute(task);
	}

	/**
	 * The text of a file in the files dir, or null.
	 */
	public String readFileText(String path) {
		try {
			// Reads the whole file in 1 KB chunks and decodes it as UTF-8. Any failure, including
			// a missing file, gives null.
			InputStream in = new FileInputStream(new File(getFilesDir(), path));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	void writeFileText(String path, String text) {
		try {
			// Overwrites the file with the UTF-8 bytes of text, and ignores any failure.
			FileOutputStream out = new FileOutputStream(new File(getFilesDir(), path));
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
		}
	}

	/**
	 * The "config_version" online parameter, or null.
	 */
	public static String readConfigVersion(Context context, JSONObject config) {
		if (config == null || !config.has("config_version")) {
			return null;
		}
		// optString returns the value as text even when it is stored as a number.
		return config.optString("config_version");
	}

	/**
	 * Fetches the config that the "config_url" online parameter names, keeps it and fetches its
	 * items, in the background. A null config has nothing to fetch.
	 */
	public void loadServerConfig(JSONObject config) {
		if (config == null || TextUtils.isEmpty(config.optString("config_url"))) {
			return;
		}
		String version = readConfigVersion(this, config);
		// A missing version is recorded as "0.0".
		execute(new ConfigFetchTask(this, config.optString("config_url"), version == null ? "0.0" : version));
	}

	/**
	 * The image cache's name for a URL: "img-" plus the hash of its last path segment.
	 */
	public static String cacheName(String url) {
		String fileName = "img-" + url.hashCode();
		int pos = url.lastIndexOf('/');
		if (pos > 0) {
			fileName = "img-" + url.substring(pos + 1).hashCode();
		}
		return fileName;
	}

	/**
	 * Downloads the image at url into the cache, under cacheName(url), unless it is there
	 * already.
	 */
	public void cacheImage(String url) {
		File file = new File(GameApplication.cacheDir, cacheName(url));
		if (!file.exists()) {
			// run is called directly, so the download happens on the calling thread and cacheImage
			// returns only after it.
			new FileDownloadTask(this, file.getPath(), url).run();
		}
	}

	public boolean hasPlayStore() {
		// The Play Store counts as present when its package has a launch intent.
		return getPackageManager().getLaunchIntentForPackage("com.android.vending") != null;
	}

	public boolean isInstalled(String pkg) {
		try {
			getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Whether an ad or item with these tags is for this app (Constant.TAG): it is when either has
	 * no tags or they share one.
	 */
	static boolean matchesTag(String[] tags) {
		boolean tagged = false;
		// Blank tags are ignored. For example, with TAG {"a"}, tags {"b"} give false, while {""}
		// gives true because nothing was tagged. An empty TAG accepts everything.
		if (tags != null && Constant.TAG != null) {
			for (int i = 0; i < tags.length; i++) {
				if (TextUtils.isEmpty(tags[i])) {
					continue;
				}
				tagged = true;
				for (int j = 0; j < Constant.TAG.length; j++) {
					if (tags[i].equals(Constant.TAG[j])) {
						return true;
					}
				}
			}
		}
		return !tagged || Constant.TAG.length == 0;
	}

	private String pickName(List names) {
		// Returns null when the list is empty, and otherwise a uniform random pick.
		if (names.size() == 0) {
			return null;
		}
		return (String) names.get(random.nextInt(names.size()));
	}

	public String pickBannerAdName() {
		return pickName(bannerAdList);
	}

	public String pickGameAdName() {
		return pickName(gameAds);
	}

	/**
	 * The i-th banner item for this app's tags, null past the last.
	 */
	public AdItem getBannerApp(int i) {
		for (int k = 0; k < bannerPackages.size(); k++) {
			AdItem item = (AdItem) bannerPackages.get(k);
			// i counts down only on matching items, so it is an index among matches. With matches
			// at positions 1 and 3, getBannerApp(1) returns the item at position 3.
			if (matchesTag(item.tags) && i-- == 0) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The first splash ad, in priority order, with an image and for this app's tags.
	 */
	public AppData2 pickSplashAd() {
		for (int k = 0; k < splashAds.size(); k++) {
			AppData2 ad = (AppData2) splashAds.get(k);
			if (!TextUtils.isEmpty(ad.imageUrl) && matchesTag(ad.tags)) {
				return ad;
			}
		}
		return null;
	}

	public AppData2 findSplashByPackage(String pkg) {
		for (int k = 0; k < splashAds.size(); k++) {
			AppData2 ad = (AppData2) splashAds.get(k);
			// A null pkg never matches.
			if (pkg != null && pkg.equals(ad.packageName)) {
				return ad;
			}
		}
		return null;
	}
}
