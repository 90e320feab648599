/*
 * parse must be called before the getters, which until then return empty lists. Each app is read
 * into an AppData for its section, and its icon URL also goes into apps, in the same order.
 */
package com.telvano.utils;

import com.telvano.utils.model.AppListItem;
import com.telvano.utils.moreexchange.data.AppData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app list's JSON ({"exit":[...],"more":[...]}) into its exit apps and more games, and every
 * app's image as an item; an unreadable list gives none.
 */
public class AppListParser {
	private String json;
	private List<AppListItem> apps = new ArrayList<AppListItem>();
	private List<AppData> exitApps = new ArrayList<AppData>();
	private List<AppData> moreGames = new ArrayList<AppData>();

	public AppListParser(String json){
		this.json = json;
	}

	public List<AppListItem> getApps(){
		return apps;
	}

	public List<AppData> getExitApps(){
		return exitApps;
	}

	public List<AppData> getMoreGames(){
		return moreGames;
	}

	/**
	 * A missing key gives a null array, which adds nothing. Missing fields become empty strings,
	 * and img and action are trimmed.
	 */
	private void readApps(JSONArray array, List<AppData> list) throws Exception {
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject appObj = array.getJSONObject(i);
			AppData app = new AppData();
			app.name = appObj.optString("name", "");
			app.desc = appObj.optString("desc", "");
			app.icon = appObj.optString("img", "").trim();
			app.action = appObj.optString("action", "").trim();
			list.add(app);
			AppListItem item = new AppListItem();
			item.imageUrl = app.icon;
			apps.add(item);
		}
	}

	public void parse(){
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Exit apps are read first, so apps lists exit icons before more-game icons. A failure
			// partway through keeps what was read so far.
			readApps(jsonObj.optJSONArray("exit"), exitApps);
			readApps(jsonObj.optJSONArray("more"), moreGames);
		} catch (Exception e) {
		}
	}
}
