/*
 * Serves in-memory files from a local HTTP server, so the ad SDK's config fetch can be checked end
 * to end. setUp serves a config whose URLs point back at the server, with one splash entry at a
 * port nobody listens on and two entries pointing at a truncated body, and it stores the config
 * URL and version 1 in online_config. drain waits for the application's executor, so each check
 * sees every fetch finished. The first test starts the SDK, refetches only when the version
 * changes, then loads a new application instance with the server stopped; the second checks tag
 * filtering of banner picks.
 */
package com.telvano.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telvano.utils.model.AdItem;
import com.telvano.utils.model.AppRecommendation;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdApplicationTest {

	private HttpServer server;
	private final Map<String, String> files = new HashMap<String, String>();
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

	@Before
	public void setUp() throws Exception {
		// Constant.TAG is static and set by the tag test, so it is cleared before each test.
		Constant.TAG = null;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange ex) -> {
			String path = ex.getRequestURI().getPath();
			// Counts requests per path; the handler runs on the server's thread while the test
			// reads the counts.
			hits.merge(path, 1, Integer::sum);
			byte[] body = files.containsKey(path) ? files.get(path).getBytes("UTF-8") : new byte[0];
			// A length of -1 tells HttpExchange that no body follows, and any path not in files
			// gets a 404.
			ex.sendResponseHeaders(files.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// The socket is bound to get a free port and then closed, so the gone URL points at a port
		// that refuses connections.
		ServerSocket closed = new ServerSocket(0);
		String gone = "http://127.0.0.1:" + closed.getLocalPort() + "/gone.json";
		closed.close();
		// broken and unreachable items come first: the ones after them must still load
		files.put("/config.json", ("{'url':'B/apps.json','game_ads':['self'],'banner_ads':['self'],"
				+ "'splash':[{'url':'" + gone + "','file':'s0.json'},{'url':'B/broken.json','file':'s1.json'},"
				+ "{'url':'B/s2.json','file':'s2.json'}],"
				+ "'push':[{'url':'B/broken.json','file':'p0.json'},{'url':'B/p1.json','file':'p1.json'}],"
				+ "'promo':[{'url':'B/c1.json','file':'c1.json'}],'banner':[{'img':'B/b.png','pname':'com.b'}]}")
				.replace("B/", base + "/"));
		files.put("/broken.json", "{'img':");
		files.put("/s2.json", "{'img':'" + base + "/s.png','pname':'com.s','action':'market://details?id=com.s'}");
		files.put("/p1.json", "{'img':'" + base + "/p.png','pname':'com.p','title':'P','market':['market://details?id=com.p']}");
		files.put("/c1.json", "{'img':'" + base + "/c.png','pname':'com.c'}");
		files.put("/apps.json", "{'exit':[{'name':'E','img':'" + base + "/e.png','action':'market://details?id=com.e'}],"
				+ "'more':[{'name':'M','img':'" + base + "/m.png','action':'market://details?id=com.m'}]}");
		for (String image : new String[] { "s", "p", "b", "c", "e", "m" }) {
			// An image body is just its letter; only the cache file's existence is checked.
			files.put("/" + image + ".png", image);
		}
		setOnlineParams(base, "1");
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static void setOnlineParams(String base, String version) {
		RuntimeEnvironment.getApplication().getSharedPreferences("online_config", Context.MODE_PRIVATE).edit()
				.putString("config_url", base + "/config.json").putString("config_version", version).commit();
	}

	/** Waits until the application's executor has run every task handed to it. */
	private static void drain(AdApplication app) throws InterruptedException {
		ThreadPoolExecutor executor = (ThreadPoolExecutor) app.executor;
		// Completed must equal submitted on three readings 20 ms apart; any mismatch starts the
		// count over, since a running task can queue more work.
		for (int calm = 0; calm < 3; calm = executor.getCompletedTaskCount() == executor.getTaskCount() ? calm + 1 : 0) {
			Thread.sleep(20);
		}
	}

	private static void assertLoaded(GameApplication app) {
		// Only s2 loads, although it is the third splash entry, and only p1 of the two push
		// entries.
		assertEquals("com.s", app.pickSplashAd().packageName);
		assertEquals(1, app.interstitialAds.size());
		assertEquals("com.p", ((InterstitialAd2) app.interstitialAds.get(0)).packageName);
		assertEquals("com.b", app.getBannerApp(0).packageName);
		assertNull(app.getBannerApp(1));
		assertEquals(1, app.categoryList.size());
		assertEquals("com.c", ((AppRecommendation) app.categoryList.get(0)).packageName);
		assertEquals("E", app.getExitApps().get(0).name);
		assertEquals("M", app.getMoreGames().get(0).name);
		for (String image : new String[] { "s", "p", "b", "c", "e", "m" }) {
			// Images are cached under "img-" plus the hash of their file name, for example
			// "s.png".hashCode().
			assertTrue(image, new File(GameApplication.cacheDir, "img-" + (image + ".png").hashCode()).exists());
		}
	}

	@Test
	public void startFetchesAndKeepsTheConfigAndARestartLoadsWhatWasKept() throws Exception {
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		SDK.onCreate(activity);
		drain(app);
		assertLoaded(app);

		SDK.onCreate(activity);
		drain(app);
		// With the same version stored, the second onCreate must not fetch the config again.
		assertEquals(1, (int) hits.get("/config.json"));

		// Bumping the stored version to 2 must cause exactly one new fetch.
		setOnlineParams("http://127.0.0.1:" + server.getAddress().getPort(), "2");
		SDK.onCreate(activity);
		drain(app);
		assertEquals(2, (int) hits.get("/config.json"));
		assertEquals("2", app.getLoader().getConfigVersion());

		// With the server stopped, the new instance can only load what the first one kept on disk.
		server.stop(0);
		GameApplication restarted = new GameApplication();
		// attachBaseContext is protected in ContextWrapper, so it is reached through reflection to
		// give the new instance the running application's base context.
		Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
		attach.setAccessible(true);
		attach.invoke(restarted, app.getBaseContext());
		restarted.onCreate();
		SDK.onCreate(activity);
		drain(restarted);
		assertLoaded(restarted);
	}

	@Test
	public void picksSkipItemsTaggedForAnotherApp() {
		AdApplication app = (AdApplication) RuntimeEnvironment.getApplication();
		Constant.TAG = new String[] { "zombie" };
		String[][] tags = { { "puzzle" }, { "kids", "zombie" }, { "" } };
		AdItem[] items = new AdItem[3];
		for (int i = 0; i < 3; i++) {
			items[i] = new AdItem();
			items[i].tags = tags[i];
			app.bannerPackages.add(items[i]);
		}
		// Indexes count only the items that are picked: puzzle is skipped, so index 0 is items[1]
		// and index 1 is items[2].
		assertSame(items[1], app.getBannerApp(0));
		assertSame(items[2], app.getBannerApp(1));
		assertNull(app.getBannerApp(2));
	}
}
