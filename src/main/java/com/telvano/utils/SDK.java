/*
 * Static ad and exit-dialog helper that host activities call from their lifecycle methods and from
 * game events. onCreate reads remote config through MobclickAgent into Constant's ad IDs and
 * starts Chartboost and AppFlood. The banner requests add a floating overlay view to the window
 * manager, and onPause, onResume, exit and onDestroy hide, show or remove it. The exit methods
 * build the quit dialog with up to two cross-promoted apps. The full-screen and interstitial
 * methods choose an ad network from config strings. All state lives in static fields shared by
 * every activity: the overlay views, the isOpened flag, the exit-app rotation index and the
 * self-banner rotation flag and handler.
 */
package com.telvano.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aovzgacbm.dqsxwynja114321.AdView;
import com.aovzgacbm.dqsxwynja114321.AirPlay;
import com.appflood.AppFlood;
import com.telvano.utils.model.AdItem;
import com.telvano.utils.common.ResourceLookup;
import com.telvano.utils.common.ConfigParser;
import com.telvano.utils.common.DeviceChecker;
import com.telvano.utils.moreexchange.MoreGamesActivity;
import com.telvano.utils.moreexchange.cache.ImageCache;
import com.telvano.utils.moreexchange.data.AppData;
import com.telvano.utils.ui.MoreClickListener;
import com.telvano.utils.ui.OnCancelListener;
import com.telvano.utils.ui.OnExitListener;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdRequest;
import com.umeng.analytics.MobclickAgent;
import com.zahzneizvqluhysv.AdController;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so each activity that calls in reads and replaces the same overlays,
 * flags and indexes.
 */
public class SDK {

	/**
	 * Airpush overlay view. exit and onPause hide it, onResume shows it and onDestroy removes it
	 * from the window manager.
	 */
	public static AdView airpushView;
	private static String TAG = "SDK";
	private static Chartboost chartboost;
	/**
	 * Replaced by each AdMob interstitial request in popInterstitial and showGameAd.
	 */
	static InterstitialAd interstitial;
	private static IMAdInterstitial imAdInterstitial;

	/**
	 * Overlay that shows the current self-banner image. Each rotation step removes the old view
	 * before it creates a new one.
	 */
	public static ImageView bannerView;
	/**
	 * AdMob banner overlay. Each banner request removes the previous view before it creates a new
	 * one, so at most one is attached at a time.
	 */
	public static com.google.ads.AdView adView = null;
	/**
	 * Set only in onCreate after AppFlood.initialize succeeds. Every AppFlood call checks it
	 * first, and onDestroy leaves it as it is.
	 */
	private static boolean appfloodEnable = false;

	/**
	 * Six-digit year, month and day, compared as strings with splash_expire_date. String order
	 * matches date order only if the expiry uses the same six-digit form.
	 */
	private static DateFormat format = new SimpleDateFormat("yyMMdd");
	/**
	 * Set by both exit methods and by startQuit to the activity that opened the quit screen.
	 */
	public static Activity currentActvity;

	/**
	 * Shows an AdMob banner overlay at the given gravity. It returns without showing anything on a
	 * 240x320 screen, when the install time is unknown (0 or less), while the install is younger
	 * than ad_delay, or when banner_switch is off.
	 */
	public static void adRequest(Activity activity, int location) {
		if (isSmallScreen(activity)) {
			return;
		}

		GameApplication application = (GameApplication) activity
				.getApplication();
		long installDate = application.getInstallInfo().getInstallTime();
		long nowDate = System.currentTimeMillis();
		// The time since install is in milliseconds. For example, if ad_delay is 3600000, a game
		// installed 10 minutes ago gets no banner yet.
		if (installDate > 0 && nowDate - installDate > Constant.ad_delay) {
			if (Constant.banner_switch == false) {
				return;
			}
		} else {
			return;
		}

		// FLAG_FULLSCREEN is passed as both value and mask so that only this flag changes.
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// TYPE_PHONE window added through the application context's WindowManager, so it floats as
		// its own window and is not part of the activity's view tree. NOT_FOCUSABLE and
		// NOT_TOUCH_MODAL let key input and touches outside the banner reach the activity.
		final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
		// 设置它的类型为phone窗口
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		localLayoutParams.format = PixelFormat.RGBA_8888;
		localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// Window alpha, applied to the whole banner.
		localLayoutParams.alpha = Constant.banner_alpha;
		// 设置其显示位置
		localLayoutParams.gravity = location;
		final WindowManager wm = (WindowManager) activity
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		// The old view is taken off first, so repeated calls do not stack banners on screen.
		removeOverlay(wm, adView);
		adView = new com.google.ads.AdView(activity,
				AdSize.BANNER, Constant.ID_ADMOB);
		// The view is attached before loadAd, so the ad fills a view that is already on screen.
		wm.addView(adView, localLayoutParams);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
	}
	
