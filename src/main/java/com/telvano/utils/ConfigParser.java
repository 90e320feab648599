/*
 * parse is separate from construction: it fills the lists, and the getters return those same list
 * objects. All items use AdItem. For splash, push and promo, url and fileName hold where the
 * item's JSON is fetched from and where it is kept. For banner, url holds the image, and
 * packageName and tags are set instead. parse also writes Constant.url as a side effect.
 */
package com.telvano.utils;

import com.telvano.utils.model.AdItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The config's JSON into its lists. "splash", "push" and "promo" hold items whose JSON is at
 * "url" and kept as "file"; "banner" holds banner images ("img", "pname", "tag"); "game_ads" and
 * "banner_ads" name ad networks; "url" is the app list's address (Constant.url).
 */
public class ConfigParser {
	private String json;
	private List<AdItem> splashApps = new ArrayList<AdItem>();
	private List<AdItem> pushApps = new ArrayList<AdItem>();
	private List<AdItem> crossPromoApps = new ArrayList<AdItem>();
	private List<AdItem> bannerPackages = new ArrayList<AdItem>();
	private List<String> gameAds = new ArrayList<String>();
	private List<String> bannerAdList = new ArrayList<String>();

	public ConfigParser(String json){
		this.json = json;
	}

	public List<AdItem> getSplashApps(){
		return splashApps;
	}

	public List<AdItem> getPushApps(){
		return pushApps;
	}

	public List<AdItem> getCrossPromoApps(){
		return crossPromoApps;
	}

	public List<AdItem> getBannerPackages(){
		return bannerPackages;
	}

	public List<String> getGameAds(){
		return gameAds;
	}

	public List<String> getBannerAdList(){
		return bannerAdList;
	}

	private static void readItems(JSONObject jsonObj, String key, List<AdItem> items) throws Exception {
		JSONArray array = jsonObj.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject itemObj = array.getJSONObject(i);
			AdItem item = new AdItem();
			// Missing strings become "". url and file are trimmed, and the campaign fields are
			// kept as given.
			item.url = itemObj.optString("url", "").trim();
			item.fileName = itemObj.optString("file", "").trim();
			item.campaignId = itemObj.optString("campaign_id", "");
			item.campaignName = itemObj.optString("campaign_name", "");
			items.add(item);
		}
	}

	private static void readNames(JSONObject jsonObj, String key, List<String> names) throws Exception {
		JSONArray array = jsonObj.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++)
			names.add(array.getString(i).trim());
	}

	public void parse(){
		// An unreadable document leaves every list empty and Constant.url unchanged. An error
		// partway through keeps the lists already filled.
		try {
			JSONObject jsonObj = new JSONObject(json);
			readItems(jsonObj, "splash", splashApps);
			readItems(jsonObj, "push", pushApps);
			readItems(jsonObj, "promo", crossPromoApps);
			JSONArray array = jsonObj.optJSONArray("banner");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject itemObj = array.getJSONObject(i);
				AdItem item = new AdItem();
				item.url = itemObj.optString("img", "").trim();
				item.packageName = itemObj.optString("pname", "").trim();
				// split always gives at least one element. A missing tag gives {""}, which
				// matchesTag treats as untagged. "a, b" gives "a" and " b", keeping the space.
				item.tags = itemObj.optString("tag", "").trim().split(",");
				bannerPackages.add(item);
			}
			readNames(jsonObj, "game_ads", gameAds);
			readNames(jsonObj, "banner_ads", bannerAdList);
			// A missing "url" sets Constant.url to "", which ConfigFetchTask reads as no app list.
			Constant.url = jsonObj.optString("url", "").trim();
		} catch (Exception e) {
		}
	}
}
