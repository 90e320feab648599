/*
 * Reads cached images back from the application's cache folder by file name.
 */
package com.telvano.utils.moreexchange.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telvano.utils.GameApplication;

import java.io.File;

public class ImageCache {

	/**
	 * The image AdApplication.cacheImage keeps under name, or null when it is not there.
	 */
	public static Bitmap getBitmapFromCache(String name) {
		// The path is cacheDir, then the separator, then the name. decodeFile returns null when
		// the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(GameApplication.cacheDir + File.separator + name);
	}
}
