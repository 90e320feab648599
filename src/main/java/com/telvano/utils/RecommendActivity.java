/*
 * Fills a dialog layout from its extras, then loads the icon in a task on the application and
 * shows it on the UI thread through RecommendImageUpdater. The download button queues a
 * RecommendDownloadTask for this activity. openDownloadedFile opens the finished file from the
 * Loader's storage path.
 */
package com.telvano.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvano.utils.common.ResourceLookup;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows an app (extras title, desc, icon: the icon's URL) and downloads its file (extras url,
 * targetName, extension) into the loader's storage folder, then opens it. Cancel closes.
 */
public class RecommendActivity extends BaseActivity {

	String url;
	String fileName;
	String extension;
	String targetName;
	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getLayoutId(this, "common_dialog_recommend"));
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		extension = intent.getStringExtra("extension");
		targetName = intent.getStringExtra("targetName");
		// The temporary name adds "_tmp" to the target name, so "game" gives "game_tmp", while
		// openDownloadedFile looks for "game.apk" when the extension is "apk".
		fileName = targetName + "_tmp";

		imageView = (ImageView) findViewById(ResourceLookup.getId(this, "r_dlg_icon"));
		((TextView) findViewById(ResourceLookup.getId(this, "r_dlg_title"))).setText(intent.getStringExtra("title"));
		((TextView) findViewById(ResourceLookup.getId(this, "r_dlg_desc"))).setText(intent.getStringExtra("desc"));
		findViewById(ResourceLookup.getId(this, "r_dlg_cancel")).setOnClickListener(new RecommendCloseListener(this));
		findViewById(ResourceLookup.getId(this, "r_dlg_download")).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				app.execute(new RecommendDownloadTask(RecommendActivity.this));
			}
		});

		final String icon = intent.getStringExtra("icon");
		// With no icon extra, no network call is made and the layout's own image stays.
		if (icon != null) {
			app.execute(new Runnable() {
				public void run() {
					try {
						InputStream in = new URL(icon).openStream();
						// Views may only be changed on the UI thread, so the bitmap is handed
						// there. decodeStream gives null for data it cannot read.
						runOnUiThread(new RecommendImageUpdater(RecommendActivity.this, BitmapFactory.decodeStream(in)));
						in.close();
					} catch (Exception e) {
					}
				}
			});
		}
	}

	/**
	 * Opens <storage>/<targetName>.<extension> with the viewer of its type (an APK installs).
	 */
	void openDownloadedFile() {
		File file = new File(app.getLoader().getStoragePath(), targetName + "." + extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The MIME type comes from the extension, and "apk" maps to the package-archive type. An
		// unknown extension gives null.
		intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
