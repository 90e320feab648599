// Stand-in for the LeadBolt SDK: its ad controller. It loads nothing and shows nothing.
package com.zahzneizvqluhysv;

import android.app.Activity;

/**
 * The constructor ignores the activity and section id, and loadAd returns without doing anything.
 */
public class AdController {

	public AdController(Activity activity, String sectionId) {
	}

	public void loadAd() {
	}
}
