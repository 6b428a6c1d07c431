/*
 * Adapts a wrapped InterstitialAD to BaseInterstiti, forwarding each of the three calls straight
 * to it.
 */
package com.jalmelio.gdlibrary.inter;

import com.jalmelio.golden.frame.BaseInterstiti;
import com.qq.e.ads.interstitial.InterstitialAD;

public class GdtInterstiti implements BaseInterstiti {

    InterstitialAD iad;

    public GdtInterstiti(InterstitialAD iad){
        this.iad = iad;
    }

    @Override
    public void show() {
        iad.show();
    }

    @Override
    public void closeInterstitiAd() {
      // Closing maps to the ad's closePopupWindow, pairing with showAsPopupWindow.
      iad.closePopupWindow();
    }

    @Override
    public void showAsPopupWindow() {
        iad.showAsPopupWindow();
    }
}
