/*
 * Holds one push JSON string with its parameters and listener, turns it into beans through the
 * keyword-routed parser, and reports success or failure to the listener. addData must run before
 * loadData, because loadData reads the keyword from the stored parameter object. setDataCallback
 * converts a non-empty bean list into green items via AdsUtils and otherwise reports "no ad".
 */
package com.brirovik.push;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.exposure.GoldParam;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class PushDataLoader {
    Context mContext;
    /**
     * Stays null until loadData parses non-empty data; setDataCallback treats null and empty alike
     * as a failure.
     */
    List<BaseBean> mPushDataList;
    String mPendantData;
    GoldParam mGoldParam;
    GreenListener mGreenListener;

    public PushDataLoader(Context context) {
        mContext = context;
    }

    /**
     * 添加数据
     * @param pendantData
     */
    public void addData(String pendantData,GoldParam goldParam,GreenListener greenListener) {
        mPendantData = pendantData;
        mGreenListener = greenListener;
        mGoldParam = goldParam;
    }

    /**
     * 解析推送数据
     */
    public void loadData() {
        // With empty data the parser is skipped, so the callback sees whatever list an earlier
        // load left, or null on the first call.
        if (TextUtils.isEmpty(mPendantData)) {
            setDataCallback();
        } else {
            // mGoldParam must be non-null here; its keyword picks the scenario parser, and an
            // unknown keyword gives null, which ends in greenLoadFail.
            mPushDataList = PushDataParser.getInstance().parserPushData(mContext, mPendantData,mGoldParam.getKeyword());
            setDataCallback();
        }
    }

    /**
     * 数据回调
     */
    public void setDataCallback() {
        if (mPushDataList != null && mPushDataList.size() > 0) {
            if (mGreenListener != null) {
                List<GreenBase> greenBases=AdsUtils.getGreenfromAd(mPushDataList);
                mGreenListener.greenLoaded(greenBases);
            }
        } else {
            if (mGreenListener != null) {
                mGreenListener.greenLoadFail("no ad");
            }
        }
    }
}
