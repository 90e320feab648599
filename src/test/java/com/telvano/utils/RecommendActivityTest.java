/*
 * Runs RecommendActivity against a local server that serves fake APK bytes for .apk paths and an
 * 8×8 PNG for anything else. It checks that the download button saves the file and opens it for
 * install while the icon loads. Both results arrive from background work, so the test polls the
 * main looper for them.
 */
package com.telvano.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.dorbenor.zombiefigher.R;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

	@Test
	public void showsTheAppDownloadsItsFileAndOpensIt() throws Exception {
		final byte[] apk = "apk bytes".getBytes("UTF-8");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A real PNG is needed because the activity decodes the icon into a Bitmap.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] icon = png.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			byte[] body = ex.getRequestURI().getPath().endsWith(".apk") ? apk : icon;
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// targetName and extension name the saved file: "other" and "apk" give other.apk in
		// getFilesDir().
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
				.putExtra("title", "Other Game").putExtra("desc", "Try it").putExtra("icon", base + "/icon.png")
				.putExtra("url", base + "/other.apk").putExtra("targetName", "other").putExtra("extension", "apk");
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		assertEquals("Other Game", ((TextView) recommend.findViewById(R.id.r_dlg_title)).getText().toString());
		recommend.findViewById(R.id.r_dlg_download).performClick();

		Intent opened = null;
		// Polls up to 100 times with 50 ms sleeps, about 5 s in all, until both the started
		// activity and the icon have arrived; idling the main looper runs what the background work
		// posted.
		for (int i = 0; i < 100 && (opened == null || recommend.imageView.getDrawable() == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity removes the intent it returns, so it is read only until one
			// is found.
			if (opened == null) {
				opened = shadowOf(recommend).getNextStartedActivity();
			}
		}
		server.stop(0);
		assertNotNull(((BitmapDrawable) recommend.imageView.getDrawable()).getBitmap());
		File file = new File(recommend.getFilesDir(), "other.apk");
		assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
		// The opened intent points at the saved file with the package-archive type, which asks for
		// an install.
		assertEquals(file.getPath(), opened.getData().getPath());
		assertEquals("application/vnd.android.package-archive", opened.getType());

		recommend.findViewById(R.id.r_dlg_cancel).performClick();
		assertTrue(recommend.isFinishing());
	}
}
