// Stand-in for the maker's ad SDK (com.jalmelio.orex.open): a reward video ad. loadAd answers on the
// main Looper with onAdFailed (no fill), or, once a test has called setNextAd(true), with
// onAdLoaded; showAd then plays it through: onAdExposed, onRewards, onAdClosed.
package com.jalmelio.orex.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class GoldReward {

    private static boolean sHasNextAd;

    /** Test hook: whether the next loadAd gets an ad. */
    public static void setNextAd(boolean hasAd) {
        sHasNextAd = hasAd;
    }

    private final RewardActionListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLoaded;

    public GoldReward(Activity activity, String placeId, RewardActionListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mLoaded = sHasNextAd;
        sHasNextAd = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoaded) {
                    mListener.onAdLoaded();
                } else {
                    mListener.onAdFailed(new XError("no fill"));
                }
            }
        });
    }

    public void showAd() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdExposed();
                mListener.onRewards();
                mListener.onAdClosed();
            }
        });
    }
}
