/*
 * Ad listener that logs every callback under the "MY_TEST_LOG" tag and displays the shared
 * interstitial as soon as an ad arrives.
 */
package com.telvano.utils;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class InterstitialAdListener
  implements AdListener
{
  public void onDismissScreen(Ad paramAd)
  {
    Log.d("MY_TEST_LOG", "onDismissScreen");
  }

  public void onFailedToReceiveAd(Ad paramAd, AdRequest.ErrorCode paramErrorCode)
  {
    Log.d("MY_TEST_LOG", "failed to receive ad (" + paramErrorCode + ")");
  }

  public void onLeaveApplication(Ad paramAd)
  {
    Log.d("MY_TEST_LOG", "onLeaveApplication");
  }

  public void onPresentScreen(Ad paramAd)
  {
    Log.d("MY_TEST_LOG", "onPresentScreen");
  }

  public void onReceiveAd(Ad paramAd)
  {
    Log.d("MY_TEST_LOG", "Did Receive Ad");
    // This shows SDK.interstitial, not paramAd, so it only acts on the ad stored in that static
    // field.
    SDK.interstitial.show();
  }
}
