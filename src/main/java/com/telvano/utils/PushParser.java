/*
 * Reads the JSON passed to the constructor only when parse is called, and then hands the result
 * out through getInterstitialAd. Before parse runs, the getter returns null.
 */
package com.telvano.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A push's JSON into an InterstitialAd2; null when the JSON cannot be read.
 */
public class PushParser {
	private String json;
	private InterstitialAd2 ad;

	public PushParser(String json){
		this.json = json;
	}

	public InterstitialAd2 getInterstitialAd(){
		return ad;
	}

	private static String[] readStringArray(JSONObject jsonObj, String key){
		JSONArray jsonArray = jsonObj.optJSONArray(key);
		// A missing key gives a zero-length array rather than null, so callers can loop over the
		// result without a check.
		String[] val = new String[jsonArray == null ? 0 : jsonArray.length()];
		for (int i = 0; i < val.length; i++)
			val[i] = jsonArray.optString(i);
		return val;
	}

	public void parse(){
		try {
			JSONObject jsonObj = new JSONObject(json);
			// The ad is created only after the JSON has been read, so an unreadable string leaves
			// it null. Keys missing from readable JSON fall back to empty strings, 0 and false.
			ad = new InterstitialAd2();
			ad.imageUrl = jsonObj.optString("img", "").trim();
			ad.packageName = jsonObj.optString("pname", "").trim();
			// split always returns at least one element: "a,b" gives {"a","b"}, and a missing tag
			// gives {""}.
			ad.tags = jsonObj.optString("tag", "").trim().split(",");
			ad.title = jsonObj.optString("title", "");
			ad.description = jsonObj.optString("desc", "");
			// the notification's icon is the push's image, the one the tasks cache
			ad.iconUrl = ad.imageUrl;
			ad.iconType = jsonObj.optInt("icon_type", 0);
			ad.style = jsonObj.optInt("style", 0);
			ad.notificationId = jsonObj.optInt("notify_id", 0);
			ad.marketUrls = readStringArray(jsonObj, "market");
			ad.relatedPackages = readStringArray(jsonObj, "filters");
			// Only the number 1 turns installing on; 0, 2 or a missing key leave it off.
			ad.installApk = jsonObj.optInt("install", 0) == 1;
			ad.downloadUrl = jsonObj.optString("download", "").trim();
		} catch (Exception e) {
		}
	}
}
