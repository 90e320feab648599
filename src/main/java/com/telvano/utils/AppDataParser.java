/*
 * Turns one splash ad JSON text into an AppData2. The constructor creates an empty entry, parse
 * fills it from the top-level object, and getAppData returns it. The result is null when the text
 * could not be parsed. The read helpers return the given default when the object is null, the key
 * is absent or the value can't be converted.
 */
package com.telvano.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDataParser {
	private String json;
	private AppData2 appData;

	public AppDataParser(String json) {
		this.json = json;
		appData = new AppData2();
	}

	public int readInt(JSONObject jsonObj, String key, int defaultVal) {
		int val = defaultVal;
		if (jsonObj != null && jsonObj.has(key)) {

			try {
				// The value's trimmed string form is parsed, so both 7 and "7" give 7, while "7.5"
				// fails and the default stays.
				String valStr = jsonObj.get(key).toString().trim();
				val = Integer.parseInt(valStr);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	public AppData2 getAppData() {
		return appData;
	}

	public String readString(JSONObject jsonObj, String key, String defaultVal) {
		String val = defaultVal;
		if (jsonObj != null && jsonObj.has(key)) {

			try {
				String valStr = jsonObj.get(key).toString().trim();
				val = valStr;
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	public String[] readStringArray(JSONObject jsonObj, String key,
			String[] defaultVal) {
		// Any failure, such as the key holding a non-array, returns the whole default rather than
		// a partial list.
		String[] val = defaultVal;
		if (jsonObj != null && jsonObj.has(key)) {
			try {
				JSONArray jsonArray = jsonObj.getJSONArray(key);
				List<String> splashList = new ArrayList<String>();
				int length = jsonArray.length();
				for (int i = 0; i < length; i++)
					splashList.add(String.valueOf(jsonArray.getString(i)));
				val = splashList.toArray(new String[0]);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	public void parse() {
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj != null) {
				appData.imageUrl = readString(jsonObj, "img", "");
				appData.action = readString(jsonObj, "action", "");
				appData.packageName = readString(jsonObj, "pname", "");

				appData.duration = readInt(jsonObj, "duration", 5);
				appData.filters = readStringArray(jsonObj, "filters",
						new String[0]);
				appData.okLabels = readStringArray(jsonObj, "ok", new String[0]);
				appData.closeLabels = readStringArray(jsonObj, "close",
						new String[0]);
				// The tag string is split on commas, so "a,b" gives two tags.
				appData.tags = readString(jsonObj, "tag", "")
						.split(",");
			}
		} catch (JSONException e) {
			// Any failure replaces the entry with null, so getAppData returns null instead of a
			// partly filled entry.
			appData = null;
		} catch (Exception e) {
			appData = null;
		}
	}
}
