/*
 * Drives NotificationHelper.dispatch against a local HTTP server and Robolectric's notification
 * manager. It checks what each push style posts, which pushes post nothing, and how install pushes
 * download their file before posting. setUp starts a server that answers every request with its
 * own path; push() builds parsed pushes whose URLs point at that server. show() dispatches one
 * push and checks what every post shares, including the record in the cfg properties file.
 */
package com.telvano.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorbenor.zombiefigher.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

	private HttpServer server;
	private String base;
	private GameApplication app;
	private NotificationHelper helper;
	private ShadowNotificationManager notifications;

	@Before
	public void setUp() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// The body is the request path, so a download of /f.apk holds the bytes "/f.apk",
			// which the install test reads back.
			byte[] body = ex.getRequestURI().getPath().getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		app = (GameApplication) RuntimeEnvironment.getApplication();
		helper = new NotificationHelper(app);
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@After
	public void tearDown() {
		server.stop(0);
		// These Constant fields are static and outlive a test, so a later test would otherwise
		// inherit an expiry or interval set here.
		Constant.push_expire_date = "";
		Constant.push_interval = 0;
	}

	/** A push as the application loads it. */
	private InterstitialAd2 push(String pname, int style, String more) {
		PushParser parser = new PushParser("{'pname':'" + pname + "','title':'T " + pname + "','desc':'D " + pname
				+ "','img':'" + base + "/" + pname + ".png','icon_type':2,'style':" + style + ",'notify_id':" + pname.hashCode()
				+ ",'market':['market://details?id=" + pname + "']" + more + "}");
		parser.parse();
		return parser.getInterstitialAd();
	}

	private static String text(Notification n, int id) {
		// Inflates the notification's RemoteViews into a throwaway FrameLayout to read the text a
		// custom layout shows.
		View view = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static Intent intentOf(Notification n) {
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	private Properties history() throws Exception {
		Properties prop = new Properties();
		prop.load(new FileInputStream(new File(GameApplication.configDir, "cfg")));
		return prop;
	}

	private Notification show(InterstitialAd2 data) throws Exception {
		// Clears the last notify time so Constant.push_interval never holds this post back, even
		// right after an earlier show in the same test.
		app.getLoader().setLastNotifyTime(0);
		helper.dispatch(data);
		Notification n = notifications.getNotification(data.notificationId);
		assertEquals(R.drawable.common_push1, n.icon);
		assertEquals(data.title, n.tickerText);
		assertTrue(history().containsValue(data.packageName));
		return n;
	}

	@Test
	public void eachStylePostsItsNotificationAndRecordsIt() throws Exception {
		Notification basic = show(push("com.a", NotificationHelper.STYLE_BASIC, ""));
		assertEquals("T com.a", basic.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("D com.a", basic.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("market://details?id=com.a", intentOf(basic).getDataString());

		Notification custom = show(push("com.b", NotificationHelper.STYLE_CUSTOM, ""));
		assertEquals("T com.b", text(custom, R.id.tv_name));
		assertEquals("D com.b", text(custom, R.id.tv_explain));
		assertEquals("market://details?id=com.b", intentOf(custom).getDataString());

		Notification pushed = show(push("com.c", NotificationHelper.STYLE_PUSH, ""));
		assertEquals("T com.c", text(pushed, R.id.textView));
		assertEquals("market://details?id=com.c", intentOf(pushed).getDataString());

		// the image style opens the splash ad of the same package, with the image the application cached
		AppData2 splash = new AppData2();
		splash.packageName = "com.d";
		splash.imageUrl = base + "/img/s.png";
		splash.action = "market://details?id=com.d";
		splash.duration = 5;
		splash.okLabels = new String[] { "Get" };
		splash.closeLabels = new String[] { "Close" };
		app.splashAds.add(splash);
		// The cached file becomes the only one in cacheDir, which the later assertion on the name
		// extra relies on.
		app.cacheImage(splash.imageUrl);
		// Style 3 is the image style; the splash ad with the same package supplies the image and
		// the tap extras.
		Notification image = show(push("com.d", 3, ""));
		assertEquals("T com.d", text(image, R.id.tv_name));
		Intent intent = intentOf(image);
		assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(new File(GameApplication.cacheDir).listFiles()[0].getPath(), intent.getStringExtra("name"));
		assertEquals(splash.action, intent.getStringExtra("action"));
		assertEquals(5, intent.getIntExtra("duration", 0));
		assertArrayEquals(splash.okLabels, intent.getStringArrayExtra("ok"));
	}

	@Test
	public void installedExpiredOrTooRecentPushesPostNothing() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.installed";
		shadowOf(app.getPackageManager()).installPackage(installed);
		helper.dispatch(push("com.installed", 0, ""));
		helper.dispatch(push("com.e", 0, ",'filters':['com.installed']"));

		// With this expire date set, the push counts as expired and nothing is posted.
		Constant.push_expire_date = "000101";
		helper.dispatch(push("com.e", 0, ""));

		Constant.push_expire_date = "";
		Constant.push_interval = 60000;
		// The interval is 60000 ms and the last post was 1000 ms ago; 1000 < 60000, so this push
		// is held back.
		app.getLoader().setLastNotifyTime(System.currentTimeMillis() - 1000);
		helper.dispatch(push("com.e", 0, ""));
		assertEquals(0, notifications.size());
		// No cfg file means none of the four held-back pushes was recorded.
		assertFalse(new File(GameApplication.configDir, "cfg").exists());

		// the same push once the interval has passed
		app.getLoader().setLastNotifyTime(System.currentTimeMillis() - 60000);
		helper.dispatch(push("com.e", 0, ""));
		assertEquals(1, notifications.size());
	}

	@Test
	public void installApkPushDownloadsTheApkThenPosts() throws Exception {
		InterstitialAd2 data = push("com.f", NotificationHelper.STYLE_CUSTOM, ",'install':1,'download':'" + base + "/f.apk'");
		helper.dispatch(data);
		// Waits for an empty task queued after the download. This relies on the executor running
		// tasks in order, so the download has finished when get returns.
		app.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);

		// The download is saved under its package name plus .apk, holding the request path the
		// server echoed.
		File apk = new File(GameApplication.downloadDir, "com.f.apk");
		assertEquals("/f.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		Notification n = notifications.getNotification(data.notificationId);
		assertEquals("T com.f", text(n, R.id.tv_name));
		assertEquals("file://" + apk.getPath(), intentOf(n).getDataString());
		assertEquals("application/vnd.android.package-archive", intentOf(n).getType());
		assertTrue(history().containsValue("com.f"));

		// an https link is fetched too: the task opens a TLS handshake with its server
		ServerSocket tls = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		tls.setSoTimeout(10000);
		helper.dispatch(push("com.g", NotificationHelper.STYLE_CUSTOM, ",'install':1,'download':'https://127.0.0.1:"
				+ tls.getLocalPort() + "/g.apk'"));
		Socket client = tls.accept();
		// The first byte of a TLS record is its content type, and 22 is handshake, so the task did
		// start TLS.
		assertEquals(22, client.getInputStream().read());
		client.close();
		tls.close();
		app.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
		assertFalse(new File(GameApplication.downloadDir, "com.g.apk").exists());
	}
}
