// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad. Tests build
// one around a view and hand it to TTAdNative.setNextAd. Once its listener is set (the caller has
// added the view), it reports onAdShow, then onAdTimeOver after SHOW_TIME, on the main Looper.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    static final long SHOW_TIME = 3000;

    private final View mSplashView;

    public TTSplashAd(View splashView) {
        mSplashView = splashView;
    }

    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(mSplashView, 0);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        }, SHOW_TIME);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
