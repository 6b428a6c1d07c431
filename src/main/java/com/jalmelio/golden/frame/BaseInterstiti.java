/*
 * Contract with three calls: show the ad, show it as a popup window, and close it.
 */
package com.jalmelio.golden.frame;

public interface BaseInterstiti {
    void show();
    void showAsPopupWindow();
    void closeInterstitiAd();
}
