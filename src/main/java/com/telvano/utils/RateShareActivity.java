/*
 * Dialog-style activity with rate, share and cancel buttons. onCreate sets the theme, stores the
 * default preferences in the static prefs, inflates the layout and applies the rate_share_params
 * online config, which can hide the rate button and override the texts and counters. Rate opens
 * the store page and share sends ACTION_SEND, with the icon attached when it can be copied. Both
 * log an event, store rate_clicked=true and finish, while cancel only finishes.
 */
package com.telvano.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvano.utils.common.ConfigParser;
import com.telvano.utils.common.DeviceChecker;
import com.telvano.utils.common.ResourceLookup;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Properties;

public class RateShareActivity extends BaseActivity implements View.OnClickListener {
	
	String rateTitle, rateMessage;
	/**
	 * MessageFormat pattern: {0} is the app name wrapped in '#', {1} the device model and {2} the
	 * package name.
	 */
	String shareTextFormat = "Playing {0} on my {1}, https://market.android.com/details?id={2}";
	

	/**
	 * This is static and assigned in onCreate, so onClick depends on onCreate having run first.
	 */
	private static SharedPreferences prefs;
	
	private DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
	private int showInterval = 6 * 60 * 60;
	private int showCount = 5;
	
	/**
	 * Values are key-value pairs from the rate_share_params online parameter. Each field is
	 * overwritten only when its key has a non-empty, trimmed-parseable value, so absent keys keep
	 * the defaults above.
	 */
	private void applyRateConfig() {
		Map<String, String> map = ConfigParser.parse(MobclickAgent.getConfigParams(this, "rate_share_params"));
		
		// The rate button is hidden when the device check fails or the application reports no Play
		// Store, leaving only share and cancel.
		if( !DeviceChecker.isSupported(this) || !app.hasPlayStore() ) {
			findViewById( ResourceLookup.getId( this, "dialog_rate_btn" ) ).setVisibility(View.GONE);
		} 
		
		if( !TextUtils.isEmpty(map.get("show_interval")) ) {
			try {
				showInterval = Integer.parseInt( map.get("show_interval").trim() );
			} catch( NumberFormatException e ) {
				showInterval = 6 * 60 * 60 * 1000;
			}
		}
		
		if( !TextUtils.isEmpty(map.get("show_count")) ) {
			try {
				showCount = Integer.parseInt( map.get("show_count").trim() );
			} catch( NumberFormatException e ) {
				showCount = 5;
			}
		}
		
		if( !TextUtils.isEmpty( map.get("rate_title") ) ) {
			rateTitle = map.get("rate_title");
			((TextView) findViewById(ResourceLookup.getId(this, "rate_share_title"))).setText(rateTitle);
		}
		
		if( !TextUtils.isEmpty(map.get("rate_message")) ) {
			rateMessage = map.get("rate_message");
			((TextView) findViewById(ResourceLookup.getId(this, "rate_share_content"))).setText(rateMessage);
		}
	}

	public String copyAssetToFile(Context context, String assetName) {
		// The output name comes from the package name, not from assetName, so any asset is written
		// to the same file under the loader's storage path. An existing file is returned without
		// copying.
		File out_file = new File(app.getLoader().getStoragePath(), getPackageName() + ".jpg");
		InputStream in;
		BufferedOutputStream out;
		try {
			if( !out_file.exists() ) {

				in = context.getResources().getAssets().open(assetName);
				int size = 0;
				byte[] buff = new byte[4096];

				in = new BufferedInputStream(in, 8192);
				out = new BufferedOutputStream(new FileOutputStream(out_file),
						8192);
				while (true) {
					size = in.read(buff);
					if (size == -1)
						break;
					out.write(buff, 0, size);
				}

				out.flush();
				out.close();
				in.close();
			}
		} catch (Exception ex) {
			// a part-written copy would be reused by every later share
			out_file.delete();
			return null;
		}

		return out_file.getAbsolutePath();
	}
	
	public void openStorePage() {
		String href = "https://play.google.com/store/apps/details?id=" + getPackageName();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href)));
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = prefs.edit();
		
		// commit() writes synchronously, so the flag is stored before the activity finishes.
		if( v.getId() == ResourceLookup.getId(this, "dialog_rate_btn") ) {
			openStorePage();
			MobclickAgent.onEvent(mContext, "rate_button_click", GameApplication.getEventLabel(mContext));
			editor.putBoolean("rate_clicked", true);
			editor.commit();
			finish();
		}
		
		if( v.getId() == ResourceLookup.getId(this, "dialog_share_btn") ) {
			try {
				MobclickAgent.onEvent(mContext, "share_button_click", GameApplication.getEventLabel(mContext));
				String fileName = this.copyAssetToFile(this, "app_icon.jpg");
				Intent intent = new Intent(Intent.ACTION_SEND);
				// A failed copy returns null, and the share then falls back to a plain-text intent
				// with no attachment.
				if(fileName != null){
	                intent.setType("image/jpeg");
	                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + fileName));
				}else{
					intent.setType("text/plain");  
				}
				// For app_name "Snake", model "Nexus 5" and package "com.example.snake", the text
				// becomes "Playing #Snake# on my Nexus 5," followed by the store link ending in
				// id=com.example.snake.
				String text = "#" + getString(ResourceLookup.getStringId(this, "app_name")) + "#";
				Object[] arguments = new Object[] { text, Build.MODEL, getPackageName()};
				String finalText = MessageFormat.format(shareTextFormat, arguments);
				intent.putExtra(Intent.EXTRA_TEXT, finalText);
				startActivity(intent);
			} catch (Exception e) {
			}
			
			// This runs even when starting the share threw, because the catch above is empty, so
			// the flag is set whether or not a share target opened.
			editor = prefs.edit();
			editor.putBoolean("rate_clicked", true);
			editor.commit();
			finish();
		}
		
		if( v.getId() == ResourceLookup.getId(this, "dialog_cancel_btn") ) {
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView for the dialog style to
		// apply to the window.
		setTheme(ResourceLookup.getStyleId(this, "Theme_Dialog_NoTitle"));
		super.onCreate(savedInstanceState);
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		setContentView(ResourceLookup.getLayoutId(this, "common_dialog_rate"));
		
		// This must follow setContentView, because it looks up the rate button and the text views.
		applyRateConfig();
		
		InputStream is;	
		// The properties are loaded only to print them. A missing asset is printed as a stack
		// trace and creation continues.
		try {
			is = getAssets().open("dashboard/profile.properties");
			Properties pro = new Properties();
			pro.load(is);
			is.close();
			System.out.println(pro);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		findViewById( ResourceLookup.getId( this, "dialog_rate_btn" ) ).setOnClickListener(this);
		findViewById( ResourceLookup.getId( this, "dialog_share_btn" ) ).setOnClickListener(this);
		findViewById( ResourceLookup.getId( this, "dialog_cancel_btn" ) ).setOnClickListener(this);
	}
}
