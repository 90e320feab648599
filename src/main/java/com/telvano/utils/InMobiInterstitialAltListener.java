/*
 * InMobi interstitial listener that prints every callback to standard output, including the error
 * code name on failure, and shows the interstitial once its request has loaded.
 */
package com.telvano.utils;

import com.inmobi.androidsdk.IMAdInterstitial;
import com.inmobi.androidsdk.IMAdInterstitialListener;
import com.inmobi.androidsdk.IMAdRequest;

class InMobiInterstitialAltListener
  implements IMAdInterstitialListener
{
  public void onAdRequestFailed(IMAdInterstitial paramIMAdInterstitial, IMAdRequest.ErrorCode paramErrorCode)
  {
    System.out.println("onAdRequestFailed:" + paramErrorCode.name());
  }

  public void onAdRequestLoaded(IMAdInterstitial paramIMAdInterstitial)
  {
    System.out.println("onAdRequestLoaded");
    // This shows the instance passed in, so it works for whichever interstitial the listener is
    // attached to, without any shared field.
    paramIMAdInterstitial.show();
  }

  public void onDismissAdScreen(IMAdInterstitial paramIMAdInterstitial)
  {
    System.out.println("onDismissAdScreen");
  }

  public void onLeaveApplication(IMAdInterstitial paramIMAdInterstitial)
  {
    System.out.println("onLeaveApplication");
  }

  public void onShowAdScreen(IMAdInterstitial paramIMAdInterstitial)
  {
    System.out.println("onShowAdScreen");
  }
}
