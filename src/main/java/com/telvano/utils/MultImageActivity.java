/*
 * Fills the layout's container with one image view for each entry of the application's category
 * list, each showing the image cached under that entry's image URL. The entry is stored as the
 * view's tag, so the one shared click handler knows which package to open.
 */
package com.telvano.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvano.utils.common.ResourceLookup;
import com.telvano.utils.model.AppRecommendation;
import com.telvano.utils.moreexchange.cache.ImageCache;

import java.util.List;

/**
 * Splash screen: the cross-promotion images side by side; a tap opens that app's market page.
 */
public class MultImageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getLayoutId(this, "plugin_multimage_activity"));
		ViewGroup container = (ViewGroup) findViewById(ResourceLookup.getId(this, "container"));
		List list = app.categoryList;
		for (int i = 0; i < list.size(); i++) {
			AppRecommendation item = (AppRecommendation) list.get(i);
			ImageView image = new ImageView(this);
			image.setAdjustViewBounds(true);
			// getBitmapFromCache returns null for an image that is not cached yet, which leaves
			// that view blank.
			image.setImageBitmap(ImageCache.getBitmapFromCache(AdApplication.cacheName(item.imageUrl)));
			image.setTag(item);
			image.setOnClickListener(this);
			container.addView(image);
		}
	}

	@Override
	public void onClick(View v) {
		AppRecommendation item = (AppRecommendation) v.getTag();
		try {
			// A device with no market app throws ActivityNotFoundException; the exception is
			// caught, so the tap does nothing.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.packageName)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
