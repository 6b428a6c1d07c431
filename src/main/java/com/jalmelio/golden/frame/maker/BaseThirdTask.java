/*
 * Base for third-party tasks: loadData clears results and resets both flags like the native
 * variant, but keeps its argument cast to BaseBean in mBase.
 */
package com.jalmelio.golden.frame.maker;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;

/**
 * Description : 第三方任务模板
 */
public abstract class BaseThirdTask extends BaseTask implements ActorProxy {

    public BaseThirdTask(Context mContext, TaskListener mListener) {
        super(mContext, mListener);
    }

    public BaseBean mBase;

    @Override
    public void loadData(Object param) {
        this.mData.clear();
        this.mAds.clear();
        this.isFinished = false;
        this.isClosed = false;
        mBase = (BaseBean) param;
    }

}
