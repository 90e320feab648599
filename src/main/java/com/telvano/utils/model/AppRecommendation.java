/*
 * A public-field holder; the image screens read its image URL and package name.
 */
package com.telvano.utils.model;

/**
 * A cross-promotion banner.
 */
public class AppRecommendation {

	public String imageUrl;
	public String packageName;
	public int height;
	public int width;
}
