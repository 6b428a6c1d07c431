/*
 * Adapts an interstitial ad to BaseInterstiti: each method runs the base-class step first and then
 * forwards the same action to the wrapped ad.
 */
package com.jalmelio.gdlibrary;

import com.jalmelio.common.green.BaseInterstiti;
import com.qq.e.ads.interstitial.InterstitialAD;

public class GdtInterstiti extends BaseInterstiti {
   InterstitialAD iad;
    public GdtInterstiti(InterstitialAD iad){
        this.iad = iad;
    }

    @Override
    public void show() {
        super.show();
        iad.show();
    }

    @Override
    public void closeInterstitiAd() {
        super.closeInterstitiAd();
        iad.closePopupWindow();
    }
    public void showAsPopupWindow(){
        super.showAsPopupWindow();
        iad.showAsPopupWindow();
    }
}
