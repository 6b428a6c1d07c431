// Stand-in for the GDT ad SDK (com.qq.e.ads.splash): a splash ad. It answers on the main Looper with
// onNoAD (no fill), or, with a view a test handed over through setNextAd, shows it in the container:
// onADPresent, onADExposure, onADTick(SHOW_TIME), then onADDismissed after SHOW_TIME.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    static final int NO_AD = 1;
    static final long SHOW_TIME = 3000;

    private static View sNextAd;

    /** Test hook: the next splash shows this view. */
    public static void setNextAd(View adView) {
        sNextAd = adView;
    }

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

    public void fetchAndShowIn(final ViewGroup container) {
        final View ad = sNextAd;
        sNextAd = null;
        Handler handler = new Handler(Looper.getMainLooper());
        if (ad == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onNoAD(new AdError(NO_AD, "no fill"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.addView(ad);
                mListener.onADPresent();
                mListener.onADExposure();
                mListener.onADTick(SHOW_TIME);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onADDismissed();
            }
        }, SHOW_TIME);
    }
}
