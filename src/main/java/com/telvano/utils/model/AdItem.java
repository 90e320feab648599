/*
 * A plain holder for one config entry; every field stays null until something sets it.
 */
package com.telvano.utils.model;

/**
 * One entry of the config: a splash, push or cross-promotion item (url is its JSON, kept under
 * fileName) or a banner item (url is its image).
 */
public class AdItem {

	public String url;
	public String fileName;
	public String packageName;
	public String[] tags;
	public String campaignId;
	public String campaignName;
}
