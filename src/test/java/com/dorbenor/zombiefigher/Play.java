/*
 * Brings up gamemain under Robolectric and stands in for the device around it, for GameplayTest
 * and for scripted runs. start registers a duration for every raw sound, can copy parameters into
 * online_config, and builds the activity. frame moves the main looper on by the wall time since
 * the last frame, through the field clock, and draws the view into the single screen bitmap when
 * it is dirty. run and until repeat frame, touch, tap and back feed input, and shot saves screen,
 * so a screenshot holds the last frame drawn.
 */
package com.dorbenor.zombiefigher;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Starts the game under Robolectric and does the device's part: pumps the main looper, draws the
 * view whenever the game thread asks for a frame, gives the media player what the decoder would,
 * and feeds the steps of -Dplay.args (wait:MS, tap:X,Y, down:X,Y, move:X,Y, up:X,Y, back,
 * shot:FILE; points in the 854x480 game space). The screen ends up in -Dplay.png
 * (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class Play {
	public ActivityController<gamemain> controller;
	public gamemain main;
	public maincanvas view;
	/**
	 * Created once in start at the view's size; every draw reuses it.
	 */
	private Bitmap screen;
	/**
	 * Wall time when the looper was last advanced; frame idles the looper by the gap since then.
	 */
	private long clock;

	@Test
	public void play() throws Exception {
		start();
		// Steps are split on whitespace and their parts on ':' or ','; for example "tap:400,240"
		// gives tap, 400, 240. A blank property leaves one empty step, which the length check
		// below skips.
		for (String step : System.getProperty("play.args", "wait:8000").trim().split("\\s+")) {
			String[] a = step.split("[:,]");
			if (a[0].equals("wait")) {
				run(Long.parseLong(a[1]));
			} else if (a[0].equals("tap")) {
				tap(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
			} else if (a[0].equals("down") || a[0].equals("move") || a[0].equals("up")) {
				touch(a[0].equals("down") ? MotionEvent.ACTION_DOWN : a[0].equals("move")
						? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP,
						Integer.parseInt(a[1]), Integer.parseInt(a[2]));
				// A bare down, move or up is followed by 50 ms of frames, just as tap and back
				// are.
				run(50);
			} else if (a[0].equals("back")) {
				back();
			} else if (a[0].equals("shot")) {
				shot(a[1]);
			} else if (step.length() > 0) {
				throw new IllegalArgumentException("unknown step " + step);
			}
		}
		// A final screenshot is always written, to target/screen.png unless play.png names another
		// file.
		shot(System.getProperty("play.png", "target/screen.png"));
	}

	/**
	 * Registers every raw sound with the media shadows as its decoder would report it, stores the
	 * online parameters of the -Dplay.online properties file for the analytics stand-in, then
	 * creates, starts and shows gamemain.
	 */
	public void start() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		// The int in each public field of R.raw is used below as a raw resource id.
		for (Field f : R.raw.class.getFields()) {
			int id = f.getInt(null);
			DataSource ds = DataSource.toDataSource("android.resource://" + ctx.getPackageName()
					+ "/" + id);
			// At least 2 ms, so the event at ms / 2 falls at 1 ms or later; a clip that wavMillis
			// reports as 1 ms gets 2.
			int ms = Math.max(2, wavMillis(ctx, id));
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(ms, 0);
			// Each loop of a looping player gets its next event posted twice by the shadow, so
			// the pending events double every loop; half way through, all but the one that the
			// shadow posts after this event are dropped.
			info.scheduleEventAtOffset(ms / 2, (mp, smp) -> smp.getHandler()
					.removeMessages(ShadowMediaPlayer.MEDIA_EVENT));
			ShadowMediaPlayer.addMediaInfo(ds, info);
			// The duration is also given to the metadata retriever shadow under the same URI.
			ShadowMediaMetadataRetriever.addMetadata(ds,
					MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
		}
		String online = System.getProperty("play.online");
		if (online != null) {
			Properties params = new Properties();
			params.load(new FileInputStream(online));
			SharedPreferences.Editor prefs = ctx.getSharedPreferences("online_config",
					Context.MODE_PRIVATE).edit();
			for (String key : params.stringPropertyNames()) {
				prefs.putString(key, params.getProperty(key));
			}
			// Committed before buildActivity below, so the values are in place when gamemain is
			// created.
			prefs.commit();
		}
		// Set just before the activity is built, so the first frame idles the looper only by the
		// time since then.
		clock = System.currentTimeMillis();
		controller = Robolectric.buildActivity(gamemain.class).setup();
		main = controller.get();
		view = main.canvas;
		// The view may not have been laid out yet; createBitmap rejects a width or height of 0,
		// hence the floor of 1.
		screen = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
	}

	/**
	 * The length of a PCM wav file in ms, from its header.
	 */
	private static int wavMillis(Context ctx, int id) throws Exception {
		InputStream in = ctx.getResources().openRawResource(id);
		byte[] h = new byte[44];
		int n = in.readNBytes(h, 0, 44);
		// Data size is the bytes left after the 44-byte header, taken from available() plus
		// whatever part of the header was actually read.
		int size = in.available() + n - 44;
		in.close();
		// Bytes 28 to 31 of a PCM wav header hold the byte rate, little-endian.
		int byteRate = (h[28] & 0xff) | (h[29] & 0xff) << 8 | (h[30] & 0xff) << 16
				| (h[31] & 0xff) << 24;
		// The long multiply keeps size * 1000 from overflowing; for example 44100 bytes at 88200
		// bytes per second gives 500 ms, and a byte rate of 0 gives 1.
		return byteRate > 0 ? Math.max(1, (int) (size * 1000L / byteRate)) : 1;
	}

	/**
	 * One turn of the device: runs what is due on the main looper (its clock follows the real
	 * one) and draws the view when the game thread has asked for a frame.
	 */
	public void frame() throws Exception {
		long now = System.currentTimeMillis();
		// The max with 0 keeps a wall clock that stepped backwards from asking for a negative
		// idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
		clock = now;
		if (view.isDirty()) {
			view.draw(new Canvas(screen));
		} else {
			// A short sleep when nothing is due keeps run from spinning at full speed.
			Thread.sleep(2);
		}
	}

	public void run(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/**
	 * Runs frames until the condition holds; false when ms pass first.
	 */
	public boolean until(BooleanSupplier cond, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			// The condition is tested before the deadline, so a condition that already holds
			// returns true even after time has run out.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frame();
		}
		return true;
	}

	/**
	 * A touch at a point of the 854x480 game space, scaled to the view.
	 */
	public void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Game coordinates are multiplied by the view's scale; with a scale of 2, the point
		// 400,240 reaches the view at 800,480.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * view.scaleWidth,
				y * view.scaleHeight, 0);
		view.dispatchTouchEvent(e);
		// The event is recycled only after dispatch has returned.
		e.recycle();
	}

	public void tap(int x, int y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(50);
		touch(MotionEvent.ACTION_UP, x, y);
		run(50);
	}

	public void back() throws Exception {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(50);
	}

	public void shot(String file) throws Exception {
		File f = new File(file);
		// A bare file name has no parent, so no directory is made for it.
		if (f.getParentFile() != null) {
			f.getParentFile().mkdirs();
		}
		FileOutputStream out = new FileOutputStream(f);
		screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screen: " + f.getAbsolutePath());
	}
}
