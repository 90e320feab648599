/*
 * Holds the library's settings as mutable public static fields that any class may read or
 * overwrite while the app runs, so a change made by one caller is seen by all the others. The
 * string ids start empty and the array ids start null, so a reader has to treat both as not yet
 * set.
 */
package com.telvano.utils;

/**
 * The library's settings. The "ad_ids" and "ad_ctrl" online parameters set some of them (see
 * SDK.onCreate, SDK.splashHelp, SDK.bQuitADShow), the config sets url.
 */
public class Constant {

	// network ids from "ad_ids"
	public static String ID_ADMOB = "";
	public static String ID_ADMOB_ID = "";
	public static String ID_ADMOB_TABLET = "";
	public static String ID_ADMOB_FULLSCREEN = "";
	public static String ID_INMOBI = "";
	public static String ID_LEADBOLT_BANNER = "";
	public static String ID_LEADBOLT_ICON = "";
	public static String ID_LEADBOLT_PUSH = "";
	/**
	 * These two start null, unlike the string ids, so callers need a null check before reading a
	 * length.
	 */
	public static String[] ID_CHARTBOST = null;
	public static String[] ID_APPFLOOD = null;

	// this app's tags, "tag" of "ad_ctrl"
	public static String[] TAG = null;

	// switches ("quit_ad" and "img_ad" of "ad_ctrl" set the quit and image ones)
	public static boolean banner_switch = true;
	public static boolean laucher_switch = true;
	public static boolean laucher_img_switch = false;
	public static boolean dialog_quit_ad_switch = false;
	public static String laucher_action = "";

	// milliseconds after the install before ads show
	public static long ad_delay = 0;
	/**
	 * An alpha from 0.0 to 1.0, where 1.0 draws banners fully opaque.
	 */
	public static float banner_alpha = 1.0f;
	// milliseconds between self banners
	public static long refreshTime = 30000;
	// yyMMdd, empty for none
	public static String splash_expire_date = "";
	public static String push_expire_date = "";
	// milliseconds between notifications
	public static long push_interval = 0;
	// days after the install while pushes start
	public static long push_keep_ap = 7;
	public static int push_count_airpush = 1;
	public static int push_policy_airpush = 1;

	// the app list, "url" of the config
	public static String url = "";

	/**
	 * Volatile so that a write made on one thread is seen by readers on other threads; this gives
	 * visibility only and does not make a read followed by an update atomic.
	 */
	public static volatile boolean isLoadComplete = false;
	public static volatile boolean isLoadImgComplete = false;
}
