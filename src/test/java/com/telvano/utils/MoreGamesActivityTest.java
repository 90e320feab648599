/*
 * Checks that SDK.startMoreActivity starts nothing while the more list is empty, and that with two
 * entries it starts MoreGamesActivity, whose list shows them in order, takes the first icon from
 * its img- cache file and opens the tapped entry's action.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbenor.zombiefigher.R;
import com.telvano.utils.moreexchange.MoreGamesActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesActivityTest {

	@Test
	public void listsMoreGamesAndOpensTheTappedOne() throws Exception {
		Activity game = Robolectric.setupActivity(Activity.class);
		GameApplication app = (GameApplication) game.getApplication();
		app.parseAppJson("{}");
		SDK.startMoreActivity(game);
		assertNull(shadowOf(game).getNextStartedActivity());

		app.parseAppJson("{'more':[{'name':'M1','desc':'d1','img':'http://h/i/m1.png','action':'http://m1.example/'},"
				+ "{'name':'M2','desc':'d2','action':'http://m2.example/'}]}");
		// Only M1 lists an image, so only its icon gets a cache file.
		FileOutputStream out = new FileOutputStream(GameApplication.cacheDir + "/img-" + "m1.png".hashCode());
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		SDK.startMoreActivity(game);
		MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		ListView list = more.getListView();
		// The ListView creates child rows only when it is laid out, so it is measured and laid out
		// at 800x480 before the rows are read.
		list.measure(0, 0);
		list.layout(0, 0, 800, 480);
		assertEquals(2, list.getChildCount());
		assertEquals("M2", ((TextView) list.getChildAt(1).findViewById(R.id.appName)).getText().toString());
		assertNotNull(((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.appIcon)).getDrawable()).getBitmap());
		// Clicking position 1 must open the second entry, M2.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("http://m2.example/", shadowOf(more).getNextStartedActivity().getDataString());
	}
}
