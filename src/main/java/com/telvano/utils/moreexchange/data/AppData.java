/*
 * A public-field holder filled from the app list; action is viewed as a URI when tapped.
 */
package com.telvano.utils.moreexchange.data;

/**
 * An exit-dialog app or a more-games entry; icon is its image URL.
 */
public class AppData {

	public String name;
	public String desc;
	public String icon;
	public String action;
}
