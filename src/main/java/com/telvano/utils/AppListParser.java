package com.telvano.utils;

import com.telvano.utils.model.AppListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app list's JSON ({"exit":[...],"more":[...]}) into its items; an unreadable list gives none.
 */
public class AppListParser {
	private String json;
	private List<AppListItem> apps = new ArrayList<AppListItem>();

	public AppListParser(String json){
		this.json = json;
	}

	public List<AppListItem> getApps(){
		return apps;
	}

	public void parse(){
		try {
			JSONObject jsonObj = new JSONObject(json);
			String[] keys = { "exit", "more" };
			for (int k = 0; k < keys.length; k++) {
				JSONArray array = jsonObj.optJSONArray(keys[k]);
				for (int i = 0; array != null && i < array.length(); i++) {
					AppListItem item = new AppListItem();
					item.imageUrl = array.getJSONObject(i).optString("img", "").trim();
					apps.add(item);
				}
			}
		} catch (Exception e) {
		}
	}
}
