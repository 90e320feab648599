/*
 * Runnable that puts the given bitmap into the RecommendActivity's imageView. It must run on the
 * UI thread, because Android views may only be changed there.
 */
package com.telvano.utils;

import android.graphics.Bitmap;

class RecommendImageUpdater implements Runnable
{
	final RecommendActivity activity;
	private final Bitmap bitmap;

	RecommendImageUpdater(RecommendActivity paramRecommendActivity, Bitmap paramBitmap)
	{
		this.activity = paramRecommendActivity;
		this.bitmap = paramBitmap;
	}

	public void run()
	{
		this.activity.imageView.setImageBitmap(this.bitmap);
	}
}
