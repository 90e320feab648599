/*
 * A holder with a single public field, the image URL, which starts null.
 */
package com.telvano.utils.model;

/**
 * An app of the app list, whose image is cached.
 */
public class AppListItem {

	public String imageUrl;
}
