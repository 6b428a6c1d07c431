/*
 * Loads one rewarded video through the TT SDK in separate steps. The constructor gets the shared
 * manager, requests permission and creates the TTAdNative. loadRewardAd stores the bean and
 * requests the ad, and showRewardAd plays it once onRewardVideoAdLoad has stored it. Playback
 * callbacks go to the VideoAdActionListener, and show and click events also send reports for the
 * stored TtadInfo. sRrportClick is reset on each successful load, so the click report goes out
 * once per loaded ad.
 */
package com.brirovik.ttsdk.rewardvideo;

import android.app.Activity;
import android.content.Context;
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

public class TtRewardVideo {
    /**
     * Null until the SDK delivers an ad, and replaced by each later successful load.
     */
    TTRewardVideoAd mTtRewardVideoAd;
    Activity mContext;
    VideoAdActionListener mListener;
    TtadInfo mData;
    TTAdNative tTAdNative;
    boolean sRrportClick = true;

    public TtRewardVideo(Activity context, final VideoAdActionListener listener) {
        mContext = context;
        mListener = listener;
        initTtsdk(context);
    }

    private void initTtsdk(Context context) {
        TTAdManager ttAdManager = TTAdManagerHolder.getTTAdManager();
        //step2:创建TTAdNative对象,用于调用广告请求接口
        ttAdManager.requestPermissionIfNecessary(context);
        tTAdNative = ttAdManager.createAdNative(context);
    }

    public void loadRewardAd(TtadInfo data) {
        mData = data;
        // Without an SDK object the listener hears onLoadError at once and no request is made.
        if (tTAdNative == null) {
            mListener.onLoadError("tt native is null");
            return;
        }

        // Reads posId directly, so data must be non-null. The slot asks for a 1200x1600 accepted
        // image size, an empty user id and orientation 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mData.posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1200, 1600)
                .setUserID("")
                .setOrientation(1)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        tTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {

            }

            //视频广告素材加载到内存后的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The ad is kept for showRewardAd. The listener learns of the load before the
                // interaction listener is attached.
                mTtRewardVideoAd = ttRewardVideoAd;
                if (mListener != null)
                    mListener.onAdLoaded();
                sRrportClick = true;
                mTtRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (mListener != null)
                            mListener.onAdShow();
                        try {
                            // Show reports need both id and posTag. Reporting exceptions are
                            // swallowed, so the listener call above has already happened.
                            if (!TextUtils.isEmpty(mData.id) && !TextUtils.isEmpty(mData.posTag)) {
                                ReportUtils.sendAdReport(0, mContext, mData);
                                AdsUtils.reportDianouStat(mContext, "show", mData);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (mListener != null)
                            mListener.onAdVideoClick();
                        // The flag drops only after a report is sent, so a click with an empty id
                        // or posTag leaves reporting open for a later click.
                        if (sRrportClick) {
                            try {
                                if (!TextUtils.isEmpty(mData.id) && !TextUtils.isEmpty(mData.posTag)) {
                                    ReportUtils.sendAdReport(1, mContext, mData);
                                    AdsUtils.reportDianouStat(mContext, "click", mData);
                                    sRrportClick = false;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (mListener != null)
                            mListener.onAdClose();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        if (mListener != null)
                            mListener.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        if (mListener != null)
                            mListener.onVideoError();
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only the verify flag reaches the listener; the reward amount and name
                        // are not passed on.
                        if (mListener != null)
                            mListener.onRewarded(rewardVerify);
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }
        });
    }

    public void showRewardAd() {
        // A call before any ad has loaded does nothing.
        if (mTtRewardVideoAd != null) {
            mTtRewardVideoAd.showRewardVideoAd(mContext);
        }
    }
}
