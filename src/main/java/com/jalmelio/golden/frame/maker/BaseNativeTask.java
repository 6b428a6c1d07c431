/*
 * Base for native-source tasks: loadData clears both result lists and resets the finished and
 * closed flags inherited from BaseTask, then keeps its argument cast to GoldParam in mParam.
 */
package com.jalmelio.golden.frame.maker;

import android.content.Context;

import com.jalmelio.golden.frame.GoldParam;

public abstract class BaseNativeTask extends BaseTask {

    public BaseNativeTask(Context mContext, TaskListener mListener) {
        super(mContext, mListener);
    }

    public GoldParam mParam;

    @Override
    public void loadData(Object param) {
        this.mData.clear();
        this.mAds.clear();
        this.isFinished = false;
        this.isClosed = false;
        mParam = (GoldParam) param;
    }

}
