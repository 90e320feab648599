/*
 * Builds the quit screen in code from the application's category list and picks one entry at
 * random each time the screen opens. The image fills the screen, and the quit and cancel buttons
 * sit at the bottom. Quit goes through FinishAllListener, cancel goes through FinishListener, and
 * a tap on the image is handed to OpenMarketListener with the chosen entry.
 */
package com.telvano.utils;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvano.utils.model.AppRecommendation;
import com.telvano.utils.moreexchange.cache.ImageCache;

import java.util.List;
import java.util.Random;

/**
 * Quit screen: one of the cross-promotion images, quit (leaves the game), cancel (back to the
 * game) and a tap on the image (its market page).
 */
public class QuitImageActivity extends BaseActivity {

	ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		List list = app.categoryList;
		// An empty list skips the pick, because nextInt(0) would throw. The screen then shows a
		// blank image with only the two buttons.
		if (list.size() > 0) {
			// nextInt(size) gives a value from 0 to size-1, so three entries give 0, 1 or 2.
			AppRecommendation item = (AppRecommendation) list.get(new Random().nextInt(list.size()));
			imageView.setImageBitmap(ImageCache.getBitmapFromCache(AdApplication.cacheName(item.imageUrl)));
			imageView.setOnClickListener(new OpenMarketListener(this, item, app));
		}
		root.addView(imageView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout buttons = new LinearLayout(this);
		Button quit = new Button(this);
		quit.setText("Quit");
		quit.setOnClickListener(new FinishAllListener(this));
		buttons.addView(quit);
		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new FinishListener(this));
		buttons.addView(cancel);
		root.addView(buttons, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		setContentView(root);
	}
}
