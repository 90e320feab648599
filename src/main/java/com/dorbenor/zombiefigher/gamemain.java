/*
 * Hosts the game. onCreate goes full screen, builds maincanvas at the display's pixel size and
 * sets up the ad SDK around it. Each lifecycle callback then forwards first to the canvas and then
 * to the SDK. The back key is handed to the canvas, and mie lets any thread ask for SDK screens or
 * a return to the menu.
 */
package com.dorbenor.zombiefigher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.telvano.utils.RateShareActivity;
import com.telvano.utils.SDK;

/**
 * The game's activity: shows maincanvas full screen at the display size and hands it the back
 * key and the pause and resume of the app.
 */
public class gamemain extends Activity {
	public maincanvas canvas;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		SDK.onCreate(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Passes the full display size in pixels.
		canvas = new maincanvas(this, dm.widthPixels, dm.heightPixels);
		setContentView(canvas);
		canvas.requestFocus();
		SDK.adRequestBanner(this, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		SDK.init(this);
		SDK.showFullScreen(this);
	}

	/**
	 * Runs on the UI thread, as the game thread calls it too: 1 exit dialog, 2 interstitial, 3
	 * rate and share, 4 back from the stage to the main menu.
	 */
	public void mie(final int id) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Any other id is ignored.
				switch (id) {
				case 1:
					SDK.exit(gamemain.this);
					break;
				case 2:
					SDK.showGameAd(gamemain.this);
					break;
				case 3:
					startActivity(new Intent(gamemain.this, RateShareActivity.class));
					break;
				case 4:
					canvas.cMS(maincanvas.GAME_Menu);
					break;
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed, so the activity's default never runs and the canvas's Rfan
			// decides what happens.
			canvas.Rfan();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		canvas.DOResume();
		SDK.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		canvas.DoPauseApp();
		SDK.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDK.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDK.onDestroy(this);
	}
}
