// Stand-in for the AdMob (Google Ads) SDK: the ad type its listener callbacks receive.
package com.google.ads;

public interface Ad {
}
