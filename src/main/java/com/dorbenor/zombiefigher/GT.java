/*
 * Static drawing and utility layer for the game. The constructor stores the canvas and builds the
 * shared paint; after that, Imagecreate reads assets through the canvas's context and Systemout
 * reaches its activity. drawImage and PaintdrawNumber both end in drawRegion, which shifts the
 * destination by the anchor and then either copies the source rectangle or mirrors it by flipping
 * the canvas. setColor, fillRect, drawRect and the iPaint overloads of drawString all use the one
 * iPaint, so a colour or alpha set by one call stays in force for the next.
 */
package com.dorbenor.zombiefigher;

import java.io.InputStream;
import java.util.Random;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.widget.Toast;

/**
 * Drawing and helper calls in the J2ME style: positions are the top left corner unless the anchor
 * says otherwise, and drawRegion takes a source rectangle and a transform.
 */
public class GT {
	/**
	 * Set by the constructor. Imagecreate, Systemout and RecordStore reach the context and
	 * activity through it, so a GT must be built before any of them is called.
	 */
	public static maincanvas iCanvas;
	public static Paint iPaint = new Paint();
	public static boolean Txiao = false;
	private static Random iRand = new Random();

	// J2ME anchors
	public static final int HCENTER = 1;
	public static final int BOTTOM = 32;

	// J2ME transforms
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR = 2;

	public GT(maincanvas aCanvas) {
		iCanvas = aCanvas;
		// Replaces the paint made at class load, so anything set on the old iPaint before
		// construction is lost.
		iPaint = new Paint();
		iPaint.setAntiAlias(true);
		iPaint.setTextSize(24);
	}

