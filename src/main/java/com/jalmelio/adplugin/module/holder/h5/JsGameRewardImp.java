/*
 * Exposes a rewarded ad to JavaScript in a WebView: initReward creates and loads the ad,
 * showReward displays it, and showToast pops a short message. initReward and showReward post their
 * work to the Activity's UI thread, since JavascriptInterface methods are called on a WebView
 * background thread. Each ad event from GoldReward is logged and passed on to the RewardAction
 * listener given at construction. showReward does nothing until initReward has created the ad.
 */
package com.jalmelio.adplugin.module.holder.h5;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.orex.open.GoldReward;
import com.jalmelio.orex.open.RewardActionListener;
import com.jalmelio.orex.open.XError;

public class JsGameRewardImp implements JSGameReward {
    /**Access name and access function must correspond.*/
    public static final String JS_REWARD_NAME = "jalmelio";

    /** JS Reward ID */
    private final String JS_REWARD_ID_DEBUG = "YOUR_DEBUG_REWARD_ID";
    private final String JS_REWARD_ID = "YOUR_REWARD_ID";

    /**
     * Implemented by the host to react to ad events; each method is called from the matching
     * GoldReward callback, and a null listener skips them.
     */
    interface RewardAction {
        void rewardLoaded();  // Callback some event after reward loaded
        void rewardClicked(); // Callback some event after reward clicked
        void rewardLoadFail();// Callback some event after reward loaded fail
        void rewardShown();   // Callback some event after reward shown
        void rewardClosed();  // Callback some event after reward closed
        void rewarded();      // Callback some event after get reward
    }
    private Activity mContext;
    private GoldReward mReward;
    private RewardAction mListener;

    public JsGameRewardImp(Activity context, RewardAction listener){
        mContext = context;
        mListener = listener;
    }

    /**
     * Returns the debug id when AdConstant reports a debug signature for the given context,
     * otherwise the release id.
     */
    public String getJsRewardId(Context mContext) {
        return AdConstant.getDebugSign(mContext) ? JS_REWARD_ID_DEBUG
                : JS_REWARD_ID;
    }

    @Override
    @JavascriptInterface
    public void initReward() {
        // With a null Activity nothing is posted, so no ad is created or loaded.
        if(mContext!= null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getDspData(getJsRewardId(mContext));
                }
            });
        }

    }

    /**
     * The GoldReward and its listener are created on the first call only; later calls reuse it,
     * with the id chosen then, and just load again.
     */
    private void getDspData(String reward_id) {
        if(mReward == null){
            mReward = new GoldReward(mContext, reward_id, new RewardActionListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("testjs", "on reward loaded=================================>");
                    if(mListener!= null){
                        mListener.rewardLoaded();
                    }
                }

                @Override
                public void onAdFailed(XError xError) {
                    Log.e("testjs", "on reward loaded fail=================================>" + xError.getErrorMessage());
                    if(mListener!= null){
                        mListener.rewardLoadFail();
                    }
                }

                // Only onAdFailed reports a load failure to the listener; this callback forwards
                // nothing.
                @Override
                public void onAdError(XError xError) {

                }

                @Override
                public void onAdExposed() {
                    Log.e("testjs", "on reward show=================================>");
                    if(mListener!= null){
                        mListener.rewardShown();
                    }
                }

                @Override
                public void onAdClicked() {
                    Log.e("testjs", "on reward click=================================>");
                    if(mListener!= null){
                        mListener.rewardClicked();
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.e("testjs", "on reward close=================================>");
                    if(mListener!= null){
                        mListener.rewardClosed();
                    }
                }

                @Override
                public void onRewards() {
                    Log.e("testjs", "on reward=================================>");
                    if(mListener!= null){
                        mListener.rewarded();
                    }
                }
            });
        }
        mReward.loadAd();
    }

    @Override
    @JavascriptInterface
    public void showReward() {
        if(mContext!= null){
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Covers a call made before initReward, when there is no ad to show yet.
                    if(mReward != null){
                        mReward.showAd();
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void showToast(String content) {
        // Null or empty text shows no toast.
        if(!TextUtils.isEmpty(content)){
            if(mContext!= null){
                Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
