/*
 * Loads a rewarded video through the TT SDK and plays it as soon as it arrives, all from one
 * static call. loadRewardVideoAd checks the manager and bean, requests permission, creates a
 * TTAdNative and requests the ad. On load it attaches an interaction listener and calls
 * showRewardVideoAd on the same activity. Load errors and playback events go to the
 * VideoAdActionListener, and show and click events also send reports for the bean.
 */
package com.brirovik.ttsdk.rewardvideo;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.brirovik.ttsdk.TTAdManagerHolder;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.golden.listener.VideoAdActionListener;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

public class TtRewardVideoLoader {
    /**
     * Static and never set back to true, so it is shared by every load in the process. After the
     * first click report, no later ad in the process reports clicks.
     */
    private static boolean sRrportClick = true;

    public static void loadRewardVideoAd(final Activity context, final TtadInfo bean, final VideoAdActionListener listener) {
        try {
            TTAdManager ttAdManager = TTAdManagerHolder.getTTAdManager();

            // A missing manager, bean, appId or posId returns silently without telling the
            // listener.
            if (ttAdManager == null || bean == null || TextUtils.isEmpty(bean.appId) || TextUtils.isEmpty(bean.posId)) {
                return;
            }

            //step2:创建TTAdNative对象,用于调用广告请求接口
            ttAdManager.requestPermissionIfNecessary(context);
            TTAdNative tTAdNative = ttAdManager.createAdNative(context);

            // Uses the same slot settings as TtRewardVideo: the bean's posId, a 1200x1600 accepted
            // image size, an empty user id and orientation 1.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(bean.posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1200, 1600)
                    .setUserID("")
                    .setOrientation(1)
                    .build();

            tTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Only the message reaches the listener; the error code is not passed on.
                    if (listener != null)
                        listener.onLoadError(message);
                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    // Attached before the showRewardVideoAd call below, so events from that
                    // playback go through this listener.
                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            if (listener != null)
                                listener.onAdShow();
                            try {
                                // Show reports need both id and posTag. Exceptions are printed and
                                // do not stop the listener call above.
                                if (!TextUtils.isEmpty(bean.id) && !TextUtils.isEmpty(bean.posTag)) {
                                    ReportUtils.sendAdReport(0, context, bean);
                                    AdsUtils.reportDianouStat(context, "show", bean);
                                }
                            } catch (Exception e) {
                               e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            if (listener != null)
                                listener.onAdVideoClick();
                            // Also needs id and posTag; the shared flag drops only after a report
                            // is actually sent.
                            if (sRrportClick) {
                                try {
                                    if (!TextUtils.isEmpty(bean.id) && !TextUtils.isEmpty(bean.posTag)) {
                                        ReportUtils.sendAdReport(1, context, bean);
                                        AdsUtils.reportDianouStat(context, "click", bean);
                                        sRrportClick = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onAdClose() {
                            if (listener != null)
                                listener.onAdClose();
                        }

                        //视频播放完成回调
                        @Override
                        public void onVideoComplete() {
                            if (listener != null)
                                listener.onVideoComplete();
                        }

                        @Override
                        public void onVideoError() {
                            if (listener != null)
                                listener.onVideoError();
                        }

                        //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        }

                        @Override
                        public void onSkippedVideo() {

                        }
                    });
                    // Plays at once on the activity given to loadRewardVideoAd. No handle to the
                    // ad is kept for a later show.
                    ttRewardVideoAd.showRewardVideoAd(context);
                }
            });
        } catch (Exception e) {
            // Any exception during setup or the request is printed, and the listener is not told.
            e.printStackTrace();
        }
    }
}
