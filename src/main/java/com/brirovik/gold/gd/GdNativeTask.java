/*
 * Loads native ads through the com.qq.e native ad SDK using the appId, posId, count and subtype of
 * the GdtNativeInfo in mBase. Results arrive asynchronously in onADLoaded or onNoAD, are filtered
 * by subtype into mData, and finish the task with a listener callback. If the SDK is not yet
 * initialised, this call only initialises it and finishes with no data.
 */
package com.brirovik.gold.gd;

import android.content.Context;

import com.jalmelio.gdlibrary.GdHelper;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.frame.maker.BaseThirdTask;
import com.jalmelio.golden.util.AdsUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class GdNativeTask extends BaseThirdTask implements NativeAD.NativeAdListener {
    public static final String TYPE = "ade";

    public GdNativeTask(Context context, TaskListener listener) {
        super(context, listener);
        AdsUtils.eLog("init gdt default=============================================================> standard", mContext);
        mTimeout = 3000;
        mType = TYPE;
    }

    @Override
    public void loadData(Object base) {
        AdsUtils.eLog("load data gdt finished=============================================================>" + isFinished, mContext);
        if (!isFinished) {
            isClosed = false;
            return;
        }
        super.loadData(base);
        try {
            // When the service is not initialised, it is started and the task finishes at once,
            // empty; ads are only requested on a later load.
            if (!GdHelper.getGdtInit(mContext)) {
                GdHelper.initGdtService(mContext);
                isFinished = true;
                if (mListener != null && !isClosed) {
                    mListener.taskCallback(GdNativeTask.this);
                }
            } else {
                AdsUtils.eLog("load gdt default-->" + System.currentTimeMillis() + " gdt app id===>" + ((GdtNativeInfo) mBase).appId
                        + " place id===>" + ((GdtNativeInfo) mBase).posId, mContext);
                // The multi-process flag is set before the NativeAD instance is created.
                MultiProcessFlag.setMultiProcess(true);
                NativeAD gNative = new NativeAD((mContext).getApplicationContext(),
                        ((GdtNativeInfo) mBase).appId,
                        ((GdtNativeInfo) mBase).posId, this);
                gNative.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
                // Asks for count ads; completion then depends on the SDK calling onADLoaded or
                // onNoAD.
                gNative.loadAD(((GdtNativeInfo) mBase).count);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Completion is reported only if it was not already signalled, which avoids a second
            // callback.
            if (!isFinished) {
                isFinished = true;
                if (mListener != null && !isClosed) {
                    mListener.taskCallback(GdNativeTask.this);
                }
            }
        }
    }

    @Override
    public void onNoAD(AdError error) {
        //无广告情况也要返回
        isFinished = true;
        if (mListener != null && !isClosed) {
            mListener.taskCallback(GdNativeTask.this);
        }
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> refs) {
        if (refs != null && refs.size() > 0) {
            AdsUtils.eLog("brirovik", "gdt loader return=====>" + refs.size(), mContext);
            for (int i = 0; i < refs.size(); i++) {
                //返回判定当前广告类型
                boolean isAddition = true;
                // subtype "url" keeps only non-app ads, "app" keeps only app ads, and any other
                // value keeps all. Example: subtype "app" with 3 refs of which 1 isAPP adds 1
                // bean.
                if ("url".equals((((GdtNativeInfo) mBase).subtype))) {
                    isAddition = !refs.get(i).isAPP();
                } else if ("app".equals(((GdtNativeInfo) mBase).subtype)) {
                    isAddition = refs.get(i).isAPP();
                }

                if (isAddition) {
                    mData.add(new GdtNativeInfo(refs.get(i), ((GdtNativeInfo) mBase)));
                }
            }
        }
        isFinished = true;
        if (mListener != null && !isClosed) {
            mListener.taskCallback(GdNativeTask.this);
        }
    }

    /**
     * Status and per-ad error events are ignored and do not affect completion.
     */
    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
    }

}
