// Stand-in for the GDT ad SDK (com.qq.e.ads.splash): what a splash ad reports.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onNoAD(AdError error);

    default void onADExposure() {
    }
}
