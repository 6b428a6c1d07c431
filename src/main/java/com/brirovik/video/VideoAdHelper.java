/*
 * Forwards a reward video request to TtRewardVideoLoader, casting the BaseBean to TtadInfo; a
 * non-null bean of another type throws ClassCastException.
 */
package com.brirovik.video;

import android.app.Activity;

import com.brirovik.ttsdk.rewardvideo.TtRewardVideoLoader;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.VideoAdActionListener;

/**
 * @desc：请求激励视频SDK
 */
public class VideoAdHelper {

    public static void loadTtRewardVideoAd(Activity activity, BaseBean bean, VideoAdActionListener listener){
        TtRewardVideoLoader.loadRewardVideoAd(activity,(TtadInfo) bean,listener);
    }

}
