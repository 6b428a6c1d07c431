package com.jalmelio.golden.listener;

/**
 * Callbacks for one rewarded video ad; the onRewarded flag says whether the reward was granted.
 */
public interface VideoAdActionListener {
    /**
     * 激励视频加载被加载到本地
     */
    void onAdLoaded();

    /**
     * 激励视频加载失败
     * @param err 错误信息
     */
    void onLoadError(String err);

    /**
     * 激励视频开始播放
     */
    void onAdShow();

    /**
     * 激励视频被点击
     */

    void onAdVideoClick();

    /**
     * 获取奖励
     * @param verify 奖励是否发放
     */
    void onRewarded(boolean verify);

    /**
     * 激励视频结束
     */
    void onVideoComplete();
    /**
     * 激励视频出错
     */
    void onVideoError();
    /**
     * 激励视频被关闭
     */
    void onAdClose();
}