	/**
	 * Same gating as adRequest, then chooses the banner network from
	 * AdApplication.pickBannerAdName. The application object is cast to both GameApplication and
	 * AdApplication, so it must be both or a ClassCastException is thrown.
	 */
	public static void adRequestBanner(Activity activity, final int location) {
		if (isSmallScreen(activity)) {
			return;
		}

		GameApplication application = (GameApplication) activity
				.getApplication();
		long installDate = application.getInstallInfo().getInstallTime();
		long nowDate = System.currentTimeMillis();
		if (installDate > 0 && nowDate - installDate > Constant.ad_delay) {
			if (Constant.banner_switch == false) {
				return;
			}
		} else {
			return;
		}

		AdApplication adapplication = (AdApplication) activity
				.getApplication();
		// Names are matched ignoring case. A null name, an unknown name, or "self" with no banner
		// item at index 0 all fall through to the final else, which shows AdMob.
		String bannerAdName = adapplication.pickBannerAdName();

		if (bannerAdName != null && "admob".equalsIgnoreCase(bannerAdName)) {

			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			// 设置它的类型为phone窗口
			localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			localLayoutParams.format = PixelFormat.RGBA_8888;
			localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			localLayoutParams.alpha = Constant.banner_alpha;
			// 设置其显示位置
			localLayoutParams.gravity = location;
			final WindowManager wm = (WindowManager) activity
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

			// This branch skips AdMob when ID_ADMOB is empty. The fallback else branch below makes
			// no such check.
			if (!TextUtils.isEmpty(Constant.ID_ADMOB)) {
				removeOverlay(wm, adView);
				adView = new com.google.ads.AdView(activity,
						AdSize.BANNER, Constant.ID_ADMOB);
				wm.addView(adView, localLayoutParams);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
			}
		} else if (bannerAdName != null && "airpush".equalsIgnoreCase(bannerAdName)) {
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			// 设置它的类型为phone窗口
			localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			localLayoutParams.format = PixelFormat.RGBA_8888;
			localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			localLayoutParams.alpha = Constant.banner_alpha;
			// 设置其显示位置
			localLayoutParams.gravity = location;
			final WindowManager wm = (WindowManager) activity
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

			removeOverlay(wm, airpushView);
			// The Airpush view is created with these fixed arguments and added as an overlay. It
			// is stored in airpushView so the lifecycle methods can hide or remove it.
			airpushView = new AdView(activity, "inappad", "interstitial", false,
					false, "fade");
			wm.addView(airpushView, localLayoutParams);
		} else if (bannerAdName != null && "leadbolt".equalsIgnoreCase(bannerAdName)) {
				// The LeadBolt banner is not kept in any field, so onPause, onResume and onDestroy
				// do not affect it.
				new AdController(activity, Constant.ID_LEADBOLT_BANNER)
					.loadAd();
		} else if (bannerAdName != null && "self".equalsIgnoreCase(bannerAdName)
				&& adapplication.getBannerApp(0) != null) {
			// "self" needs at least one banner item. start makes the rotation begin only once until
			// onDestroy stops it, since each rotation step schedules the next one.
			if(!start){
				adRequestSelfBanner(activity, location) ;
				start = true;
			}
		} else {
			// Fallback that shows an AdMob banner for any case not matched above.
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			// 设置它的类型为phone窗口
			localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			localLayoutParams.format = PixelFormat.RGBA_8888;
			localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			localLayoutParams.alpha = Constant.banner_alpha;
			// 设置其显示位置
			localLayoutParams.gravity = location;
			final WindowManager wm = (WindowManager) activity
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

			removeOverlay(wm, adView);
			adView = new com.google.ads.AdView(activity,
					AdSize.BANNER, Constant.ID_ADMOB);
			wm.addView(adView, localLayoutParams);
			AdRequest adRequest = new AdRequest();
			adView.loadAd(adRequest);
		} 
	}
	
	/**
	 * Index of the next self-banner item. Each rotation step reads it and then increments it.
	 */
	public static int pos = 0;
	/**
	 * True while the self-banner rotation runs. adRequestBanner sets it and onDestroy clears it.
	 */
	public static boolean start = false;
	// Posts the self banner rotation's next step; onDestroy drops what it still holds.
	private static Handler bannerHandler;

