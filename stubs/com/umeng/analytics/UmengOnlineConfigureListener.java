// Stand-in for the Umeng analytics SDK: hears the online parameters (null when there are none).
package com.umeng.analytics;

import org.json.JSONObject;

/**
 * Callback interface handing one JSONObject to implementers through onDataReceived.
 */
public interface UmengOnlineConfigureListener {

	public void onDataReceived(JSONObject data);
}
