// Stand-in for the AdMob (Google Ads) SDK: banner sizes.
package com.google.ads;

public class AdSize {

	/**
	 * Only BANNER here; the AdMob class also has sizes such as IAB_MRECT and SMART_BANNER.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
