/*
 * Exercises SDK's static ad entry points on a Robolectric activity. It checks which view a banner
 * request adds to the window manager for each network, how the own-banner rotation advances and
 * ends, where interstitials and game ads go, and when the push service starts. SDK keeps views and
 * flags in static fields, so setUp clears them. Online parameters are set by writing the
 * SharedPreferences file that MobclickAgent reads.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.aovzgacbm.dqsxwynja114321.PushAds;
import com.telvano.utils.model.AdItem;
import com.umeng.analytics.MobclickAgent;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class SdkAdsTest {

	Activity game;
	GameApplication app;

	@Before
	public void setUp() throws Exception {
		game = Robolectric.setupActivity(Activity.class);
		app = (GameApplication) game.getApplication();
		// past the ad delay
		Thread.sleep(5);
		// SDK's state is static, so a banner or flag from an earlier test would otherwise show up
		// in overlays() here.
		SDK.adView = null;
		SDK.airpushView = null;
		SDK.bannerView = null;
		SDK.interstitial = null;
		SDK.start = false;
		SDK.pos = 0;
		SDK.isOpened = false;
		// With no built-in AdMob id, AdMob banners depend on the ad_ids online parameter.
		Constant.ID_ADMOB = "";
	}

	@After
	public void tearDown() {
		Constant.isLoadComplete = false;
		Constant.isLoadImgComplete = false;
	}

	// the views in the window manager besides the activity's own window
	List<View> overlays() {
		// Idles the main looper first so pending posted work, such as a rotation step, has run
		// before the views are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = new ArrayList<View>(((ShadowWindowManagerImpl) Shadow.extract(
				game.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))).getViews());
		// The decor view is the activity's own window; what remains are the views SDK added.
		views.remove(game.getWindow().getDecorView());
		return views;
	}

	void banner(String network) {
		// The list is cut to one network so the request can pick only that one.
		app.bannerAdList.clear();
		app.bannerAdList.add(network);
		SDK.adRequestBanner(game, Gravity.BOTTOM);
	}

	@Test
	public void bannerOfEachNetwork() {
		// admob needs its id from the "ad_ids" online parameter
		banner("admob");
		assertEquals(0, overlays().size());
		setParam("ad_ids", "{'admob':'a-1'}");
		// onCreate picks up the online parameters, including the admob id set just above.
		SDK.onCreate(game);
		banner("admob");
		assertTrue(overlays().contains(SDK.adView));
		banner("airpush");
		assertTrue(overlays().contains(SDK.airpushView));
		banner("leadbolt");
		// Leadbolt adds nothing here, so the AdMob and Airpush views remain the two overlays.
		assertEquals(2, overlays().size());
		// self without banner items falls back to admob
		View admob = SDK.adView;
		// With bannerPackages empty, self replaces the old AdMob view with a new one, so the count
		// stays 2.
		banner("self");
		assertTrue(overlays().contains(SDK.adView));
		assertFalse(overlays().contains(admob));
		assertEquals(2, overlays().size());
	}

	void selfBanners() throws Exception {
		for (String name : new String[] { "one.png", "two.png" }) {
			AdItem item = new AdItem();
			item.url = "http://h/banner/" + name;
			item.packageName = "com." + name.substring(0, 3);
			app.bannerPackages.add(item);
			// Host h cannot be fetched, so the image is pre-cached as "img-" plus the hashCode of
			// the URL's file name.
			FileOutputStream out = new FileOutputStream(GameApplication.cacheDir + "/img-" + name.hashCode());
			Bitmap.createBitmap(name.length() + 10, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}

	@Test
	public void selfBannersRotateThenTheRoundEnds() throws Exception {
		selfBanners();
		SDK.onResume(game);
		banner("self");
		View first = SDK.bannerView;
		assertEquals(1, overlays().size());
		assertNotNull(((BitmapDrawable) SDK.bannerView.getDrawable()).getBitmap());
		first.performClick();
		assertEquals("market://details?id=com.one", shadowOf(game).getNextStartedActivity().getDataString());

		// After one refreshTime a new view shows the second item; after another, with both shown
		// once, the banner is removed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.refreshTime));
		assertFalse(first == SDK.bannerView);
		assertEquals(1, overlays().size());
		SDK.bannerView.performClick();
		assertEquals("market://details?id=com.two", shadowOf(game).getNextStartedActivity().getDataString());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.refreshTime));
		assertEquals(0, overlays().size());
	}

	@Test
	public void selfBannerRotationEndsWithItsActivity() throws Exception {
		selfBanners();
		SDK.onResume(game);
		banner("self");
		// Pausing and destroying drops the pending rotation step, so the resume and the full
		// refreshTime after it add nothing.
		SDK.onPause(game);
		SDK.onDestroy(game);
		// the next activity resumes: no step of the old rotation is left to add a banner
		SDK.onResume(game);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constant.refreshTime));
		assertEquals(0, overlays().size());
		banner("self");
		assertEquals(1, overlays().size());
	}

	void setParam(String key, String value) {
		// MobclickAgent reads its online parameters from this SharedPreferences file.
		game.getSharedPreferences(MobclickAgent.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	@Test
	public void interstitialsGoToTheNetworkNamed() {
		setParam("ngs_ctrl", "{'exe':'off','action':'admob'}");
		SDK.popInterstitial(game);
		assertNull(SDK.interstitial);
		setParam("ngs_ctrl", "{'exe':'on','action':'admob'}");
		SDK.popInterstitial(game);
		assertNotNull(SDK.interstitial);

		Map map = new HashMap();
		map.put("exe", "on");
		map.put("action", "inmobi");
		// The map form takes the control values directly; the InMobi load failure is posted to the
		// main looper, which idle runs.
		SDK.popInterstitial(game, map);
		shadowOf(Looper.getMainLooper()).idle();

		app.gameAds.add("admob");
		SDK.showGameAd(game);
		shadowOf(Looper.getMainLooper()).idle();
		// AdMob's InterstitialAd load fails with NO_FILL, and SDK logs that under the tag
		// showGameAd.
		assertEquals("failed to receive ad (NO_FILL)", ShadowLog.getLogsForTag("showGameAd").get(0).msg);
	}

	@Test
	public void gameAdSelfShowsTheSplashAd() throws Exception {
		Constant.isLoadComplete = true;
		Constant.isLoadImgComplete = true;
		setParam("ngs_ctrl", "{'exe':'on'}");
		AppDataParser parser = new AppDataParser("{'img':'http://h/s/full.png','action':'http://other.example/'}");
		parser.parse();
		app.splashAds.add(parser.getAppData());
		FileOutputStream out = new FileOutputStream(GameApplication.cacheDir + "/img-" + "full.png".hashCode());
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		app.gameAds.add("self");
		SDK.showGameAd(game);
		assertEquals(ImageActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pushStartsWithinItsCountAndExpiry() {
		// The counter is static across tests, so only the change from this value is checked.
		int starts = PushAds.pushNotificationStarts;
		SDK.init(game);
		// A second init does not start the service again; airpushExecuteCount of 1 records the
		// single start.
		SDK.init(game);
		assertEquals(starts + 1, PushAds.pushNotificationStarts);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("airpushExecuteCount", 0));

		// a week and a day after the install, pushes stop
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		app.getSharedPreferences("firstTime", Context.MODE_PRIVATE).edit().clear().commit();
		app.getSharedPreferences("loader", Context.MODE_PRIVATE).edit()
				.putLong("install_time", System.currentTimeMillis() - 8 * 86400000L).commit();
		SDK.init(game);
		assertEquals(starts + 1, PushAds.pushNotificationStarts);
	}
}
