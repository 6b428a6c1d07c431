/*
 * Picks one entry from a list of ad sources by mAdIndex, converts it to a BaseBean and, when its
 * type is ttsdk, loads it as a reward video through VideoAdHelper. Most callbacks from that load
 * are forwarded to the IGreenVideoListener kept by the base class.
 */
package com.jalmelio.adplugin.green.videoad;

import android.app.Activity;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.video.VideoAdHelper;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.IGreenVideoListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.VideoAdActionListener;

import java.util.List;

public class RewardVideoAd extends GreenBaseVideoAd {

    public RewardVideoAd(Activity context, Params param, IGreenVideoListener videolistener) {
        super(context, param, videolistener);
    }

    @Override
    public void loadVideoAd(List<GreenBase> source) {
        try {
            // With mAdIndex at its default 0 the first entry is used. For a list of three entries
            // with mAdIndex 3 or more, or for a null list, nothing is loaded and the listener
            // hears nothing. Any exception, including a failed conversion, is printed and
            // swallowed here.
            if (source != null
                    && mAdIndex < source.size()) {
                GreenBase ad = source.get(mAdIndex);
                loadWhicheVideoAd(GreenUtils.green2base(ad));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadWhicheVideoAd(BaseBean base) {
        if (base == null) return;
        mCurrentAd = base;
        // Only ttsdk entries load; any other type is still stored in mCurrentAd but starts no
        // request and gets no callback.
        if ("ttsdk".equals(mCurrentAd.type)) {
            loadTtRewardVideo();
        }
    }

    private void loadTtRewardVideo() {

        VideoAdHelper.loadTtRewardVideoAd(mContext, mCurrentAd, new VideoAdActionListener() {
            // The listener is not told of load success or of onRewarded; it gets load errors,
            // show, click, completion, video errors and close.
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onLoadError(String errMsg) {
                if (mVideoListener != null) {
                    mVideoListener.onLoadError(errMsg);
                }
            }

            @Override
            public void onAdShow() {
                if (mVideoListener != null) {
                    mVideoListener.onAdShow();
                }
            }

            @Override
            public void onAdVideoClick() {
                if (mVideoListener != null) {
                    mVideoListener.onAdVideoClick();
                }
            }

            @Override
            public void onRewarded(boolean complete) {

            }

            @Override
            public void onVideoComplete() {
                if (mVideoListener != null) {
                    mVideoListener.onVideoComplete();
                }
            }

            @Override
            public void onVideoError() {
                if (mVideoListener != null) {
                    mVideoListener.onVideoError();
                }
            }

            @Override
            public void onAdClose() {
                if (mVideoListener != null) {
                    mVideoListener.onAdClose();
                }
            }
        });

    }

}
