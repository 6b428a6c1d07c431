// Stand-in for the Baidu ad SDK (com.baidu.mobads): a splash ad shown in the given container. It
// answers on the main Looper with onAdFailed (no fill), or, with a view a test handed over through
// setNextAd, shows it: onAdPresent, then onAdDismissed after SHOW_TIME.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    static final long SHOW_TIME = 3000;

    private static View sNextAd;

    /** Test hook: the next splash shows this view. */
    public static void setNextAd(View adView) {
        sNextAd = adView;
    }

    public SplashAd(Context context, final ViewGroup container, final SplashAdListener listener, String posId, boolean canClick) {
        final View ad = sNextAd;
        sNextAd = null;
        Handler handler = new Handler(Looper.getMainLooper());
        if (ad == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed("no fill");
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                container.addView(ad);
                listener.onAdPresent();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        }, SHOW_TIME);
    }
}
