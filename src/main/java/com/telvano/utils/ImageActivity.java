/*
 * Builds its layout in code, with the image filling the screen and two buttons at the bottom
 * centre. Ok opens the action, either by installing the downloaded APK named after pname or by
 * viewing the action as a URI; every button tap then finishes the activity. A positive duration
 * posts a delayed finish, and onDestroy removes it so that it cannot run after the activity is
 * gone.
 */
package com.telvano.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Full-screen image ad. Extras: name (the image file), ok and close (button labels, the first
 * one is used), action (opened by ok; "autoinstall" installs the downloaded APK of pname) and
 * duration (seconds until it closes by itself, -1 keeps it open).
 */
public class ImageActivity extends Activity implements View.OnClickListener {

	Button okButton;
	Button closeButton;
	String action;
	String pname;
	private Handler handler = new Handler();
	/**
	 * Posted on the handler created on the UI thread, so the finish runs there.
	 */
	private Runnable closeTask = new Runnable() {
		public void run() {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		action = intent.getStringExtra("action");
		pname = intent.getStringExtra("pname");

		FrameLayout root = new FrameLayout(this);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// decodeFile returns null for a missing or unreadable file, which leaves the image view
		// empty instead of failing.
		image.setImageBitmap(BitmapFactory.decodeFile(intent.getStringExtra("name")));
		root.addView(image, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout buttons = new LinearLayout(this);
		okButton = new Button(this);
		okButton.setText(label(intent.getStringArrayExtra("ok"), "OK"));
		okButton.setOnClickListener(this);
		buttons.addView(okButton);
		closeButton = new Button(this);
		closeButton.setText(label(intent.getStringArrayExtra("close"), "Close"));
		closeButton.setOnClickListener(this);
		buttons.addView(closeButton);
		root.addView(buttons, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);

		int duration = intent.getIntExtra("duration", -1);
		if (duration > 0) {
			// Converts seconds to milliseconds as a long, so 5 gives 5000. A value of 0 or -1 sets
			// no timer, and the ad then stays open until a button or back closes it.
			handler.postDelayed(closeTask, duration * 1000L);
		}
	}

	private static String label(String[] labels, String word) {
		// Example: {"Install","Later"} gives "Install", while null or an empty array gives the
		// default word.
		return labels != null && labels.length > 0 ? labels[0] : word;
	}

	@Override
	public void onClick(View v) {
		if (v == okButton) {
			try {
				if ("autoinstall".equals(action)) {
					// The APK is looked for at downloadDir/<pname>.apk.
					File apk = new File(GameApplication.downloadDir, pname + ".apk");
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action)));
				}
			} catch (ActivityNotFoundException e) {
			}
		}
		// Reached after ok as well as after close, and also when no activity could open the
		// action, because that exception is caught and ignored.
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(closeTask);
		super.onDestroy();
	}
}
