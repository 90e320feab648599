/*
 * Runs on the owner's executor. It downloads the config from link, parses it, and queues a task
 * for each splash, push and promo item, plus the app list fetch. Because the executor has one
 * thread, those tasks start only after this run returns, so useLocalConfig is called before any
 * item is fetched. The raw config text and the version with its comma-joined file names are kept
 * first.
 */
package com.telvano.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telvano.utils.model.AdItem;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/**
 * Fetches the config, keeps it with its version and file names, and starts the fetch of its
 * items. GameApplication then loads what was kept.
 */
class ConfigFetchTask implements Runnable {

	final AdApplication owner;
	private final String link;
	private final String version;

	ConfigFetchTask(AdApplication context, String link, String version) {
		this.owner = context;
		this.link = link;
		this.version = version;
	}

	@Override
	public void run() {
		try {
			final URL url = new URL(link);
			final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setUseCaches(false);
			// Any response other than 200 leaves the kept config untouched.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				final InputStream instream = conn.getInputStream();
				final Scanner scanner = new Scanner(instream);
				final StringBuilder builder = new StringBuilder();
				while (scanner.hasNextLine()) {
					// nextLine drops line breaks and nothing is put back, so the lines are joined
					// end to end.
					builder.append(scanner.nextLine());
				}
				instream.close();

				final ConfigParser parser = new ConfigParser(builder.toString());
				parser.parse();
				final List<AdItem> splash = parser.getSplashApps();
				final List<AdItem> push = parser.getPushApps();
				final List<AdItem> promo = parser.getCrossPromoApps();
				// Every file name is followed by a comma, e.g. "a.json,b.json,", and saveConfig
				// receives the list with its trailing comma.
				final StringBuilder files = new StringBuilder();
				for (int i = 0; i < splash.size(); i++) {
					files.append(splash.get(i).fileName).append(',');
					owner.execute(new SplashFetchTask(owner, splash.get(i), i));
				}
				for (int i = 0; i < push.size(); i++) {
					files.append(push.get(i).fileName).append(',');
					owner.execute(new PushFetchTask(owner, push.get(i), i));
				}
				for (int i = 0; i < promo.size(); i++) {
					files.append(promo.get(i).fileName).append(',');
					// Promo items are downloaded straight to their file, while splash and push
					// items go through their own tasks.
					owner.execute(new FileDownloadTask(owner,
							new File(owner.getFilesDir(), promo.get(i).fileName).getPath(), promo.get(i).url));
				}
				// parse has just set Constant.url, so the app list is fetched only when this
				// config names one.
				if (!TextUtils.isEmpty(Constant.url)) {
					owner.execute(new AppListFetchTask(owner));
				}
				owner.writeFileText(Loader.CONFIG_FILE, builder.toString());
				owner.getLoader().saveConfig(version, files.toString());

				final Context appContext = owner.getApplicationContext();
				// useLocalConfig is called only when the application object is a GameApplication.
				if (appContext instanceof GameApplication) {
					((GameApplication) appContext).useLocalConfig();
				}
			} else {
				System.out.println("config json response code is not 200");
			}
		} catch (Exception e) {
		}
	}
}
