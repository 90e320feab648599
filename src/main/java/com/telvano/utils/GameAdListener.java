/*
 * Ad listener that logs each lifecycle callback under the "showGameAd" tag and shows the shared
 * interstitial as soon as an ad is received.
 */
package com.telvano.utils;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

class GameAdListener
  implements AdListener
{
  public void onDismissScreen(Ad paramAd)
  {
    Log.d("showGameAd", "onDismissScreen");
  }

  public void onFailedToReceiveAd(Ad paramAd, AdRequest.ErrorCode paramErrorCode)
  {
    Log.d("showGameAd", "failed to receive ad (" + paramErrorCode + ")");
  }

  public void onLeaveApplication(Ad paramAd)
  {
    Log.d("showGameAd", "onLeaveApplication");
  }

  public void onPresentScreen(Ad paramAd)
  {
    Log.d("showGameAd", "onPresentScreen");
  }

  public void onReceiveAd(Ad paramAd)
  {
    Log.d("showGameAd", "Did Receive Ad");
    // This shows SDK.interstitial rather than paramAd, so it only acts on the ad held in that
    // static field.
    SDK.interstitial.show();
  }
}
