// Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): the ad loader. Each load answers
// on the main Looper with onError (no fill); a feed or reward video load answers instead with the ads
// a test handed over through setNextAd (loadRewardVideoAd: onRewardVideoAdLoad, onRewardVideoCached).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    static final int NO_AD = 1;

    private static final List<TTFeedAd> sNextFeedAds = new ArrayList<TTFeedAd>();
    private static TTRewardVideoAd sNextRewardVideoAd;

    /** Test hook: the next loadFeedAd answers with every feed ad handed over so far. */
    public static void setNextAd(TTFeedAd ad) {
        sNextFeedAds.add(ad);
    }

    /** Test hook: the next loadRewardVideoAd answers with this ad. */
    public static void setNextAd(TTRewardVideoAd ad) {
        sNextRewardVideoAd = ad;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no fill");
            }
        });
    }

    public void loadFeedAd(AdSlot adSlot, final FeedAdListener listener) {
        final List<TTFeedAd> ads = new ArrayList<TTFeedAd>(sNextFeedAds);
        sNextFeedAds.clear();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    listener.onError(NO_AD, "no fill");
                } else {
                    listener.onFeedAdLoad(ads);
                }
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final TTRewardVideoAd ad = sNextRewardVideoAd;
        sNextRewardVideoAd = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.onError(NO_AD, "no fill");
                } else {
                    listener.onRewardVideoAdLoad(ad);
                    listener.onRewardVideoCached();
                }
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
