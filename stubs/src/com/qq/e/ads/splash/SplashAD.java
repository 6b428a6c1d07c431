// Stand-in for the GDT ad SDK (com.qq.e.ads.splash): a splash ad. There is no ad here: fetching
// answers on the main Looper with onNoAD (no fill).
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    static final int NO_AD = 1;

    private final SplashADListener mListener;

    /** Loads when fetchAndShowIn is called. */
    public SplashAD(Activity activity, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
    }

    /** Loads and shows in container at once. */
    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        mListener = listener;
        fetchAndShowIn(container);
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoAD(new AdError(NO_AD, "no fill"));
            }
        });
    }
}
