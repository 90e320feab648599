/*
 * Checks the full-screen ad. setUp puts one parsed splash entry in splashAds and writes an 8x8 PNG
 * under the cache name that entry's image gets. popFullScreen asks SDK to show the ad and builds
 * an ImageActivity from the intent it started. One test checks the image, the button texts, the ok
 * action and the timed close; the other checks that an APK already in the download directory is
 * offered for install and keeps the ad open.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

	Activity game;

	@Before
	public void setUp() throws Exception {
		game = Robolectric.setupActivity(Activity.class);
		AdApplication app = (AdApplication) game.getApplication();
		// an http action: Robolectric's getInstallerPackageName answers null for any package
		// where a device throws, so popFullScreen would take a market:// target as installed
		AppDataParser parser = new AppDataParser("{'img':'http://h/s/splash.png','action':'http://other.example/game',"
				+ "'pname':'com.other.game','duration':'1','ok':['Play'],'close':['Later']}");
		parser.parse();
		app.splashAds.clear();
		app.splashAds.add(parser.getAppData());
		// Cache files are named "img-" plus the hash of the image's file name, so this is found
		// without any download.
		FileOutputStream out = new FileOutputStream(GameApplication.cacheDir + "/img-" + "splash.png".hashCode());
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	ImageActivity popFullScreen() {
		SDK.popFullScreen(game);
		return Robolectric.buildActivity(ImageActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
	}

	@Test
	public void showsImageOkOpensActionAndClosesAfterDuration() {
		ImageActivity ad = popFullScreen();
		ViewGroup root = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((BitmapDrawable) ((ImageView) root.getChildAt(0)).getDrawable()).getBitmap());
		assertEquals("Later", ad.closeButton.getText().toString());
		assertEquals("Play", ad.okButton.getText().toString());
		ad.okButton.performClick();
		assertEquals("http://other.example/game", shadowOf(ad).getNextStartedActivity().getDataString());
		assertTrue(ad.isFinishing());

		ad = popFullScreen();
		// A duration of 1 doubled is 2000 ms, so the ad is still open at 1900 ms and finished by
		// 2100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertFalse(ad.isFinishing());
		// popFullScreen doubles the ad's duration
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(ad.isFinishing());
	}

	@Test
	public void downloadedApkIsInstalledAndTheAdStays() throws Exception {
		// DownloadTask keeps a push's APK in the download dir
		new File(GameApplication.downloadDir, "com.other.game.apk").createNewFile();
		ImageActivity ad = popFullScreen();
		// A full minute passes and the ad stays open while the APK is waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertFalse(ad.isFinishing());
		ad.okButton.performClick();
		Intent install = shadowOf(ad).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file offered is named after the entry's pname, inside the download directory.
		assertTrue(install.getData().getPath().endsWith("/download/com.other.game.apk"));
	}
}
