/*
 * Turns an online parameter's JSON text into a map from each key to its value as a string.
 */
package com.telvano.utils.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

	/**
	 * One online parameter, a JSON object such as {"quit_ad":"on","tag":"a,b"}, as its keys and
	 * string values. An empty or unreadable parameter gives an empty map.
	 */
	public static Map<String, String> parse(String param) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONObject jsonObj = new JSONObject(param);
			Iterator<String> keys = jsonObj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// getString also returns numbers and booleans as text, so {"n":3} gives "3". If an
				// exception stops the loop part way, the entries already put stay in the returned
				// map.
				map.put(key, jsonObj.getString(key));
			}
		} catch (JSONException e) {
		} catch (Exception e) {
		}
		return map;
	}
}
