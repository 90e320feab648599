package com.telvano.utils;

import android.content.Context;
import android.text.TextUtils;

import com.telvano.utils.model.AppListItem;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

class AppListFetchTask implements Runnable {

	final AdApplication owner;
	AppListFetchTask(AdApplication context){
		this.owner = context;
	}
	
	/**
	 * Keeps the app list's items and caches their images; a GameApplication also takes the list's
	 * exit apps and more games. AppListLoadTask does the same with the kept list.
	 */
	static void useAppList(AdApplication owner, String json){
		final AppListParser parser = new AppListParser( json );
		parser.parse();
		// Clearing before addAll makes the new list replace the old one rather than append to it.
		owner.reservedApps.clear();
		owner.reservedApps.addAll(parser.getApps());
		final int size = owner.reservedApps.size();
		for( int i = 0;i < size;i++ ){
			final AppListItem item = (AppListItem) owner.reservedApps.get(i);
			if( !TextUtils.isEmpty( item.imageUrl ) && item.imageUrl.startsWith( "http://" ) ){
				owner.cacheImage(item.imageUrl);
			}
		}
		if( owner instanceof GameApplication ){
			((GameApplication) owner).parseAppJson(json);
		}
	}

	@Override
	public void run(){
		try {
            final URL url = new URL(Constant.url);
            final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                final InputStream instream = conn.getInputStream();

                // get json string from response
                final Scanner scanner = new Scanner(instream);
                final StringBuilder builder = new StringBuilder();
                // nextLine drops line terminators, so the body is joined into one string without
                // them.
                while (scanner.hasNextLine()) {
                    builder.append(scanner.nextLine());
                }
                instream.close();
                
                final Context appContext = owner.getApplicationContext();
                if( appContext instanceof GameApplication ){
                	final GameApplication extendedContext = (GameApplication) appContext;
                	// The raw text is saved before it is parsed, so it is kept even if parsing
                	// later fails.
                	extendedContext.saveAppJson( builder.toString() );
                }
                useAppList(owner, builder.toString());
            
            } else {
                System.out.println("app json response code is not 200");
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        }
	}
}
