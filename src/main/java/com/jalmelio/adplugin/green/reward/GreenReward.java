/*
 * Loads and shows one reward ad through GoldReward and relays its events to an IRewardListener.
 * loadData resolves the place id from the Params place key, creates the GoldReward on first use
 * and requests an ad. show only displays once that object exists. Each relayed event is also
 * logged, and each relay is skipped when the listener is null.
 */
package com.jalmelio.adplugin.green.reward;

import android.app.Activity;
import android.util.Log;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.IGreenReward;
import com.jalmelio.common.green.IRewardListener;
import com.jalmelio.orex.open.GoldReward;
import com.jalmelio.orex.open.RewardActionListener;
import com.jalmelio.orex.open.XError;

/**
 * 播放广告后获得奖励插件---广告入口类
 */
public class GreenReward implements IGreenReward {

    private Activity mContext;
    private IRewardListener mListener;
    private GoldReward mReward;
    /**
     * Supplies the place key that loadData turns into a place id.
     */
    private Params mParam;

    public GreenReward(Activity context, Params param, IRewardListener listener){
        mContext = context;
        mListener = listener;
        mParam = param;
    }

    @Override
    public void loadData() {
        String placeid = Utils.getGreenPlaceId(mContext, mParam.getPlacekey());
        getDspData(placeid);
    }

    /**
     * Does nothing until loadData has created mReward; it does not wait for onAdLoaded, so an
     * earlier call still goes straight to showAd.
     */
    @Override
    public void show() {
        if(mReward != null){
            mReward.showAd();
        }
    }

    private void getDspData(String spcode){
        // Only the assignment is guarded. The GoldReward is built once with the first place code,
        // so later calls reuse it even if the place key now maps elsewhere, while loadAd below
        // runs on every call.
        if(mReward==null)
        mReward = new GoldReward(mContext, spcode,  new RewardActionListener() {
            @Override
            public void onAdLoaded() {
                Log.e("testjs", "on reward loaded=================================>");
                if(mListener != null){
                    mListener.rewardLoaded();
                }
            }
            @Override
            public void onAdFailed(XError errMsg) {
                Log.e("testjs", "on reward loaded fail=================================>" + errMsg.getErrorMessage());
                if(mListener != null){
                    mListener.rewardLoadFail();
                }
            }
            @Override
            public void onAdExposed() {
                Log.e("testjs", "on reward show=================================>");
                if(mListener != null){
                    mListener.rewardShown();
                }
            }
            @Override
            public void onRewards() {
                Log.e("testjs", "on reward=================================>");
                if(mListener != null){
                    mListener.rewarded();
                }
            }
            @Override
            public void onAdClicked() {
                Log.e("testjs", "on reward click=================================>");
                if(mListener != null){
                    mListener.rewardClicked();
                }
            }
            @Override
            public void onAdClosed() {
                Log.e("testjs", "on reward close=================================>");
                if(mListener != null){
                    mListener.rewardClosed();
                }
            }
            // Errors here reach no listener; load failures are reported only through onAdFailed.
            @Override
            public void onAdError(XError xError) {
            }
        });
        mReward.loadAd();
    }

}
