/*
 * Checks the splash and quit screens that SDK starts from the two banners in categoryList. The
 * splash shows one image view per banner, and a tap opens that banner's market page. On the quit
 * screen, the image opens a market page, one button closes only the quit screen, and the other
 * also finishes the game.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorbenor.zombiefigher.R;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashQuitTest {

	Activity game;

	@Before
	public void setUp() throws Exception {
		game = Robolectric.setupActivity(Activity.class);
		AdApplication app = (AdApplication) game.getApplication();
		// Cleared first so the screens show exactly these two banners.
		app.categoryList.clear();
		for (String json : new String[] { "{'img':'http://h/b/one.png','pname':'com.one'}", "{'img':'http://h/b/two.png','pname':'com.two'}" }) {
			BannerParser parser = new BannerParser(json);
			parser.parse();
			app.categoryList.add(parser.getBanner());
		}
		// Only one.png is cached, named "img-" plus the hashCode of its file name; two.png still
		// gets a view.
		FileOutputStream out = new FileOutputStream(GameApplication.cacheDir + "/img-" + "one.png".hashCode());
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	@Test
	public void splashShowsEveryImageAndATapOpensItsMarketPage() {
		SDK.startSplash(game);
		MultImageActivity splash = Robolectric.buildActivity(MultImageActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		ViewGroup container = (ViewGroup) splash.findViewById(R.id.container);
		assertEquals(2, container.getChildCount());
		assertNotNull(((BitmapDrawable) ((ImageView) container.getChildAt(0)).getDrawable()).getBitmap());
		container.getChildAt(1).performClick();
		assertEquals("market://details?id=com.two", shadowOf(splash).getNextStartedActivity().getDataString());
	}

	ViewGroup quitRoot() {
		SDK.startQuit(game);
		QuitImageActivity quit = Robolectric.buildActivity(QuitImageActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		// The first child of the content frame is the quit layout's root: child 0 is the image,
		// and child 1 is the group holding the two buttons.
		return (ViewGroup) ((ViewGroup) quit.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void quitScreenButtons() {
		ViewGroup root = quitRoot();
		QuitImageActivity quit = (QuitImageActivity) root.getContext();
		root.getChildAt(0).performClick();
		assertTrue(shadowOf(quit).getNextStartedActivity().getDataString().startsWith("market://details?id=com."));
		((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
		assertTrue(quit.isFinishing());
		assertFalse(game.isFinishing());

		// A new quit screen, since the first one is finishing.
		root = quitRoot();
		((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
		assertTrue(((Activity) root.getContext()).isFinishing());
		assertTrue(game.isFinishing());
	}
}
