package com.jalmelio.golden.listener;

import com.jalmelio.golden.frame.BaseBean;

import java.util.List;

/**
 *
 * 广告加载监听器：所有的ad任务必须实现
 */
public interface AdLoadListener {

    /**
     * Called when loading ad is successful
     *
     * @param data
     */
    public void onADLoaded(List<BaseBean> data);

    /**
     * Called when ad is failed to load
     * @param adID
     */
    public void onNoAD(int adID,String message);

    /**
     * Called when ads data changed.
     * @param data
     */
    void onADStatusChanged(BaseBean data);

}