	/**
	 * Loads an image from assets; null when it cannot be read.
	 */
	public static Bitmap Imagecreate(String name) {
		try {
			InputStream in = iCanvas.getContext().getAssets().open(name);
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (Exception e) {
			System("Imagecreate " + name + ": " + e);
			return null;
		}
	}

	public static void drawImage(Canvas g, Bitmap img, int x, int y, int anchor) {
		drawImage(g, img, x, y, anchor, null);
	}

	public static void drawImage(Canvas g, Bitmap img, int x, int y, int anchor, Paint paint) {
		if (img == null) {
			return;
		}
		drawRegion(g, img, 0, 0, img.getWidth(), img.getHeight(), TRANS_NONE, x, y, anchor, paint);
	}

	public static void drawRegion(Canvas g, Bitmap img, float x_src, float y_src, float width,
			float height, int transform, float x_dest, float y_dest, int anchor) {
		drawRegion(g, img, x_src, y_src, width, height, transform, x_dest, y_dest, anchor, null);
	}

	/**
	 * Draws the source rectangle of img, mirrored when transform is TRANS_MIRROR, so that its
	 * anchor point lands on (x_dest, y_dest).
	 */
	public static void drawRegion(Canvas g, Bitmap img, float x_src, float y_src, float width,
			float height, int transform, float x_dest, float y_dest, int anchor, Paint paint) {
		if (img == null) {
			return;
		}
		int w = (int) width;
		int h = (int) height;
		// HCENTER moves the left edge back by half the width, and BOTTOM moves the top up by the
		// height. For example, a 160x200 region anchored at (300, 430) with both flags lands at
		// left 220, top 230.
		if ((anchor & HCENTER) != 0) {
			x_dest -= w / 2;
		}
		if ((anchor & BOTTOM) != 0) {
			y_dest -= h;
		}
		Rect src = new Rect((int) x_src, (int) y_src, (int) x_src + w, (int) y_src + h);
		if (transform != TRANS_MIRROR) {
			g.drawBitmap(img, src, new Rect((int) x_dest, (int) y_dest, (int) x_dest + w,
					(int) y_dest + h), paint);
			return;
		}
		// For a mirror, the origin moves to the right edge of the destination and x is negated, so
		// drawing into (0,0,w,h) fills x_dest..x_dest+w flipped. Save and restore keep this
		// transform out of later draws.
		g.save();
		g.translate(x_dest + w, y_dest);
		g.scale(-1, 1);
		g.drawBitmap(img, src, new Rect(0, 0, w, h), paint);
		g.restore();
	}

	public static void setColor(int r, int g, int b) {
		// Packs r, g and b into an opaque ARGB int. Each must be 0-255, since a larger value
		// spills into the neighbouring channel.
		iPaint.setColor(0xff000000 | (r << 16) | (g << 8) | b);
	}

	/**
	 * Sets the colour and keeps the paint's alpha.
	 */
	public static void setColor(Paint paint, int rgb) {
		// The alpha byte is shifted back into the top bits, and the low 24 bits of rgb supply the
		// colour.
		paint.setColor((paint.getAlpha() << 24) | (rgb & 0xffffff));
	}

	public static void fillRect(Canvas g, int x, int y, int w, int h) {
		iPaint.setStyle(Paint.Style.FILL);
		g.drawRect(x, y, x + w, y + h, iPaint);
	}

	public static void drawRect(Canvas g, int x, int y, int w, int h) {
		iPaint.setStyle(Paint.Style.STROKE);
		g.drawRect(x, y, x + w, y + h, iPaint);
		// Puts FILL back so that later fills and text through iPaint are not drawn as outlines.
		iPaint.setStyle(Paint.Style.FILL);
	}

	public static void drawString(Canvas g, String str, int x, int y, int anchor) {
		drawString(g, str, x, y, anchor, iPaint);
	}

	public static void drawString(Canvas g, String str, int x, int y, Paint paint) {
		drawString(g, str, x, y, 0, paint);
	}

	private static void drawString(Canvas g, String str, int x, int y, int anchor, Paint paint) {
		if ((anchor & HCENTER) != 0) {
			// measureText gives the drawn width, so subtracting half of it centres the text on x.
			x -= (int) paint.measureText(str) / 2;
		}
		// y is the top of the text, as with J2ME's TOP anchor.
		g.drawText(str, x, y - paint.ascent(), paint);
	}

	/**
	 * Draws digits and '<' from a strip of 22 px cells: '0' to '9', then '<'.
	 */
	public static void PaintdrawNumber(Canvas g, Bitmap strip, String num, int x, int y,
			Paint paint) {
		if (strip == null) {
			return;
		}
		for (int i = 0; i < num.length(); i++) {
			char c = num.charAt(i);
			// '<' maps to cell 10 and digits to cells 0-9. Any other character falls outside 0..10
			// and is skipped, but it still takes up its 22 px slot. For example, "1x2" at x draws
			// cell 1 at x and cell 2 at x+44.
			int cell = c == '<' ? 10 : c - '0';
			if (cell < 0 || cell > 10) {
				continue;
			}
			drawRegion(g, strip, cell * 22, 0, 22, strip.getHeight(), TRANS_NONE, x + i * 22, y,
					0, paint);
		}
	}

	public static boolean fang(int x, int y, int rx, int ry, int w, int h) {
		// Half-open hit test: the left and top edges count, the right and bottom edges do not. A
		// 96-wide button at 14 therefore takes x from 14 to 109.
		return x >= rx && x < rx + w && y >= ry && y < ry + h;
	}

	/**
	 * A random int from a to b, both included.
	 */
	public static int getRandEx(int a, int b) {
		// The nextInt bound is b - a + 1, so b must not be below a. For example, getRandEx(0, 6)
		// yields one of 7 values.
		return a + iRand.nextInt(b - a + 1);
	}

	public static void System(String msg) {
		Log.i("GT", msg);
	}

	/**
	 * Shows msg to the player.
	 */
	public static void Systemout(final String msg) {
		System(msg);
		final gamemain main = iCanvas.iMain;
		// runOnUiThread posts the toast to the UI thread, so this can be called from any thread.
		main.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(main, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Drawing after a state change starts opaque again.
	 */
	public static void reSetAlphaTransition() {
		// Only alpha is reset; the paint's colour and style stay as they were last set.
		iPaint.setAlpha(255);
	}
}
