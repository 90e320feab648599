/*
 * Wraps a private preference file named "loader" that holds the install time, the kept config's
 * version and files, and the last notification's time and record. Each setter commits
 * synchronously, so the value is written by the time the call returns.
 */
package com.telvano.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the library keeps on the device besides its files: the install time, the kept config's
 * version and file names, and the last notification.
 */
public class Loader {

	// the kept config, in the files dir
	static final String CONFIG_FILE = "config.json";

	private final Context context;
	private final SharedPreferences prefs;

	Loader(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("loader", Context.MODE_PRIVATE);
		// Only the first construction records a time, so later constructions keep the first
		// install time instead of resetting it.
		if (!prefs.contains("install_time")) {
			prefs.edit().putLong("install_time", System.currentTimeMillis()).commit();
		}
	}

	public long getInstallTime() {
		// Returns 0 only when the entry is missing, which the constructor prevents.
		return prefs.getLong("install_time", 0);
	}

	/**
	 * "0.0" until a config is kept.
	 */
	public String getConfigVersion() {
		return prefs.getString("config_version", "0.0");
	}

	/**
	 * The kept config's files, comma-separated, or null.
	 */
	public String getConfigFiles() {
		return prefs.getString("config_files", null);
	}

	void saveConfig(String version, String files) {
		// The version and the file list are stored in one commit, so one is never saved without
		// the other.
		prefs.edit().putString("config_version", version).putString("config_files", files).commit();
	}

	public String getStoragePath() {
		return context.getFilesDir().getAbsolutePath();
	}

	public long getLastNotifyTime() {
		return prefs.getLong("last_notify_time", 0);
	}

	public void setLastNotifyTime(long time) {
		prefs.edit().putLong("last_notify_time", time).commit();
	}

	public void saveNotifyRecord(String record) {
		prefs.edit().putString("notify_record", record).commit();
	}
}
