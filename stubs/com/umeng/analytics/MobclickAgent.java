// Stand-in for the Umeng analytics SDK: online parameters come from this device's
// SharedPreferences file "online_config" (key -> string value), which a run or a test fills.
// Sessions and events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobclickAgent {

	public static final String PREFS_NAME = "online_config";

	private static UmengOnlineConfigureListener onlineConfigureListener;

	public static void setSessionContinueMillis(long millis) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	/**
	 * Hands every stored parameter to the registered listener, or null when none is stored.
	 */
	public static void updateOnlineConfig(Context context) {
		// Without a listener nothing happens here, while the Umeng SDK fetches and caches the
		// parameters from its server either way.
		if (onlineConfigureListener == null) {
			return;
		}
		Map<String, ?> params = prefs(context).getAll();
		JSONObject data = null;
		if (params.size() > 0) {
			data = new JSONObject();
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				try {
					data.put(entry.getKey(), String.valueOf(entry.getValue()));
				} catch (JSONException e) {
				}
			}
		}
		onlineConfigureListener.onDataReceived(data);
	}

	/**
	 * The parameter stored under key, or "" when there is none.
	 */
	public static String getConfigParams(Context context, String key) {
		Object value = prefs(context).getAll().get(key);
		return value == null ? "" : String.valueOf(value);
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
