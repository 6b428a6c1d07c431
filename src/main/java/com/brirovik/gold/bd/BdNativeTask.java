/*
 * Requests native feed ads from the Baidu SDK for the posId of the BaiduNativeInfo in mBase and
 * wraps each response as a BaiduNativeInfo in mData. Success and failure both mark the task
 * finished and notify the listener unless it was closed.
 */
package com.brirovik.gold.bd;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.frame.maker.BaseThirdTask;

import java.util.ArrayList;
import java.util.List;

public class BdNativeTask extends BaseThirdTask implements BaiduNative.BaiduNativeNetworkListener {
    public static final String TYPE = "baidu";

    public BdNativeTask(Context context, TaskListener listener) {
        super(context, listener);
        mTimeout = 3000;
        mType = TYPE;
    }

    @Override
    public void loadData(Object base) {
        // A request that is still running is not repeated; the call only clears isClosed so its
        // result will still be delivered.
        if (!isFinished) {
            isClosed = false;
            return;
        }
        // The cast of mBase to BaiduNativeInfo is inside the try, so a wrong bean type, SDK Errors
        // and Exceptions are only printed.
        super.loadData(base);
        try {
            RequestParameters requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(3)
                    .confirmDownloading(false)
                    .build();
            BaiduNative baiduNative = new BaiduNative(mContext, ((BaiduNativeInfo) mBase).posId, this);
            baiduNative.makeRequest(requestParameters);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeLoad(List<NativeResponse> bnatives) {
        // Each response is wrapped together with the request bean so it keeps that configuration.
        // A null or empty list adds nothing but still finishes the task.
        if (bnatives != null && bnatives.size() > 0) {
            List<BaseBean> baiduNatives = new ArrayList<BaseBean>();
            for (int i = 0; i < bnatives.size(); i++) {
                BaiduNativeInfo info = new BaiduNativeInfo(bnatives.get(i), mBase);
                baiduNatives.add(info);
            }
            mData.addAll(baiduNatives);
        }

        isFinished = true;
        if (mListener != null && !isClosed) {
            mListener.taskCallback(BdNativeTask.this);
        }
    }

    /**
     * Failure also finishes the task, so the caller is not left waiting for the timeout.
     */
    @Override
    public void onNativeFail(NativeErrorCode nativeErrorCode) {
        //无广告情况也要返回
        isFinished = true;
        if (mListener != null && !isClosed) {
            mListener.taskCallback(BdNativeTask.this);
        }
    }
}
