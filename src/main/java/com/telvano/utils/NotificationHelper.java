/*
 * Decides whether an ad push entry may be shown, then builds and posts it as a status-bar
 * notification in one of four layouts. dispatch is the entry point: it runs the shouldNotify
 * gates, then either shows the notification at once or, when an APK must exist first, queues a
 * DownloadTask that calls dispatch again once the file is written. After each shown notification,
 * the loader's last-notify time and record are updated and recordHistory appends the package to a
 * properties file. The static pendingPushes map and customIcons array are shared by every instance
 * and by DownloadTask.
 */
package com.telvano.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.telvano.utils.common.ResourceLookup;
import com.telvano.utils.moreexchange.cache.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * 消息提示管理
 */
public class NotificationHelper
{
	/**
	 * Values compared with InterstitialAd2.style in dispatch; any style other than these three
	 * falls through to showImageNotification.
	 */
	public static int STYLE_BASIC = 0;
	public static int STYLE_CUSTOM = 1;
	public static int STYLE_PUSH = 2;
	/**
	 * context, app and notificationManager are assigned only when the application context is a
	 * GameApplication, so the show methods and shouldNotify need such a context.
	 */
	private Context context;
	protected GameApplication app;
	private NotificationManager notificationManager;
	
	//日志记录
	private static DateFormat dayFormat  = new SimpleDateFormat("yyMMdd");
	/**
	 * dayFormat gives the yyMMdd day string that shouldNotify compares with the expiry value;
	 * timeFormat formats the saved notify record.
	 */
	private static DateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");
	
	/**
	 * Drawable ids used when iconType is 2; filled by the first constructor call only, because
	 * later calls see a non-null array.
	 */
	public static Integer[] customIcons = null;
	
	/**
	 * Maps a push entry to true while its APK download is queued or running; DownloadTask sets it
	 * back to false on success. Lookups use InterstitialAd2's equals and hashCode.
	 */
	public static Map	pendingPushes;
	
