/*
 * Callbacks for an interstitial ad: delivery of the loaded BaseInterstiti, click, close, and load
 * failure.
 */
package com.jalmelio.golden.listener;

import com.jalmelio.common.green.BaseInterstiti;

public interface InterstitiActionListener {

    void onADReceive(BaseInterstiti interstiti);

    /**
     * 插屏视频被点击
     */
    void onClick();

    /**
     * 插屏视频被关闭
     */
    void onClose();


    /**
     * 加载失败
     */
    void onFailed(Object interstiti);
}
