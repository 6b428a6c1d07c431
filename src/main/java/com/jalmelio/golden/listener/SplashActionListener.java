package com.jalmelio.golden.listener;

import com.jalmelio.golden.frame.BaseBean;

/**
 *
 * 开屏事件回指监听器
 */
public interface SplashActionListener {
    /**
     * 展现成功
     */
    public void onPresented(BaseBean data, int destine, int display);

    /**
     * 被点击
     */
    public void onClicked(BaseBean data);

    /**
     * 展示结束
     */
    public void onDismiss();

    /**
     * 展现出错
     */
    public void onFailed(BaseBean data);

    /**
     * 倒计时
     */
    public void onTick(long millisUntilFinished);

}