	public NotificationHelper(Context ctx)
	{
		if(ctx.getApplicationContext() instanceof GameApplication)
		{
			
			app = (GameApplication)ctx.getApplicationContext();
		
			context = ctx;
			notificationManager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		// Every constructor call replaces the shared map with a new, empty, synchronized one,
		// dropping markers recorded through an earlier instance.
		pendingPushes = Collections.synchronizedMap(new HashMap());
		/*
		 *自定义通知栏使用的图标
		 */
		if(customIcons == null)
		{
			List iconIds = new ArrayList();
			int iconId = ResourceLookup.getDrawable(ctx, "common_push1");
			// A zero id is treated as not found and skipped, so customIcons can end up an empty
			// array, and showing with iconType 2 then keeps the star fallback icon.
			if(iconId != 0) iconIds.add(iconId);
			customIcons = (Integer[])iconIds.toArray(new Integer[0]);
		}
	}
	
	/**
	 * Builds an explicit ImageActivity intent for the splash entry matching appPackage, or returns
	 * null when no entry matches or its image file is not in cacheDir yet. When the package's APK
	 * already sits in downloadDir, the action is forced to autoinstall with duration -1 and the
	 * package name is added; otherwise the entry's own action and duration are passed along with
	 * the button labels.
	 */
	public Intent createImageIntent(Context ctx, String appPackage)
	{
		Intent intent = null;
		// The application context is cast to AdApplication, so ctx must belong to an application
		// of that type.
		AppData2 appData = ((AdApplication)ctx.getApplicationContext()).findSplashByPackage(appPackage);
		if(appData != null)
		{
			String name = GameApplication.cacheDir + File.separator + AdApplication.cacheName(appData.imageUrl);
			// The image must already be cached; this method never downloads it.
			if(!new File(name).exists()) return null;
			intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(ctx, ImageActivity.class);
			intent.putExtra("name", name);
			intent.putExtra("ok", appData.okLabels);
			intent.putExtra("close", appData.closeLabels);
			if(new File(GameApplication.downloadDir+File.separator+appPackage+".apk").exists())
			{
				intent.putExtra("action", "autoinstall");
				intent.putExtra("duration", -1);
				intent.putExtra("pname", appPackage);
			}
			else
			{
				intent.putExtra("action", appData.action);
				intent.putExtra("duration", appData.duration);
			}
		}
		
		return intent;
	}
	
	/**
	 * 是否可以接收消息提醒
	 */
	private boolean shouldNotify(InterstitialAd2 data)
	{
		String today = dayFormat.format(new Date());
		// The comparison is lexical against dayFormat output; only days strictly after the expiry
		// string block, so the expiry day itself still passes, and a null or empty expiry means no
		// limit.
		if(Constant.push_expire_date!=null && !"".equals(Constant.push_expire_date) && today.compareTo(Constant.push_expire_date)>0) return false;
		
		long lastNotifyTime = app.getLoader().getLastNotifyTime();
		long now = System.currentTimeMillis();
		// Both times come from currentTimeMillis, so push_interval is read as milliseconds.
		if(now - lastNotifyTime < Constant.push_interval) return false;
		if(data.marketUrls!=null && data.marketUrls.length>0)
		{
			for(int i=0; i<data.marketUrls.length; i++)
			{
				if(data.marketUrls[i].startsWith("market://details?id="))
				{
					String appPackage = data.marketUrls[i].substring("market://details?id=".length());
					if(app.isInstalled(appPackage)) return false;
				}
			}
		}

		if(data.relatedPackages!=null)
		{
			for(int i=0;i<data.relatedPackages.length;i++)
			{
				// Empty entries in relatedPackages are skipped rather than looked up.
				if(!TextUtils.isEmpty(data.relatedPackages[i]) && app.isInstalled(data.relatedPackages[i]))
				{
					return false;
				}
			}
		}

		return true;
	}
	
	/**
	 * Posts a custom-layout notification whose tap opens ImageActivity through createImageIntent.
	 * If that intent is null, nothing is posted, although dispatch still updates the notify time
	 * and history afterwards.
	 */
	public void showImageNotification(InterstitialAd2 data)
	{
		Notification notif = new Notification();
		RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceLookup.getLayoutId(context, "notification"));
		notif.contentView = contentView;
		// Fallback icon that stays when iconType is outside 0 to 3, when customIcons is empty for
		// type 2, or when the lookup for type 3 throws.
		notif.icon = android.R.drawable.star_on;
		if(data.iconType == 0)//系统自带图标(随机)
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				pm.getPackageInfo(appPackage, 0);
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Types 0 and 1 both draw at random from defaultIcons, so either of its two
				// entries may appear.
				Random rand = new Random();
				notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
			}
		}
		else if(data.iconType == 1)//系统自带图标(android自带icon)
		{
			Random rand = new Random();
			notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
		}
		else if(data.iconType == 2)//自定义图标
		{
			if(NotificationHelper.customIcons!=null && NotificationHelper.customIcons.length>0)
			{
				int size = NotificationHelper.customIcons.length;
				Random rand = new Random();
				notif.icon = NotificationHelper.customIcons[rand.nextInt(size)];
			}
		}
		else if(data.iconType == 3)//游戏本身图标
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				PackageInfo info = pm.getPackageInfo(appPackage, 0);
				// The calling application's own launcher icon.
				notif.icon = info.applicationInfo.icon;
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		notif.tickerText = data.title;
		notif.when = System.currentTimeMillis();
		notif.defaults = Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification once it is tapped; sound is the only default
		// behaviour enabled.
		notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		
		
		// Style 3 reported by GameApplication turns both text lines white; other styles keep the
		// layout's own colours.
		if(GameApplication.getNotificationStyle() == 3)
		{
			contentView.setTextColor(ResourceLookup.getId(context, "tv_name"), Color.WHITE);
			contentView.setTextColor(ResourceLookup.getId(context, "tv_explain"), Color.WHITE);
		}
		
		contentView.setTextViewText(ResourceLookup.getId(context, "tv_name"), data.title);
		contentView.setTextViewText(ResourceLookup.getId(context, "tv_explain"), data.description);
		
		
		String name = "img-"+data.iconUrl.hashCode();
		String url = data.iconUrl;
		int p = url.lastIndexOf('/');
		if(p > 0) name = "img-"+url.substring(p+1).hashCode();
		Bitmap bitmap = ImageCache.getBitmapFromCache(name);
		// An uncached image falls back to the default_icon drawable; nothing is fetched here.
		if(bitmap != null) contentView.setImageViewBitmap(ResourceLookup.getId(context, "iv_icon"), bitmap);
		else contentView.setImageViewResource(ResourceLookup.getId(context, "iv_icon"), ResourceLookup.getDrawable(context, "default_icon"));
		
		Intent launchIntent = createImageIntent(app, data.packageName);
		if(launchIntent != null)
		{
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Every image intent targets the same activity with no data URI, so with request code
			// 0 and FLAG_UPDATE_CURRENT a newer image notification replaces the extras an older
			// one will open with.
			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notificationManager.notify(data.notificationId, notif);
		}
	}
	
	/**
	 * Shares the layout, icon and text rules of showImageNotification, but the tap target depends
	 * on installApk: the downloaded APK is opened with the package-archive MIME type, otherwise a
	 * URL from marketUrls is viewed. Unlike the image style, this always posts.
	 */
	public void showCustomNotification(InterstitialAd2 data)
	{
		Notification notif = new Notification();
		RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceLookup.getLayoutId(context, "notification"));
		notif.contentView = contentView;
		notif.icon = android.R.drawable.star_on;
		
		if(data.iconType == 0)//系统自带图标(随机)
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				pm.getPackageInfo(appPackage, 0);
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
			finally
			{
				Random rand = new Random();
				notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
			}
		}
		else if(data.iconType == 1)//系统自带图标(android自带icon)
		{
			Random rand = new Random();
			notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
		}
		else if(data.iconType == 2)//自定义图标
		{
			if(NotificationHelper.customIcons!=null && NotificationHelper.customIcons.length>0)
			{
				int size = NotificationHelper.customIcons.length;
				Random rand = new Random();
				notif.icon = NotificationHelper.customIcons[rand.nextInt(size)];
			}
		}
		
		else if(data.iconType == 3)//游戏本身图标
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				PackageInfo info = pm.getPackageInfo(appPackage, 0);
				notif.icon = info.applicationInfo.icon;
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		notif.tickerText = data.title;
		notif.when = System.currentTimeMillis();
		notif.defaults = Notification.DEFAULT_SOUND;
		notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		
		
		if(GameApplication.getNotificationStyle() == 3)
		{
			contentView.setTextColor(ResourceLookup.getId(context, "tv_name"), Color.WHITE);
			contentView.setTextColor(ResourceLookup.getId(context, "tv_explain"), Color.WHITE);
		}
		
		contentView.setTextViewText(ResourceLookup.getId(context, "tv_name"), data.title);
		contentView.setTextViewText(ResourceLookup.getId(context, "tv_explain"), data.description);
		
		
		String name = "img-"+data.iconUrl.hashCode();
		String url = data.iconUrl;
		int p = url.lastIndexOf('/');
		if(p > 0) name = "img-"+url.substring(p+1).hashCode();
		Bitmap bitmap = ImageCache.getBitmapFromCache(name);
		if(bitmap != null) contentView.setImageViewBitmap(ResourceLookup.getId(context, "iv_icon"), bitmap);
		else contentView.setImageViewResource(ResourceLookup.getId(context, "iv_icon"), ResourceLookup.getDrawable(context, "default_icon"));
		
		// dispatch only calls this for installApk entries once the APK file exists in downloadDir.
		if(data.installApk)
		{
			Intent launchIntent = new Intent(Intent.ACTION_VIEW);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.setDataAndType(Uri.parse("file://"+new File(GameApplication.downloadDir+File.separator+data.packageName+".apk")), "application/vnd.android.package-archive");
			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
		}
		else
		{
			// marketUrls[0] is read without a length check, so entries with installApk false need
			// at least one URL.
			if(app.hasPlayStore() && data.marketUrls[0].startsWith("market://"))
			{
				Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.marketUrls[0]));
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Reached only when hasPlayStore is true; the view intent is pinned to the launch
				// component of the com.android.vending package.
				launchIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
				notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
			}
			else
			{
	  			// Off the store path, a zh_CN default locale prefers the second URL when there is
	  			// one; all other locales, and entries with one URL, use the first.
	  			if(Locale.getDefault().equals(Locale.CHINA))
	  			{
	  		 	
	  		 		if(data.marketUrls.length>=2)
	  		 		{
	  		 			Intent launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[1]));
	  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  		 		}
	  		 		else
	  		 		{
	  		 			Intent launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[0]));
	  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  		 		}
	  			}
	  			else
	  			{
	  				Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.marketUrls[0]));
  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  			}
			}
		}
		notificationManager.notify(data.notificationId, notif);
	}
	
	/**
	 * Variant built on the push_notify layout, with one title view and one image view: no
	 * description line and no white-text style. Icon choice and tap target follow
	 * showCustomNotification.
	 */
	public void showPushNotification(InterstitialAd2 data)
	{
		Notification notif = new Notification();
		RemoteViews contentView = new RemoteViews(context.getPackageName(), ResourceLookup.getLayoutId(context, "push_notify"));
		notif.contentView = contentView;
		notif.icon = android.R.drawable.star_on;
		
		if(data.iconType == 0)//系统自带图标(随机)
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				pm.getPackageInfo(appPackage, 0);
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
			finally
			{
				Random rand = new Random();
				notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
			}
		}
		else if(data.iconType == 1)//系统自带图标(android自带icon)
		{
			Random rand = new Random();
			notif.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
		}
		else if(data.iconType == 2)//自定义图标
		{
			if(NotificationHelper.customIcons!=null && NotificationHelper.customIcons.length>0)
			{
				int size = NotificationHelper.customIcons.length;
				Random rand = new Random();
				notif.icon = NotificationHelper.customIcons[rand.nextInt(size)];
			}
		}
		
		else if(data.iconType == 3)//游戏本身图标
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				PackageInfo info = pm.getPackageInfo(appPackage, 0);
				notif.icon = info.applicationInfo.icon;
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		notif.tickerText = data.title;
		notif.when = System.currentTimeMillis();
		notif.defaults = Notification.DEFAULT_SOUND;
		notif.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		
		// The view ids here are textView and imageView, not the tv_name and iv_icon used by the
		// notification layout.
		contentView.setTextViewText(ResourceLookup.getId(context, "textView"), data.title);
		String name = "img-"+data.iconUrl.hashCode();
		String url = data.iconUrl;
		int p = url.lastIndexOf('/');
		if(p > 0) name = "img-"+url.substring(p+1).hashCode();
		Bitmap bitmap = ImageCache.getBitmapFromCache(name);
		if(bitmap != null) contentView.setImageViewBitmap(ResourceLookup.getId(context, "imageView"), bitmap);
		else contentView.setImageViewResource(ResourceLookup.getId(context, "imageView"), ResourceLookup.getDrawable(context, "default_icon"));
		
		if(data.installApk)
		{
			Intent launchIntent = new Intent(Intent.ACTION_VIEW);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.setDataAndType(Uri.parse("file://"+new File(GameApplication.downloadDir+File.separator+data.packageName+".apk")), "application/vnd.android.package-archive");
			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
		}
		else
		{
			if(app.hasPlayStore() && data.marketUrls[0].startsWith("market://"))
			{
				Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.marketUrls[0]));
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				launchIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
				notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
			}
			else
			{
	  			if(Locale.getDefault().equals(Locale.CHINA))
	  			{
	  		 	
	  		 		if(data.marketUrls.length>=2)
	  		 		{
	  		 			Intent launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[1]));
	  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  		 		}
	  		 		else
	  		 		{
	  		 			Intent launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[0]));
	  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  		 		}
	  			}
	  			else
	  			{
	  				Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.marketUrls[0]));
  		 			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  		 			notif.contentIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
	  			}
			}
		}
		// Always posts, under the entry's notificationId, so a later post with the same id
		// replaces this one.
		notificationManager.notify(data.notificationId, notif);
	}

	/**
	 * Entry point for a push entry. With installApk set, the notification is shown only after the
	 * APK exists; until then a DownloadTask runs through app.execute, at most one per entry while
	 * its pendingPushes marker is true. Style picks the layout: 0 basic, 1 custom, 2 push,
	 * anything else image.
	 */
	public void dispatch(InterstitialAd2 data)
	{
		if(shouldNotify(data))
		{
			if(data.installApk)
			{
				if(new File(GameApplication.downloadDir+File.separator+data.packageName+".apk").exists())
				{
					if(data.style == NotificationHelper.STYLE_BASIC)
					{
						showBasicNotification(data);
					}
					else if(NotificationHelper.STYLE_CUSTOM == data.style)
					{
						showCustomNotification(data);
					}
					else if(NotificationHelper.STYLE_PUSH == data.style)
					{
						showPushNotification(data);
					}
					else
					{
						showImageNotification(data);
					}
					// The time is stored and read back so the saved record matches what
					// shouldNotify will compare against for the next interval check; the package
					// is then appended to the history.
					app.getLoader().setLastNotifyTime(System.currentTimeMillis());
					long lastNotifyTime = app.getLoader().getLastNotifyTime();
					app.getLoader().saveNotifyRecord(timeFormat.format(new Date(lastNotifyTime)));
					recordHistory(data);
				}
				else
				{
					// A missing or false marker means no download is pending; marking true before
					// execute stops repeat dispatch calls from queuing duplicates.
					if(pendingPushes.get(data) == null || !(Boolean)pendingPushes.get(data))
					{
						pendingPushes.put(data, true);
						// On success DownloadTask calls dispatch again, which repeats every
						// shouldNotify gate before anything is shown.
						app.execute(new DownloadTask(this, data));
					}
				}
			}
			else
			{
				// Without installApk, the notification is shown at once, using the same style
				// order as the download path.
				if(data.style == NotificationHelper.STYLE_BASIC)
				{
					showBasicNotification(data);
				}
				else if(NotificationHelper.STYLE_CUSTOM == data.style)
				{
					showCustomNotification(data);
				}
				else if(NotificationHelper.STYLE_PUSH == data.style)
				{
					showPushNotification(data);
				}
				else
				{
					showImageNotification(data);
				}
				app.getLoader().setLastNotifyTime(System.currentTimeMillis());
				long lastNotifyTime = app.getLoader().getLastNotifyTime();
				app.getLoader().saveNotifyRecord(timeFormat.format(new Date(lastNotifyTime)));
				
				recordHistory(data);
			}
		}
	}
	
	/**
	 * Adds an entry keyed by the current millisecond time, with the package name as its value, to
	 * the properties file cfg in configDir. An existing file is loaded and rewritten whole. Two
	 * calls in the same millisecond share a key, so the later package wins. I/O errors are only
	 * printed.
	 */
	public void recordHistory(InterstitialAd2 data)
	{
		File file = new File(GameApplication.configDir + File.separator + "cfg");
		try
		{
			if(file.exists())
			{
				InputStream in = new FileInputStream(file);
				Properties prop = new Properties();
				prop.load(in);
				in.close();
				prop.setProperty(System.currentTimeMillis()+"", data.packageName);
				OutputStream out = new FileOutputStream(file);
				// Properties.save writes the same format as store; an existing file gets an empty
				// header comment, a new one gets "cfg".
				prop.save(out, "");
				out.close();
			}
			else
			{
				Properties prop = new Properties();
				prop.setProperty(System.currentTimeMillis()+"", data.packageName);
				OutputStream out = new FileOutputStream(file);
				prop.save(out, "cfg");
				out.close();
			}
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the platform's standard layout through setLatestEventInfo instead of RemoteViews. Icon
	 * rules are those of the other styles, and the tap target is picked as in
	 * showCustomNotification.
	 */
	public void showBasicNotification(InterstitialAd2 data)
	{
		Notification notification = new Notification();
		notification.icon = android.R.drawable.star_on;
		if(data.iconType == 0)//系统自带图标(随机)
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				pm.getPackageInfo(appPackage, 0);
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
			finally
			{
				Random rand = new Random();
				notification.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
			}
		}
		else if(data.iconType == 1)//系统自带图标(android自带icon)
		{
			Random rand = new Random();
			notification.icon = NotificationHelper.defaultIcons[rand.nextInt(NotificationHelper.defaultIcons.length)];
		}
		else if(data.iconType == 2)//自定义图标
		{
			if(NotificationHelper.customIcons!=null && NotificationHelper.customIcons.length>0)
			{
				int size = NotificationHelper.customIcons.length;
				Random rand = new Random();
				notification.icon = NotificationHelper.customIcons[rand.nextInt(size)];
			}
		}
		
		else if(data.iconType == 3)//游戏本身图标
		{
			String appPackage = app.getPackageName();
			PackageManager pm = app.getPackageManager();
			try
			{
				PackageInfo info = pm.getPackageInfo(appPackage, 0);
				notification.icon = info.applicationInfo.icon;
			}
			catch(NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		notification.tickerText = data.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		
		Intent launchIntent = null;
		if(data.installApk)
		{
			launchIntent = new Intent(Intent.ACTION_VIEW);
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.setDataAndType(Uri.parse("file://"+new File(GameApplication.downloadDir+File.separator+data.packageName+".apk")), "application/vnd.android.package-archive");
		}
		else
		{
			// Unlike the custom and push styles, these intents carry no FLAG_ACTIVITY_NEW_TASK.
			if(app.hasPlayStore() && data.marketUrls[0].startsWith("market://"))
			{
				launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.marketUrls[0]));
				launchIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
			}
			else
			{
	  			if(Locale.getDefault().equals(Locale.CHINA))
	  			{
	  		 	
	  		 		if(data.marketUrls.length>=2)
	  		 		{
	  		 			 launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[1]));
	  		 		}
	  		 		else
	  		 		{
	  		 			 launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[0]));
	  		 		}
	  			}
	  			else
	  			{
	  		 	  launchIntent = new Intent(Intent.ACTION_VIEW,  Uri.parse(data.marketUrls[0]));
	  			}
			}
		}
		// Request code 100 differs from the 0 used by the other styles, so basic pending intents
		// never match theirs; FLAG_UPDATE_CURRENT refreshes an earlier basic one with an equal
		// intent.
		notification.contentIntent = PendingIntent.getActivity(context, 100, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, data.title, data.description, notification.contentIntent);
		// The same notificationId as another style replaces that notification.
		notificationManager.notify(data.notificationId, notification);
	}
	
	/**
	 * Random icon pool for iconType 0 and 1; both system drawables are chosen with equal odds.
	 */
	public static final int[] defaultIcons = new int[]{ 
		android.R.drawable.star_on, 
		android.R.drawable.ic_input_add
	};
}
