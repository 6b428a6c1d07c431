// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): a splash ad that loads on creation. It
// answers on the main Looper with onFailed (no fill), or, with a view a test handed over through
// setNextAd, shows it in getView(): onPresented, then onDismiss after SHOW_TIME.
package com.jalmelio.orex.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class GoldSplash {

    static final long SHOW_TIME = 3000;

    private static View sNextAd;

    /** Test hook: the next GoldSplash shows this view. */
    public static void setNextAd(View adView) {
        sNextAd = adView;
    }

    private final FrameLayout mView;

    public GoldSplash(Activity activity, String placeId, final SplashActionListener listener) {
        mView = new FrameLayout(activity);
        final View ad = sNextAd;
        sNextAd = null;
        Handler handler = new Handler(Looper.getMainLooper());
        if (ad == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailed(new XError("no fill"));
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mView.addView(ad);
                listener.onPresented();
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onDismiss();
            }
        }, SHOW_TIME);
    }

    /** The view the splash shows in; empty when there is no ad. */
    public View getView() {
        return mView;
    }
}
