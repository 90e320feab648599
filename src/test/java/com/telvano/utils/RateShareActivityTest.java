/*
 * Checks RateShareActivity's buttons under Robolectric. Rate is shown only when a store app
 * resolves, and it opens the game's store web page and records rate_clicked. Share sends an image
 * with text, and cancel only finishes.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorbenor.zombiefigher.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class RateShareActivityTest {

	@Test
	public void rateIsHiddenWithoutStore() {
		RateShareActivity rate = Robolectric.setupActivity(RateShareActivity.class);
		assertEquals(View.GONE, rate.findViewById(R.id.dialog_rate_btn).getVisibility());
	}

	@Test
	public void rateOpensStorePageAndShareSendsIcon() {
		// a device with the store: its launcher entry and its market:// pages
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "com.android.vending";
		store.activityInfo.name = "Store";
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.android.vending"), store);
		pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.dorbenor.zombiefigher")), store);
		RateShareActivity rate = Robolectric.setupActivity(RateShareActivity.class);
		assertEquals(View.VISIBLE, rate.findViewById(R.id.dialog_rate_btn).getVisibility());
		rate.findViewById(R.id.dialog_rate_btn).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.dorbenor.zombiefigher",
				shadowOf(rate).getNextStartedActivity().getDataString());
		assertTrue(rate.isFinishing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(rate).getBoolean("rate_clicked", false));

		// Each button finishes its activity, so each one is tried on a fresh activity.
		RateShareActivity share = Robolectric.setupActivity(RateShareActivity.class);
		share.findViewById(R.id.dialog_share_btn).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("image/jpeg", sent.getType());
		// The shared image is written to a file before it is sent; a non-empty file shows the
		// write happened.
		assertTrue(new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Playing #Zombie Game# on my "));
		assertTrue(share.isFinishing());

		RateShareActivity cancel = Robolectric.setupActivity(RateShareActivity.class);
		cancel.findViewById(R.id.dialog_cancel_btn).performClick();
		assertTrue(cancel.isFinishing());
	}
}
