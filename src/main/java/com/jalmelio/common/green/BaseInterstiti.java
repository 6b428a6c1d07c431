package com.jalmelio.common.green;

/** An interstitial ad that the plug-in hands to the host, which shows or closes it. */
public abstract class BaseInterstiti {
    public void show() {
    }

    public void showAsPopupWindow() {
    }

    public void closeInterstitiAd() {
    }
}