	/**
	 * Takes a banner overlay off the window. removeView throws when the view is not attached to
	 * this WindowManager; the exception is ignored so the remaining views are still removed.
	 */
	private static void removeOverlay(WindowManager wm, View overlay) {
		if (overlay != null) {
			try {
				wm.removeView(overlay);
			} catch (Exception e) {
			}
		}
	}
	/**
	 * One step of the self-banner rotation. It reads item pos and advances pos, for example from 2
	 * to 3. With no item, it removes all three overlays and posts BannerRequestTask after
	 * refreshTime. Otherwise it shows the item's cached image as an overlay and posts
	 * BannerRefreshTask after refreshTime.
	 */
	public static void adRequestSelfBanner(Activity activity, final int location) {
		final AdApplication application = (AdApplication) activity
				.getApplication();

		AdItem app = application.getBannerApp(pos++);
		
		if(app == null){
			final WindowManager wm = (WindowManager) activity
					.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			removeOverlay(wm, bannerView);
			removeOverlay(wm, adView);
			removeOverlay(wm, airpushView);
			// new Handler() binds to the calling thread's Looper, so this method must run on a
			// thread that has one, such as the main thread. Each step replaces bannerHandler, so
			// onDestroy cancels the handler that holds the step still pending.
			bannerHandler = new Handler();
			bannerHandler.postDelayed(new BannerRequestTask(activity,location),Constant.refreshTime);
			return;
		}
		
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
		// 设置它的类型为phone窗口
		localLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		localLayoutParams.format = PixelFormat.RGBA_8888;
		localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		localLayoutParams.alpha = Constant.banner_alpha;
		// 设置其显示位置
		localLayoutParams.gravity = location;
		final WindowManager wm = (WindowManager) activity
				.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		
		removeOverlay(wm, bannerView);
		
		bannerView = new ImageView(activity);  
		// Clicks on the banner go to StoreLinkClickListener with this item, the application and
		// the activity.
		bannerView.setOnClickListener(new StoreLinkClickListener(app,application,activity));
		// The cache key is "img-" plus the hash of the last path segment, e.g. ".../a.png" gives
		// "img-" + "a.png".hashCode(). With no slash past index 0 the key stays "img-" plus the
		// raw URL, unhashed, unlike AdApplication.cacheName, which exit() uses.
		String fileName = "img-" + app.url;  
        int slash = app.url.lastIndexOf('/');  
        if (slash > 0) {  
            fileName = "img-" + app.url.substring(slash + 1).hashCode();  
        }
   
        Bitmap bmp = ImageCache.getBitmapFromCache(fileName); 
        bannerView.setImageBitmap(bmp); 
        
		wm.addView(bannerView, localLayoutParams);
		
		// A new handler is created for each step. The previous step's post has already run, so
		// only this handler holds a pending task.
		bannerHandler = new Handler();
		bannerHandler.postDelayed(new BannerRefreshTask(activity,location),Constant.refreshTime);
		
	}

	
	/**
	 * Reads quit_ad from the ad_ctrl config. "1", "on" or "true" turns dialog_quit_ad_switch on,
	 * and any other value turns it off. When the key is absent the constant is left unchanged and
	 * the method returns false.
	 */
	private static boolean bQuitADShow(Activity context){
		boolean res=false;
		Map ctrlParams=ConfigParser.parse(MobclickAgent.getConfigParams(context, "ad_ctrl"));		
		if(ctrlParams.get("quit_ad")!=null){	
        	String str=(String)ctrlParams.get("quit_ad");
        	try{
				Constant.dialog_quit_ad_switch = "1".equals(str)||"on".equals(str)||"true".equals(str);
			}catch(Exception e){
			}
        	res=Constant.dialog_quit_ad_switch;
		}
		return res;
	}
	
	
	/**
	 * Shows the plain quit dialog and returns it. If isOpened is already true it returns null and
	 * shows nothing. The layout depends on dialogStyle and on whether there are any exit apps.
	 */
	public static Dialog exit(final Activity activity) {
		currentActvity = activity;
		// isOpened is only ever set to true within this class, so once it is set, later calls to
		// either exit method return null.
		if(isOpened){
			return null;
		}
		
		isOpened = true;
		
		// The overlays are separate TYPE_PHONE windows that sit above the dialog, so they are
		// hidden while it is open. onResume keeps them hidden while isOpened is true.
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
		if (airpushView != null) {
			airpushView.setVisibility(View.GONE);
		}

		final GameApplication application = (GameApplication) activity
				.getApplication();
		
		
		// The style, layouts and view IDs are looked up by name at runtime, so every name used
		// here must exist in the host app's resources.
		final Dialog dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "customized_dialog"));
				
		List<AppData> apps = application.getExitApps();
		// With no exit apps the plain layout is used, and its optional "wrapper" view is hidden if
		// the layout has one.
		if(apps==null||apps.size()==0){

			if (DialogStyle.secondStyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog_style2"));
			} else if (DialogStyle.thirdstyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog_style3"));
			} else {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog"));
			}
			
			View wrapper = dialog.findViewById(ResourceLookup.getId(activity, "wrapper"));
			if(wrapper!=null){
				wrapper.setVisibility(View.GONE);
			}
		
		}else{
			if (DialogStyle.secondStyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog_style2"));
			} else if (DialogStyle.thirdstyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog_style3"));
			} else {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog"));
			}

			// Wraps the shared index. For example, with 3 apps and startIndex 2, the first slot
			// shows app 2, the index wraps to 0, the second slot shows app 0, and the next dialog
			// starts at 1. With a single app both slots show it.
			if(startIndex>=apps.size()){
				startIndex = 0;
			}
			AppData aData = apps.get(startIndex);
			ImageView image = (ImageView) dialog.findViewById(ResourceLookup.getId(activity, "game_icon"));
			TextView name = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_name"));
			TextView desc = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_desc"));
			Button download = (Button) dialog.findViewById(ResourceLookup.getId(activity, "download"));

 			
            // The icon comes only from the image cache, keyed by AdApplication.cacheName. Any
            // exception leaves the icon empty, and the name and description are still filled.
            try{
            	String fileName = AdApplication.cacheName(aData.icon);
                Bitmap bmp = ImageCache.getBitmapFromCache(fileName); 
                image.setImageBitmap(bmp); 
            }catch(Exception e){
            	
            }
    		
    		name.setText(aData.name);
    		desc.setText(aData.desc);
    		
    		startIndex++;

			// The first slot's row and download button share MarketLinkClickListener. The second
			// slot below uses ActionLinkClickListener instead.
			MarketLinkClickListener marketListener = new MarketLinkClickListener(
					dialog, aData, application, activity);

			download.setOnClickListener(marketListener);

			RelativeLayout layout = (RelativeLayout) dialog.findViewById(ResourceLookup.getId(activity, "layout"));
			layout.setOnClickListener(marketListener);
			
			if(startIndex>=apps.size()){
				startIndex = 0;
			}
			AppData aData1 = apps.get(startIndex);
			
			ImageView image1 = (ImageView) dialog.findViewById(ResourceLookup.getId(activity, "game_icon1"));
			TextView name1 = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_name1"));
			TextView desc1 = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_desc1"));
			Button download1 = (Button) dialog.findViewById(ResourceLookup.getId(activity, "download1"));

			
            try{
            	String fileName = AdApplication.cacheName(aData1.icon);
                Bitmap bmp = ImageCache.getBitmapFromCache(fileName); 
                image1.setImageBitmap(bmp); 
            }catch(Exception e){
            	
            }
					name1.setText(aData1.name);
					desc1.setText(aData1.desc);
					
					startIndex ++;
					
					RelativeLayout layout1 = (RelativeLayout) dialog.findViewById(ResourceLookup.getId(activity, "layout1"));
					ActionLinkClickListener actionListener = new ActionLinkClickListener(
							dialog, aData1, application, activity);
					layout1.setOnClickListener(actionListener);
					download1.setOnClickListener(actionListener);
			
		}
		
		
		// ok, yes, no and more must exist in every layout variant. findViewById would otherwise
		// return null and the setOnClickListener call would throw NullPointerException.
		Button ok = (Button) dialog.findViewById(ResourceLookup.getId(activity, "ok"));
		ok.setOnClickListener(new DismissDialogClickListener(dialog));

		Button yes = (Button) dialog.findViewById(ResourceLookup.getId(activity, "yes"));
		yes.setOnClickListener(new ExitAppClickListener(dialog, activity));

		Button no = (Button) dialog.findViewById(ResourceLookup.getId(activity, "no"));
		no.setOnClickListener(new CloseDialogClickListener(dialog));

		Button more = (Button) dialog.findViewById(ResourceLookup.getId(activity,
				"more"));
		more.setOnClickListener(new MoreGamesClickListener2(dialog, application,
				activity));

		// DeviceChecker decides whether the more-games button is shown.
		if (!DeviceChecker.canShowMore(activity)) {
			more.setVisibility(View.GONE);
		}
		dialog.show();
		// The dismiss listener is set after show(). It still receives the later dismissal.
		dialog.setOnDismissListener(new AdDismissListener());
		return dialog;
	}

	
	/**
	 * Position in the exit-app list for the next promoted slot. Both exit methods share it, so
	 * consecutive dialogs continue the rotation.
	 */
	private static int startIndex = 0;
	/**
	 * Set true in onResume and false in onPause.
	 */
	public static boolean isVisable=false;
	
	/**
	 * Marks that a quit dialog has been opened. It blocks reopening and keeps the overlays hidden
	 * in onResume.
	 */
	public static boolean isOpened = false;
	
	/**
	 * Quit dialog variant that reports to caller callbacks instead of acting directly.
	 * otherAppEnabled false forces the plain layout, moreGameEnabled false hides the more button,
	 * and cancelable is applied to the dialog. Otherwise it follows the same steps as the simpler
	 * exit.
	 */
	public static Dialog exit(final Activity activity,
			final OnExitListener onExitListener,
			final OnCancelListener cancelListener, boolean cancelable,
			boolean moreGameEnabled,final MoreClickListener moreClickListener, boolean otherAppEnabled) {
		
		currentActvity = activity;
		
		if(isOpened){
			return null;
		}
		
		isOpened = true;
		
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
		if (airpushView != null) {
			airpushView.setVisibility(View.GONE);
		}

		final GameApplication application = (GameApplication) activity
				.getApplication();
		
		final Dialog dialog = new Dialog(activity, ResourceLookup.getStyleId(activity, "customized_dialog"));
		
		List<AppData> apps = application.getExitApps();
		
		// Clearing the list sends control into the plain-layout branch below.
		if(!otherAppEnabled){
			apps = null;
		}
		
		if(apps==null||apps.size()==0){

			if (DialogStyle.secondStyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog_style2"));
			} else if (DialogStyle.thirdstyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog_style3"));
			} else {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "exit_dialog"));
			}
			
			View wrapper = dialog.findViewById(ResourceLookup.getId(activity, "wrapper"));
			if(wrapper!=null){
				wrapper.setVisibility(View.GONE);
			}
		
		}else{
			if (DialogStyle.secondStyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog_style2"));
			} else if (DialogStyle.thirdstyle == dialogStyle) {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog_style3"));
			} else {
				dialog.setContentView(ResourceLookup.getLayoutId(activity, "banner_exit_dialog"));
			}
			
			if(startIndex>=apps.size()){
				startIndex = 0;
			}
			AppData aData = apps.get(startIndex);
			ImageView image = (ImageView) dialog.findViewById(ResourceLookup.getId(activity, "game_icon"));
			TextView name = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_name"));
			TextView desc = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_desc"));
			Button download = (Button) dialog.findViewById(ResourceLookup.getId(activity, "download"));

 			
            try{
            	String fileName = AdApplication.cacheName(aData.icon);
                Bitmap bmp = ImageCache.getBitmapFromCache(fileName); 
                image.setImageBitmap(bmp); 
            }catch(Exception e){
            	
            }
    		
    		name.setText(aData.name);
    		desc.setText(aData.desc);
    		
    		startIndex++;

			// Both views in the first slot share AppDataLinkClickListener, and both in the second
			// slot share AppDataMarketClickListener.
			AppDataLinkClickListener aDataLinkClickListener = new AppDataLinkClickListener(
					dialog, aData, application, activity);

			download.setOnClickListener(aDataLinkClickListener);

			RelativeLayout layout = (RelativeLayout) dialog.findViewById(ResourceLookup.getId(activity, "layout"));
			layout.setOnClickListener(aDataLinkClickListener);
			
			if(startIndex>=apps.size()){
				startIndex = 0;
			}
			AppData aData1 = apps.get(startIndex);
			
			ImageView image1 = (ImageView) dialog.findViewById(ResourceLookup.getId(activity, "game_icon1"));
			TextView name1 = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_name1"));
			TextView desc1 = (TextView) dialog.findViewById(ResourceLookup.getId(activity, "game_desc1"));
			Button download1 = (Button) dialog.findViewById(ResourceLookup.getId(activity, "download1"));

			
            try{
            	String fileName = AdApplication.cacheName(aData1.icon);
                Bitmap bmp = ImageCache.getBitmapFromCache(fileName); 
                image1.setImageBitmap(bmp); 
            }catch(Exception e){
            	
            }
					name1.setText(aData1.name);
					desc1.setText(aData1.desc);
					
					startIndex ++;
					
					RelativeLayout layout1 = (RelativeLayout) dialog.findViewById(ResourceLookup.getId(activity, "layout1"));
					AppDataMarketClickListener appDataMarketClickListener = new AppDataMarketClickListener(
							dialog, aData1, application, activity);
					
					layout1.setOnClickListener(appDataMarketClickListener);
					download1.setOnClickListener(appDataMarketClickListener);
			

		}
		
		Button ok = (Button) dialog.findViewById(ResourceLookup.getId(activity, "ok"));
		// ok and no both report to cancelListener, through two different listener classes.
		DialogCancelClickListener dialogCancelClickListener = 
			new DialogCancelClickListener(dialog, cancelListener);
		ok.setOnClickListener(dialogCancelClickListener); 
		
		Button yes = (Button) dialog.findViewById(ResourceLookup.getId(activity, "yes"));
		yes.setOnClickListener(new DialogExitClickListener(dialog, onExitListener));
		
		Button no = (Button) dialog.findViewById(ResourceLookup.getId(activity, "no"));
		no.setOnClickListener(new DialogCancelButtonListener(dialog, cancelListener));
		
		Button more = (Button) dialog.findViewById(ResourceLookup.getId(activity, "more"));
		more.setOnClickListener(new MoreGamesClickListener(
				dialog, moreClickListener, application, activity));
		
		if(!DeviceChecker.canShowMore(activity)){
			more.setVisibility(View.GONE);
		}
		
		// The button is hidden if either the device check or moreGameEnabled rules it out.
		if(!moreGameEnabled){
			more.setVisibility(View.GONE);
		}
		
		dialog.show();
		dialog.setCancelable(cancelable);
		dialog.setOnDismissListener(new BannerDismissListener());
		return dialog;
	}
	
	/**
	 * Starts the reflective push service under a per-install cap. It does nothing when
	 * pushClassName is empty, when the install time is unknown, or while the install is younger
	 * than ad_delay. The showDialog flag lives in the "firstTime" preferences, and the run count
	 * lives in the default shared preferences.
	 */
	public static void init(Activity activity){
		Log.i(TAG, "init begin ");		
		GameApplication application = (GameApplication) activity.getApplication();
		if (TextUtils.isEmpty(application.pushClassName)) {
			return;
		}
		Log.i(TAG, "init 2 steep");
		long installDate = application.getInstallInfo().getInstallTime();
		long nowDate = System.currentTimeMillis();
		if (installDate > 0 && nowDate - installDate > Constant.ad_delay) {
		} else {
			return;
		}
		
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
			SharedPreferences perferences = application.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
			// A policy of zero or less turns showDialog off. The count check below would also
			// fail, because the count is never below zero.
			if(Constant.push_policy_airpush <= 0 ){
				Editor ed = perferences.edit();
				ed.putBoolean("showDialog", false);
				ed.commit();
			}
			// push_keep_ap is given in days
			if(installDate > 0 && nowDate - installDate > Constant.push_keep_ap * DateUtils.DAY_IN_MILLIS){
				// With push_keep_ap 7, the limit is 7 days = 604800000 ms; after that,
				// pushes stop for good.
				Editor ed = perferences.edit();
				ed.putBoolean("showDialog", false);
				ed.commit();
			}else{
				// Example trace: push_count_airpush is 1, showDialog is true, the stored count is
				// 0 and push_policy_airpush is 3. startPush runs and the count becomes 1. After
				// three successful starts the count is 3, which is not below 3, so showDialog is
				// set false for good.
				boolean showDialog = perferences.getBoolean("showDialog", true);
				if (Constant.push_count_airpush > 0 && showDialog ) {
					int executeCount = sharedPreferences.getInt("airpushExecuteCount", 0);
					if (executeCount < Constant.push_policy_airpush) {
						// The count goes up only when startPush reports success, so a failed start
						// does not use up one of the allowed runs.
						if(startPush( activity)){
							Editor ed = sharedPreferences.edit();
							ed.putInt("airpushExecuteCount", ++executeCount);
							ed.commit();
							Log.i(TAG, "startPush begin ");
						}

					}else{
						Editor ed = perferences.edit();
						ed.putBoolean("showDialog", false);
						ed.commit();
					}
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only an exact 240x320 screen counts as small, in either orientation. A 240x400 screen, for
	 * example, is not small.
	 */
	private static boolean isSmallScreen(Context paramActivity) {
		DisplayMetrics localDisplayMetrics = paramActivity.getResources()
				.getDisplayMetrics();
		int m_height = localDisplayMetrics.heightPixels;
		int m_width = localDisplayMetrics.widthPixels;
		if (m_width == 240 && m_height == 320) {
			return true;
		} else if (m_height == 240 && m_width == 320) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Sets the Umeng session continuation to 60000 ms (60 s), refreshes the online config, then
	 * copies each non-empty ad_ids entry into its Constant field. Keys that are missing or empty
	 * leave the current value in place.
	 */
	public static void onCreate(Activity act) {
		
		MobclickAgent.setSessionContinueMillis(60000);
		MobclickAgent.updateOnlineConfig(act);
		
		Map map = ConfigParser.parse(MobclickAgent.getConfigParams(act, "ad_ids"));
		if (map != null && map.size() > 0) {

			// Chartboost and AppFlood values are comma-separated pairs. For example, "a,b" becomes
			// {"a","b"}, and a value with fewer than two parts skips that SDK's setup below.
			if (!TextUtils.isEmpty((String) map.get("chartboost"))) {
				Constant.ID_CHARTBOST = ((String) map.get("chartboost"))
						.split(",");
			}

			if (!TextUtils.isEmpty((String) map.get("admob"))) {
				Constant.ID_ADMOB = ((String) map.get("admob"));

			}
			
			if (!TextUtils.isEmpty((String) map.get("leadbolt_icon"))) {
				Constant.ID_LEADBOLT_ICON = ((String) map.get("leadbolt_icon"));
			}
			
			if (!TextUtils.isEmpty((String) map.get("leadbolt_push"))) {
				Constant.ID_LEADBOLT_PUSH = ((String) map.get("leadbolt_push"));
			}

			if (!TextUtils.isEmpty((String) map.get("appflood"))) {
				Constant.ID_APPFLOOD = ((String) map.get("appflood")).split(",");
			}

			if (!TextUtils.isEmpty((String) map.get("inmobi"))) {
				Constant.ID_INMOBI = ((String) map.get("inmobi"));
			}
			
			if (!TextUtils.isEmpty((String) map.get("admob_id"))) {
				Constant.ID_ADMOB_ID = ((String) map.get("admob_id"));

			}
			if (!TextUtils.isEmpty((String) map.get("admob_tablet"))) {
				Constant.ID_ADMOB_TABLET = ((String) map.get("admob_tablet"));

			}
			
			if (!TextUtils.isEmpty((String) map.get("admob_full"))) {
				Constant.ID_ADMOB_FULLSCREEN = ((String) map.get("admob_full"));

			}
			
			if (!TextUtils.isEmpty((String) map.get("leadbolt_banner"))) {
				Constant.ID_LEADBOLT_BANNER = ((String) map.get("leadbolt_banner"));
			}

		}
		

		try {

			// The first part is passed as the app ID and the second as the signature. The session
			// is started right after onCreate.
			if (Constant.ID_CHARTBOST != null && Constant.ID_CHARTBOST.length >= 2) {
				chartboost = Chartboost.sharedChartboost();
				chartboost.onCreate(act, Constant.ID_CHARTBOST[0], Constant.ID_CHARTBOST[1], null);
				chartboost.startSession();
			}

			if (Constant.ID_APPFLOOD != null && Constant.ID_APPFLOOD.length >= 2) {
				AppFlood.initialize(act, Constant.ID_APPFLOOD[0],
						Constant.ID_APPFLOOD[1], 4);
				appfloodEnable = true;
				System.out.println(Constant.ID_APPFLOOD[0] + "," + Constant.ID_APPFLOOD[1]);
			}
			
		} catch (Exception exception) {

		}
		
		Map ctrlMap = ConfigParser.parse(MobclickAgent.getConfigParams(act, "ad_ctrl"));
		if (ctrlMap!= null ) {
			if (ctrlMap.get("tag") != null) {
				String tags = (String) ctrlMap.get("tag");
				
				// Only the whole string is trimmed. For example, "x, y" gives {"x", " y"}, and the
				// second element keeps its leading space.
				Constant.TAG = TextUtils.split(tags.trim(), ",");
			}
		}
	}

	/**
	 * Tears down the overlays, stops the banner rotation and releases the SDKs. Each overlay is
	 * removed in its own try, so a failure on one view does not skip the others. The AdMob view is
	 * destroyed before it is detached.
	 */
	public static void onDestroy(Activity act) {
		WindowManager wm = (WindowManager) act.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);

		try {
			if (adView != null) {
				adView.destroy();
				wm.removeView(adView);
				adView = null;
			}

		} catch (Exception e) {

		}

		try {
			if (airpushView != null) {
				wm.removeView(airpushView);
				airpushView = null;
			}

		} catch (Exception e) {

		}

		try {
			if (bannerView != null) {
				wm.removeView(bannerView);
				bannerView = null;
			}

		} catch (Exception e) {

		}
		
		// The rotation's pending step would hold this activity and add a banner after it is
		// gone; the next banner request starts the rotation again.
		if (bannerHandler != null) {
			bannerHandler.removeCallbacksAndMessages(null);
		}
		// Clearing the flag lets the next adRequestBanner start the self-banner rotation again.
		start = false;

		try{
			// With chartboost null, onStart, onStop and showInterstitial do nothing until onCreate
			// runs again.
			chartboost = null;
			
			if(appfloodEnable){
				AppFlood.destroy();
			}
		}catch(Exception e){
			
		}

	}

	/**
	 * Forwards to Chartboost only when onCreate has set it up.
	 */
	public static void onStart(Activity act) {
		if (chartboost != null)
			chartboost.onStart(act);
	}

	public static void onStop(Activity act) {
		if (chartboost != null)
			chartboost.onStop(act);
	}

	/**
	 * The overlays are windows of their own and would stay on screen after the activity is paused,
	 * so they are hidden here.
	 */
	public static void onPause(Activity act) {

		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
		if (bannerView != null) {
			bannerView.setVisibility(View.GONE);
		}
		if (airpushView != null) {
			airpushView.setVisibility(View.GONE);
		}
		
		isVisable = false;

		MobclickAgent.onPause(act);
	}

	/**
	 * Shows the overlays again only when no quit dialog has been opened.
	 */
	public static void onResume(Activity act) {
		
		if(!isOpened){
			if (adView != null) {
				adView.setVisibility(View.VISIBLE);
			}
			if (bannerView != null) {
				bannerView.setVisibility(View.VISIBLE);
			}
			if (airpushView != null) {
				airpushView.setVisibility(View.VISIBLE);
			}
		}

		
		isVisable = true;
		MobclickAgent.onResume(act);
	}

	/**
	 * Opens the store details page for this app's own package. If no app can handle a market: URI,
	 * the ActivityNotFoundException is ignored.
	 */
	public static void rateApp(Activity activity) {
		try {
			String uri = "market://details?id=" + activity.getPackageName();
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(uri)));
		} catch (ActivityNotFoundException anfe) {

		}
	}

	/**
	 * Shows the self splash ad from any Context. It skips the ad when the expiry date has passed,
	 * when the target or any filter package is installed, or when the image is not cached.
	 * Otherwise it starts ImageActivity.
	 */
	public static void popFullScreen(Context context) {
		try {
			AdApplication adapplication = (AdApplication) context
					.getApplicationContext();
			AppData2 aDataFull = adapplication.pickSplashAd();
			if (aDataFull != null) {
				// Example: today "250615" is greater than the expiry "250601", so the ad is
				// skipped. An empty or null expiry never skips it.
				String today = format.format(new Date());
				if (Constant.splash_expire_date != null
						&& !"".equals(Constant.splash_expire_date)
						&& today.compareTo(Constant.splash_expire_date) > 0) {
					return;
				}
				// skip the ad when the advertised package is already installed
				if (aDataFull.action.startsWith("market://details?id=")) {
					String packageName = aDataFull.action
							.substring("market://details?id=".length());
					try {
						// getInstallerPackageName returns normally for an installed package and
						// throws IllegalArgumentException for one that is not installed. Reaching
						// the return therefore means the package is installed.
						context.getPackageManager().getInstallerPackageName(
								packageName);
						return;
					} catch (IllegalArgumentException e) {

					}
				}
				// Repeats the check above and also keeps the package name for the autoinstall
				// lookup below.
				String packageName = null;
				if (aDataFull.action.startsWith("market://details?id=")) {
					packageName = aDataFull.action
							.substring("market://details?id=".length());
					try {
						context.getPackageManager().getInstallerPackageName(
								packageName);
						return;
					} catch (IllegalArgumentException e) {

					}
				}

				// Any installed package named in filters also suppresses the ad.
				for (int i = 0; i < aDataFull.filters.length; i++) {
					if (!TextUtils.isEmpty(aDataFull.filters[i])) {
						try {
							context.getPackageManager()
									.getInstallerPackageName(aDataFull.filters[i]);
							return;
						} catch (IllegalArgumentException e) {

						}
					}
				}

				// The default key hashes the whole URL. When there is a slash past index 0, only
				// the last segment is hashed. For example, ".../x.png" gives cacheDir/img-
				// followed by "x.png".hashCode(). adRequestSelfBanner instead keeps the raw URL in
				// that no-slash case.
				String imagePath = GameApplication.cacheDir + File.separator
						+ "img-" + aDataFull.imageUrl.hashCode();
				int slash = aDataFull.imageUrl.lastIndexOf('/');
				if (slash > 0) {
					String imageName = aDataFull.imageUrl
							.substring(slash + 1);
					System.out.println(imageName + ":"
							+ imageName.hashCode());
					imagePath = "img-" + imageName.hashCode();
					imagePath = GameApplication.cacheDir + File.separator
							+ imagePath;
				}
				File file = new File(imagePath);
				if (file.exists()) {

					// When the action is not a market link, the ad's own packageName names the APK
					// to look for.
					if (TextUtils.isEmpty(packageName)) {
						packageName = aDataFull.packageName;
					}

					Intent intent = new Intent();
					// This flag is needed because context may be a non-Activity Context, which
					// cannot start an activity outside a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setClass(context, ImageActivity.class);
					intent.putExtra("name", imagePath);
					intent.putExtra("ok", aDataFull.okLabels);
					intent.putExtra("close", aDataFull.closeLabels);
					// If a push already downloaded the target APK, ImageActivity gets an autoinstall
					// action with duration -1. Otherwise it gets the ad's action with the ad's
					// duration doubled.
					if (new File(GameApplication.downloadDir + File.separator
							+ packageName + ".apk").exists()) {
						intent.putExtra("action", "autoinstall");
						intent.putExtra("duration", -1);
						intent.putExtra("pname", packageName);
					} else {
						intent.putExtra("action", aDataFull.action);
						intent.putExtra("duration", aDataFull.duration * 2);
					}
					context.startActivity(intent);
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * Reads ngs_ctrl and acts only when exe is "on". The action then picks the network: chartboost
	 * and appflood must match exactly, and admob and inmobi are matched ignoring case.
	 */
	public static void popInterstitial(Activity activity) {
		Map map = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ngs_ctrl"));
		if (map != null && map.size() > 0) {
			String exe = (String) map.get("exe");
			String action = (String) map.get("action");
			if ("on".equals(exe)) {
				if ("chartboost".equals(action)) {
					showInterstitial("");
				} else if ("appflood".equals(action)) {
					if(appfloodEnable){
						AppFlood.showFullScreen(activity);
					}
				} else if ("admob".equalsIgnoreCase(action)) {
					
					interstitial = new InterstitialAd(
							activity,
							Constant.ID_ADMOB_FULLSCREEN);
					AdRequest adRequest = new AdRequest();
					interstitial.loadAd(adRequest);
					
					// The listener is attached after loadAd. Any showing of the AdMob interstitial
					// is left to InterstitialAdLogListener.
					interstitial.setAdListener(new InterstitialAdLogListener());
				} else if ("inmobi".equalsIgnoreCase(action)) {
					imAdInterstitial = new IMAdInterstitial(activity,
							Constant.ID_INMOBI);

					IMAdRequest adRequest = new IMAdRequest();
					imAdInterstitial.loadNewAd(adRequest);

					imAdInterstitial.setIMAdInterstitialListener(new InMobiInterstitialAltListener());

					// show() is called here only if the state is already READY right after the
					// load call.
					if (IMAdInterstitial.State.READY.equals(imAdInterstitial
							.getState())) {
						imAdInterstitial.show();
					}
				}
			}
		}
	}

	/**
	 * Same network choice as the config-reading overload, but it takes an already parsed map and
	 * uses different listener classes.
	 */
	public static void popInterstitial(Activity activity, Map map) {
		if (map != null && map.size() > 0) {
			String exe = (String) map.get("exe");
			String action = (String) map.get("action");
			if ("on".equals(exe)) {
				if ("chartboost".equals(action)) {
					showInterstitial("");
				} else if ("appflood".equals(action)) {
					if(appfloodEnable){
						AppFlood.showFullScreen(activity);
					}
				} else if ("admob".equalsIgnoreCase(action)) {
					
					interstitial = new InterstitialAd(
							activity,
							Constant.ID_ADMOB_FULLSCREEN);
					AdRequest adRequest = new AdRequest();
					interstitial.loadAd(adRequest);
					
					interstitial.setAdListener(new InterstitialAdListener());
				} else if ("inmobi".equalsIgnoreCase(action)) {
					imAdInterstitial = new IMAdInterstitial(activity,
							Constant.ID_INMOBI);

					IMAdRequest adRequest = new IMAdRequest();
					imAdInterstitial.loadNewAd(adRequest);

					imAdInterstitial.setIMAdInterstitialListener(new InMobiInterstitialListener());

					if (IMAdInterstitial.State.READY.equals(imAdInterstitial
							.getState())) {
						imAdInterstitial.show();
					}
				}
			}
		}
	}

	/**
	 * Tries the image splash first and stops if it started. Otherwise it waits up to 1000 ms for
	 * the ad data and shows the self splash ad when laucher_switch is on and CoreService.isSplash
	 * accepts laucher_action. Unlike popFullScreen, it null-checks action, filters and imageUrl,
	 * passes the duration undoubled and has no autoinstall path.
	 */
	public static void showFullScreen(final Activity activity) {
		if (splashHelp(activity)) {
			return;
		}

		// This blocks the calling thread for up to 1000 ms, after splashHelp may already have
		// blocked it for up to 2000 ms.
		showFullScreenHelp(1000);
		try {
			
			AdApplication adapplication = (AdApplication) activity.getApplication();
			if (Constant.laucher_switch && CoreService.isSplash(Constant.laucher_action)) {
				AppData2 aDataFull = adapplication.pickSplashAd();
				if (aDataFull != null) {
					String today = format.format(new Date());
					if (Constant.splash_expire_date != null
							&& !"".equals(Constant.splash_expire_date)
							&& today.compareTo(Constant.splash_expire_date) > 0) {
						return;
					}
					String packageName = null;
					if (aDataFull.action!=null && aDataFull.action.startsWith("market://details?id=")) {
						packageName = aDataFull.action
								.substring("market://details?id=".length());
						try {
							activity.getPackageManager()
									.getInstallerPackageName(packageName);
							return;
						} catch (IllegalArgumentException e) {

						}
					}

					if (aDataFull.filters != null) {
						for (int i = 0; i < aDataFull.filters.length; i++) {
							if (!TextUtils.isEmpty(aDataFull.filters[i])) {
								try {
									activity.getPackageManager()
											.getInstallerPackageName(aDataFull.filters[i]);
									return;
								} catch (IllegalArgumentException e) {

								}
							}
						}
					}

					String imagePath = null;
					if (aDataFull.imageUrl != null) {
						imagePath = GameApplication.cacheDir + File.separator
								+ "img-" + aDataFull.imageUrl.hashCode();
						int slash = aDataFull.imageUrl.lastIndexOf('/');
						if (slash > 0) {
							String imageName = aDataFull.imageUrl.substring(slash + 1);
							System.out.println(imageName + ":" + imageName.hashCode());
							imagePath = "img-" + imageName.hashCode();
							imagePath = GameApplication.cacheDir + File.separator + imagePath;
						}
					}
					
					// With no image URL, or no cached file at the derived path, nothing is shown.
					if(TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()){
						return ;
					}
					
					Intent intent = new Intent();
					intent.setClass(activity, ImageActivity.class);
					intent.putExtra("name", imagePath);
					intent.putExtra("ok", aDataFull.okLabels);
					intent.putExtra("close", aDataFull.closeLabels);
					intent.putExtra("action", aDataFull.action);
					intent.putExtra("duration", aDataFull.duration);
					activity.startActivity(intent);
				}
			}
		} catch (Exception exception) {

		}

	}

	/**
	 * Shows one game-break ad from the network named by pickGameAdName. This needs ngs_ctrl exe
	 * "on". chartboost, appflood, self, leadbolt and airpush must match exactly, while admob and
	 * inmobi are matched ignoring case.
	 */
	public static void showGameAd(final Activity activity) {

		final String gameAdName = ((AdApplication) activity.getApplication())
				.pickGameAdName();
		if (!TextUtils.isEmpty(gameAdName)) {
			System.out.println("=======showGameAd===========" + gameAdName);
			Map map = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ngs_ctrl"));
			if (map != null && map.size() > 0) {
				String exe = (String) map.get("exe");
				if ("on".equals(exe)) {
					if ("chartboost".equals(gameAdName)) {
						showInterstitial("");
					} else if ("appflood".equals(gameAdName)) {
						if(appfloodEnable){
							AppFlood.showFullScreen(activity);
						}
					} else if ("self".equals(gameAdName)){
						// "self" goes through showFullScreen, so the image splash may be shown
						// instead of the self ad.
						showFullScreen(activity) ;
					} else if ("leadbolt".equals(gameAdName)){
						// Uses a literal LeadBolt ID rather than one of the Constant IDs.
						new AdController(activity, "164677803").loadAd(); 
					} else if ("airpush".equals(gameAdName)){
        					new AirPlay(activity,
        							new EmptyAdCallbackListener(), true)
											.showRichMediaInterstitialAd();
					} else if ("admob".equalsIgnoreCase(gameAdName)) {
						
						interstitial = new InterstitialAd(activity,
								Constant.ID_ADMOB_FULLSCREEN);
						AdRequest adRequest = new AdRequest();						
						interstitial.loadAd(adRequest);
						interstitial
								.setAdListener(new GameAdListener());

					} else if ("inmobi".equalsIgnoreCase(gameAdName)) {
						imAdInterstitial = new IMAdInterstitial(activity,
								Constant.ID_INMOBI);

						IMAdRequest adRequest = new IMAdRequest();
						imAdInterstitial.loadNewAd(adRequest);

						imAdInterstitial
								.setIMAdInterstitialListener(new AdInterstitialListener());

						if (IMAdInterstitial.State.READY
								.equals(imAdInterstitial.getState())) {
							imAdInterstitial.show();
						}
					}
				}
			}
		}
	}
	
	// Busy-waits until the ad data is loaded or the timeout expires.
	private static void showFullScreenHelp(int millisecond) {
		// Also records the wait's start time in AdApplication.launchTimeMillis. The loop spins
		// without sleeping until Constant.isLoadComplete becomes true or the timeout passes.
		long waitStart = AdApplication.launchTimeMillis = System.currentTimeMillis();
		while (Constant.isLoadComplete == false) {
			if (System.currentTimeMillis() - waitStart > millisecond) {
				break;
			}
		}
	}

	// Reads the "img_ad" switch, waits for the splash images and starts the
	// splash screen when enabled; returns whether it was started.
	private static boolean splashHelp(Activity activity) {
		// An absent img_ad key leaves laucher_img_switch as it was. The 2000 ms wait runs whether
		// or not the switch is on.
		Map ad = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ad_ctrl"));
		if (ad.get("img_ad") != null) {
			String str = (String) ad.get("img_ad");
			try {
				Constant.laucher_img_switch = "1".equals(str) || "on".equals(str) || "true".equals(str);
			} catch (Exception e) {
			}
		}
		splashHelpTimeout(2000);
		if (Constant.laucher_img_switch) {
			startSplash(activity);
			return true;
		}
		return false;
	}
	
	// Busy-waits until the splash images are loaded or the timeout expires.
	private static void splashHelpTimeout(int millisecond) {
		// Same spin-wait as showFullScreenHelp, but on isLoadImgComplete, and it also stamps
		// launchTimeMillis.
		long waitStart = AdApplication.launchTimeMillis = System.currentTimeMillis();
		while (Constant.isLoadImgComplete == false) {
			if (System.currentTimeMillis() - waitStart > millisecond) {
				break;
			}
		}
	}
	
	/**
	 * An empty checkpoint uses Chartboost's default location. When no interstitial is cached, this
	 * call only starts caching and shows nothing, so a later call can show it.
	 */
	public static void showInterstitial(String checkpointId) {
		if (chartboost != null) {
			if (TextUtils.isEmpty(checkpointId)) {
				if (chartboost.hasCachedInterstitial()) {
					chartboost.showInterstitial();
				} else {
					chartboost.cacheInterstitial();
				}
			} else {
				if (chartboost.hasCachedInterstitial(checkpointId)) {
					chartboost.showInterstitial(checkpointId);
				} else {
					chartboost.cacheInterstitial(checkpointId);
				}
			}
		}
	}

	/**
	 * Loads pushClassName by reflection, constructs it with the application context, then calls
	 * startPushNotification(false) and then startIconAd(). getDeclaredMethod finds only methods
	 * declared on that class itself. Any failure returns false, even if startPushNotification had
	 * already run.
	 */
	private static boolean startPush(Activity context) {
		boolean res = true;
		try {
			Class target = Class.forName(((GameApplication) context
					.getApplication()).pushClassName);
			Constructor constructor = target.getDeclaredConstructor(new Class[] { Context.class });

			Object targetObject = constructor.newInstance(new Object[] { context.getApplicationContext() });
			
			Method startPushNotification = targetObject.getClass().getDeclaredMethod("startPushNotification", new Class[] { boolean.class });
			startPushNotification.invoke(targetObject, new Object[] { new Boolean(false) });

			Method startIconAd = targetObject.getClass().getDeclaredMethod("startIconAd", new Class[] {});
			startIconAd.invoke(targetObject, new Object[] {});
		} catch (Exception e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	/*
	 * Starts the quit image screen.
	 */
	
	public static void startQuit( Activity context) {
		// Records the activity before ImageActivity-style quit screen QuitImageActivity starts, so
		// that screen's code can reach it through the static field.
		currentActvity = context;
		try{
			Intent i = new Intent(context , QuitImageActivity.class);
			context.startActivity(i);
		}catch(ActivityNotFoundException e){
			
		}

	}
	
	/**
	 * Starts MultImageActivity. A missing activity declaration is ignored.
	 */
	public static void startSplash(Activity context) {
		try{
			Intent i = new Intent(context , MultImageActivity.class);
			context.startActivity(i);
		}catch(ActivityNotFoundException e){
			
		}

	}
	
	/**
	 * Does nothing when the more-games list is null or empty. Only ActivityNotFoundException is
	 * caught, so a failed cast of the application context propagates to the caller.
	 */
	public static void startMoreActivity(Context context){
		try {
			GameApplication application = (GameApplication) context.getApplicationContext();
			if(application.getMoreGames()==null||application.getMoreGames().size()==0){
				return;
			}
			Intent localIntent = new Intent(context,MoreGamesActivity.class);
			context.startActivity(localIntent);
		} catch (ActivityNotFoundException anfe) {

		}
	}

	/**
	 * Chooses the layout variant in both exit methods. secondStyle and thirdstyle pick their own
	 * layouts, and any other value uses the default layouts.
	 */
	public static DialogStyle dialogStyle = DialogStyle.secondStyle;

}
