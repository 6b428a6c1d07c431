/*
 * Fills a list of placeholder ad beans with ads fetched from several platforms at once, and
 * reports the merged list after every started platform has answered or timed out. setAdResource
 * takes the placeholder list. loadPlatform starts one loader per supported type string, records it
 * in stackMap and queues a delayed timeout message. Each platform listener posts a return or
 * timeout message to mHandler. The handler merges the results into mxbeans with addData or drops
 * that type's placeholders with clearData, removes the type from stackMap, and calls adFinalReturn
 * once stackMap is empty.
 */
package com.brirovik.gold.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirovik.gold.bean.MXInteractivePushInfo;
import com.brirovik.gold.frame.BaseTask;
import com.brirovik.ttsdk.nativead.TtNativeLoader;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.bdlibrary.BdLoader;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.gdlibrary.GdLoader;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdListLoadTask extends BaseTask {

    /**
     * Pending platforms are keyed by type string, and only the keys are read in this class. An
     * empty map means either nothing was started or the final report has already been sent.
     */
    Map<String, Object> stackMap = new HashMap<>();

    List<BaseBean> gdtData;
    /**
     * Each platform has its own pair of return and timeout codes, so removing one platform's
     * queued messages leaves the other platforms' messages in place.
     */
    final int HANDLE_GDT_RETURN = 531;
    final int HANDLE_GDT_TIMEOUT = 532;
    GdLoader gdtLoader;
    List<BaseBean> baiduData;
    final int HANDLE_BAIDU_RETURN = 533;
    final int HANDLE_BAIDU_TIMEOUT = 534;
    BdLoader bdLoader;
    List<BaseBean> interactionPushData;
    final int HANDLE_INTER_PUSH_RETURN = 535;
    final int HANDLE_INTER_PUSH_TIMEOUT = 536;
    MxInterPushLoader mInterPushLoader;

    /**
     * This is the delay in milliseconds before a platform's timeout message fires, and both
     * constructors overwrite the default.
     */
    int mTimeout = 8000;
    List<BaseBean> ttNativeData;
    final int HANDLE_TT_NATIVE_RETURN = 537;
    final int HANDLE_TT_NATIVE_TIMEOUT = 538;
    TtNativeLoader mTtNativeLoader;

    /**
     * Only gListener is set here, so the outcome goes out through GreenListener alone.
     */
    public AdListLoadTask(Context context, String placeid, int count, int timeout, GreenListener listener) {
        this.mContext = context;
        this.placeid = placeid;
        this.mCount = count;
        this.gListener = listener;
        this.mTimeout = timeout;
    }

    /**
     * This constructor sets only mListener, so the outcome goes out through AdLoadListener alone.
     */
    public AdListLoadTask(Context context, String placeid, int count, int timeout, AdLoadListener listener) {
        this.mContext = context;
        this.placeid = placeid;
        this.mCount = count;
        this.mListener = listener;
        this.mTimeout = timeout;
    }

    /**
     * Replaces the placeholders of one type with loaded beans, in list order, and removes each
     * bean from datas as it is used. If datas is null or runs out, every remaining placeholder of
     * that type from the current slot on is removed. A match in the last position is replaced by
     * all remaining beans, while leftovers are dropped when no matching slot is last. Example:
     * [ade, x, ade] with [a1, a2, a3] gives [a1, x, a2, a3], but [ade, x] with [a1, a2] gives [a1,
     * x].
     */
    private void addData(String type, List<BaseBean> datas) {
        int removeIndex = -1;
        for (int i = 0; i < mxbeans.size(); i++) {
            if (type.equals(mxbeans.get(i).type)) {
                if (datas == null || datas.size() == 0) {
                    removeIndex = i;
                    break;
                }
                if (i == mxbeans.size() - 1) {
                    mxbeans.remove(mxbeans.size() - 1);
                    mxbeans.addAll(datas);
                    datas.clear();
                    break;
                }
                mxbeans.set(i, datas.get(0));
                datas.remove(0);
            }
        }
        if (removeIndex > -1) {
            clearData(type, removeIndex);
        }
    }

    /**
     * Removes every bean of the given type at or after position removeindx, counted in the
     * original order. Entries before that position stay even if they share the type, which
     * protects slots addData has already filled. Passing 0 removes all beans of that type.
     */
    private void clearData(String type, int removeindx) {
        Iterator<BaseBean> it = mxbeans.iterator();
        int i = -1;
        while (it.hasNext()) {
            i++;
            BaseBean next = it.next();
            if (type.equals(next.type) && i >= removeindx) {
                it.remove();
            }
        }

    }

    @Override
    public void setAdResource(List<BaseBean> as) {
        if (as != null && as.size() > 0) {
            mxbeans = as;
            loadPlatform(mxbeans);
        } else {
            adFinalReturn();
        }
    }

    @Override
    public void adFinalReturn() {
        if (mxbeans != null && mxbeans.size() > 0) {
            if (mListener != null) {
                mListener.onADLoaded(mxbeans);
            }

            List<GreenBase> ga = AdsUtils.getGreenfromAd(mxbeans);
            if (gListener != null) {
                gListener.greenLoaded(ga);
            }

            AdsUtils.eLog("ad final return list ad return==>" + mxbeans + " time==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        } else {
            if (mListener != null) {
                mListener.onNoAD(0, "no ad");
            }
            if (gListener != null) {
                gListener.greenLoadFail("no ad");
            }
            AdsUtils.eLog("ad final return list no ad==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * task, and a thread without a Looper makes construction throw. Every platform result is
     * therefore merged on that one thread, one message at a time.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once nothing is pending the final report has already run, so late messages are ignored.
            if (stackMap.isEmpty()) {
                return;
            }
            switch (msg.what) {
                case HANDLE_GDT_RETURN:
                    addData("ade", gdtData);
                    stackMap.remove("ade");
                    // Both queued messages for this platform are dropped so that its timeout
                    // cannot later run clearData on this type after the merge.
                    mHandler.removeMessages(HANDLE_GDT_TIMEOUT);
                    mHandler.removeMessages(HANDLE_GDT_RETURN);
                    break;
                // On a timeout or a reported failure, every placeholder of this type is removed,
                // because no beans arrived to fill them.
                case HANDLE_GDT_TIMEOUT:
                    clearData("ade", 0);
                    stackMap.remove("ade");
                    mHandler.removeMessages(HANDLE_GDT_TIMEOUT);
                    mHandler.removeMessages(HANDLE_GDT_RETURN);
                    break;

                case HANDLE_BAIDU_RETURN:
                    addData("baidu", baiduData);
                    stackMap.remove("baidu");
                    mHandler.removeMessages(HANDLE_BAIDU_TIMEOUT);
                    mHandler.removeMessages(HANDLE_BAIDU_RETURN);
                    break;
                case HANDLE_BAIDU_TIMEOUT:
                    clearData("baidu", 0);
                    stackMap.remove("baidu");
                    mHandler.removeMessages(HANDLE_BAIDU_TIMEOUT);
                    mHandler.removeMessages(HANDLE_BAIDU_RETURN);
                    break;
                case HANDLE_INTER_PUSH_RETURN:
                    addData("hd", interactionPushData);
                    stackMap.remove("hd");
                    mHandler.removeMessages(HANDLE_INTER_PUSH_TIMEOUT);
                    mHandler.removeMessages(HANDLE_INTER_PUSH_RETURN);
                    break;
                case HANDLE_INTER_PUSH_TIMEOUT:
                    clearData("hd", 0);
                    stackMap.remove("hd");
                    mHandler.removeMessages(HANDLE_INTER_PUSH_TIMEOUT);
                    mHandler.removeMessages(HANDLE_INTER_PUSH_RETURN);
                    break;
                case HANDLE_TT_NATIVE_RETURN:
                    addData("ttnative", ttNativeData);
                    stackMap.remove("ttnative");
                    mHandler.removeMessages(HANDLE_TT_NATIVE_TIMEOUT);
                    mHandler.removeMessages(HANDLE_TT_NATIVE_RETURN);
                    break;
                case HANDLE_TT_NATIVE_TIMEOUT:
                    clearData("ttnative", 0);
                    stackMap.remove("ttnative");
                    mHandler.removeMessages(HANDLE_TT_NATIVE_TIMEOUT);
                    mHandler.removeMessages(HANDLE_TT_NATIVE_RETURN);
                    break;
            }
            // The last platform to settle triggers the single final report. For example, with
            // "ade" and "baidu" started, whichever of their messages is handled second calls
            // adFinalReturn.
            if (stackMap.isEmpty()) {
                AdsUtils.eLog("handler final return==>" + msg.what + " id==>" + placeid, mContext);
                adFinalReturn();
            }
        }
    };


    /**
     * Starts one loader per supported type, using the first placeholder of that type as its
     * request. The null check on each loader keeps later placeholders of the same type from
     * starting a second request, and addData fills those slots instead. Each start queues that
     * type's timeout and registers the type in stackMap. A bean must be the subclass that matches
     * its type string, otherwise the cast throws ClassCastException.
     */
    private void loadPlatform(List<BaseBean> as) {
        if (as != null && as.size() > 0) {
            for (int i = 0; i < as.size(); i++) {
                String type = as.get(i).type;
                if ("ade".equals(type) && gdtLoader == null) {
                    gdtLoader = new GdLoader(mContext, new GdtListener());
                    // Only the "ade" and "hd" loaders receive mCount, while the other two loaders
                    // get just their bean.
                    gdtLoader.loadGdtAdDefault((GdtNativeInfo) as.get(i), mCount);
                    // The timeout is queued at the start. With mTimeout at 8000, for example, this
                    // platform has 8 seconds before its placeholders are dropped.
                    mHandler.sendEmptyMessageDelayed(HANDLE_GDT_TIMEOUT, mTimeout);
                    stackMap.put("ade", gdtLoader);
                } else if ("baidu".equals(type) && bdLoader == null) {
                    bdLoader = new BdLoader(mContext, new BaiduListener());
                    bdLoader.loadBaiduAdDefault((BaiduNativeInfo) as.get(i));
                    mHandler.sendEmptyMessageDelayed(HANDLE_BAIDU_TIMEOUT, mTimeout);
                    stackMap.put("baidu", bdLoader);
                } else if (!"mad".equals(type) && !"dianou".equals(type)) {
                    if ("hd".equals(type) && mInterPushLoader == null) {
                        mInterPushLoader = new MxInterPushLoader(mContext, new InteractionPushListener());
                        mInterPushLoader.loadInterPushAdDefault((MXInteractivePushInfo) as.get(i), mCount);
                        mHandler.sendEmptyMessageDelayed(HANDLE_INTER_PUSH_TIMEOUT, mTimeout);
                        stackMap.put("hd", mInterPushLoader);
                    } else if ("ttnative".equals(type) && mTtNativeLoader == null) {
                        mTtNativeLoader = new TtNativeLoader(mContext, new TTNativeLoadListener());
                        mTtNativeLoader.loadTtAdNative((TtadInfo) as.get(i));
                        mHandler.sendEmptyMessageDelayed(HANDLE_TT_NATIVE_TIMEOUT, mTimeout);
                        stackMap.put("ttnative", mTtNativeLoader);
                    }
                }
            }

            if (stackMap.isEmpty()) {
                //没有有效的平台初始化，直接关闭；
                adFinalReturn();
            }
        }
    }

    /**
     * The listener callbacks only store data and post messages, so the merging itself happens on
     * the handler's thread.
     */
    class GdtListener implements AdLoadListener {
        @Override
        public void onADLoaded(List<BaseBean> refs) {
            // A null list posts nothing, so the platform then settles only through its queued
            // timeout.
            if (refs != null) {
                gdtData = refs;
                mHandler.sendEmptyMessage(HANDLE_GDT_RETURN);
                AdsUtils.eLog("list gdt loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>" + placeid, mContext);
            }
        }

        @Override
        public void onNoAD(int errorCode, String errorStr) {
            mHandler.sendEmptyMessage(HANDLE_GDT_TIMEOUT);
            AdsUtils.eLog("load gdt fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        }

        @Override
        public void onADStatusChanged(BaseBean ref) {
            if (mListener != null) mListener.onADStatusChanged(ref);
            if (gListener != null) gListener.greenChanged(ref);
        }
    }

    class BaiduListener implements AdLoadListener {
        @Override
        public void onADLoaded(List<BaseBean> refs) {
            if (refs != null) {
                baiduData = refs;
                mHandler.sendEmptyMessage(HANDLE_BAIDU_RETURN);
                AdsUtils.eLog("list baidu loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>" + placeid, mContext);
            }
        }

        @Override
        public void onNoAD(int errorCode, String errorStr) {
            AdsUtils.eLog("load baidu fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        }

        @Override
        public void onADStatusChanged(BaseBean ref) {
        }
    }


    class InteractionPushListener implements AdLoadListener {
        @Override
        public void onADLoaded(List<BaseBean> refs) {
            if (refs != null) {
                interactionPushData = refs;
                mHandler.sendEmptyMessage(HANDLE_INTER_PUSH_RETURN);
                AdsUtils.eLog("list 360 inter loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>" + placeid, mContext);
            }
        }

        @Override
        public void onNoAD(int errorCode, String errorStr) {
            AdsUtils.eLog("load 360 inter fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        }

        @Override
        public void onADStatusChanged(BaseBean ref) {
        }
    }

    class TTNativeLoadListener implements AdLoadListener {
        @Override
        public void onADLoaded(List<BaseBean> refs) {
            if (refs != null) {
                ttNativeData = refs;
                mHandler.sendEmptyMessage(HANDLE_TT_NATIVE_RETURN);
                AdsUtils.eLog("list ttnative loaded-->" + refs.size() + " time-->" + System.currentTimeMillis() + " id==>" + placeid, mContext);
            }
        }

        @Override
        public void onNoAD(int errorCode, String errorStr) {
            AdsUtils.eLog("load ttnative fail==>" + System.currentTimeMillis() + " id==>" + placeid, mContext);
        }

        @Override
        public void onADStatusChanged(BaseBean ref) {
        }
    }
}
