// Stand-in for the Baidu ad SDK (com.baidu.mobads): what a splash ad reports.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdFailed(String reason);

    void onAdDismissed();

    void onAdClick();
}
