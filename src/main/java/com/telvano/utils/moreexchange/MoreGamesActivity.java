/*
 * Shows the application's more-games list in a list view. Each row is inflated from a named layout
 * and filled with the game's name, description and cached icon. A tap on a row views the game's
 * action as a URI.
 */
package com.telvano.utils.moreexchange;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvano.utils.AdApplication;
import com.telvano.utils.GameApplication;
import com.telvano.utils.common.ResourceLookup;
import com.telvano.utils.moreexchange.cache.ImageCache;
import com.telvano.utils.moreexchange.data.AppData;

import java.util.List;

/**
 * Lists the application's more games; a tap opens the game's action.
 */
public class MoreGamesActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getLayoutId(this, "common_moregames_activity"));
		List<AppData> games = ((GameApplication) getApplication()).getMoreGames();
		// A resource id of 0 is passed because getView is overridden and inflates its own row. The
		// adapter keeps the list it was given, so a later parseAppJson replaces the application's
		// list but not the one shown here.
		setListAdapter(new ArrayAdapter<AppData>(this, 0, games) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is and only its texts and icon are overwritten,
				// so every row has to set all three.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							ResourceLookup.getLayoutId(MoreGamesActivity.this, "common_more_listitem"), parent, false);
				}
				AppData game = getItem(position);
				((TextView) convertView.findViewById(ResourceLookup.getId(MoreGamesActivity.this, "appName"))).setText(game.name);
				((TextView) convertView.findViewById(ResourceLookup.getId(MoreGamesActivity.this, "appDesc"))).setText(game.desc);
				((ImageView) convertView.findViewById(ResourceLookup.getId(MoreGamesActivity.this, "appIcon")))
						.setImageBitmap(ImageCache.getBitmapFromCache(AdApplication.cacheName(game.icon)));
				return convertView;
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Reads the adapter item at the tapped position. A missing app for the URI is caught and
		// ignored.
		AppData game = (AppData) getListAdapter().getItem(position);
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.action)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
