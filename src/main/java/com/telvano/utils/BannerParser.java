/*
 * Parses one banner JSON object into an AppRecommendation with image URL, package name and size.
 * parse must run before getBanner, which returns null until then and stays null if the text is not
 * a JSON object. Missing or unreadable fields take the defaults passed to the read helpers, height
 * 200 and width 480.
 */
package com.telvano.utils;

import com.telvano.utils.model.AppRecommendation;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerParser {
	private String json;
	private	AppRecommendation banner;
	public BannerParser(String json){
		this.json = json;
	}
	
	public int readInt(JSONObject jsonObj, String key, int defaultVal) {
		int val = defaultVal;
		if (jsonObj != null && jsonObj.has(key)) {

			try {
				// The trimmed string form is parsed, so a quoted number such as "320" is accepted.
				String valStr = jsonObj.get(key).toString().trim();
				val = Integer.parseInt(valStr);
			} catch (JSONException e) {
			} catch (Exception e) {
			}
		}
		return val;
	}
	
	public AppRecommendation getBanner(){
		return banner;
	}
	public String readString(JSONObject jsonObj, String key, String defaultVal) {
		String val = defaultVal;
		if (jsonObj != null && jsonObj.has(key)) {

			try {
				String valStr = jsonObj.get(key).toString().trim();
				val = valStr;
			} catch (JSONException e) {
			} catch (Exception e) {
			}
		}
		return val;
	}
	public void parse(){
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj != null) {
				banner = new AppRecommendation();
				banner.imageUrl = readString(jsonObj, "img",
						"");
				banner.packageName = readString(jsonObj, "pname",
						"");

				banner.height = readInt(jsonObj, "height",
						200);
				banner.width = readInt(jsonObj, "width",
						480);
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
	}
}
