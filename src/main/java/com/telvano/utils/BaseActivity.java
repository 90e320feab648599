/*
 * Gives subclasses the application, cast to GameApplication, and the activity as a Context, both
 * set in onCreate.
 */
package com.telvano.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Activity base of the library's screens: app is the GameApplication, mContext the activity.
 */
public class BaseActivity extends Activity {

	protected GameApplication app;
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException unless the app's Application object is a GameApplication.
		app = (GameApplication) getApplication();
		mContext = this;
	}
}
