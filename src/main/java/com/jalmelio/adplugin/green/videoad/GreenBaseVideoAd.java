/*
 * Base holder for video ads that keeps the activity, Params and video listener for subclasses,
 * plus the index and entry of the ad being loaded; its loadVideoAd does nothing until a subclass
 * overrides it.
 */
package com.jalmelio.adplugin.green.videoad;

import android.app.Activity;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.IGreenVideoHolder;
import com.jalmelio.common.green.IGreenVideoListener;
import com.jalmelio.golden.frame.BaseBean;

import java.util.List;

public class GreenBaseVideoAd implements IGreenVideoHolder {

    public Activity mContext;
    public IGreenVideoListener mVideoListener;
    public Params mParams;

    // 当前视频广告的index，
    public int mAdIndex = 0;

    /**
     * Set by RewardVideoAd to the entry it is loading.
     */
    public BaseBean mCurrentAd;

    public GreenBaseVideoAd(Activity context, Params param, IGreenVideoListener videolistener) {
        this.mContext = context;
        this.mParams = param;
        this.mVideoListener = videolistener;
    }

    @Override
    public void loadVideoAd(List<GreenBase> source) {
    }
}
