/*
 * Carries one push ad's image, package, tags and notification fields, as PushParser fills them in.
 * It orders ads by priority.
 */
package com.telvano.utils;

public class InterstitialAd2 implements Comparable<Object>{

	public String   imageUrl;
	public String   packageName;
	public String[] tags;

	// notification
	public String   title;
	public String   description;
	public String   iconUrl;
	public int      iconType;
	public int      style;
	public int      notificationId;
	public String[] marketUrls;
	public String[] relatedPackages;
	public boolean  installApk;
	public String   downloadUrl;

	// default priority is 0
	public int priority = 0;

	public int comparePriority(InterstitialAd2 data){
		// Subtraction gives the sign that Comparable needs: priorities 3 and 1 give 2, so an
		// ascending sort puts higher priorities last.
		return priority - data.priority;
	}

	@Override
	public int compareTo(Object o) {
		// Any object that is not an InterstitialAd2 throws ClassCastException here.
		return comparePriority((InterstitialAd2)(o));
	}

	public String campaignId;
	public String campaignName;
}
