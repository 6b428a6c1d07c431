/*
 * Requests one feed ad from the TT SDK and hands it to an AdLoadListener, racing the request
 * against an 8-second timer posted to a Handler. loadTtAdNative posts the timer, builds an AdSlot
 * and wraps each returned TTFeedAd in a TtadNativeInfo. Fill counts go to a new FillReporter on
 * each call. The first of timeout, error or load decides the outcome: isTimeout is set when the
 * timer fires and blocks later error and load callbacks, and the error and load paths remove the
 * pending timer.
 */
package com.brirovik.ttsdk.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.brirovik.gold.frame.BaseLoader;
import com.brirovik.ttsdk.TTAdManagerHolder;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.FillReporter;

import java.util.ArrayList;
import java.util.List;

public class TtNativeLoader extends BaseLoader {
    Context mContext;
    AdLoadListener mListener;
    FillReporter mReporter;
    /**
     * Set when the timer fires and never cleared after construction. A second load on the same
     * loader after a timeout therefore delivers nothing to the listener.
     */
    boolean isTimeout = false;
    final int TTNATIVE_LOAD_LIMIT = 787;
    final int TTNATIVE_TIMEOUT = 8 * 1000;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds the
     * loader, so the timeout runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reports no ad only if not already timed out, then marks the timeout so that SDK
            // callbacks arriving later are dropped.
            if (msg.what == TTNATIVE_LOAD_LIMIT) {
                if (mListener != null && !isTimeout) {
                    mListener.onNoAD(0, "ttad native load timeout");
                }
                handler.removeMessages(TTNATIVE_LOAD_LIMIT);
                isTimeout = true;
            }
        }
    };

    public TtNativeLoader(Context context, AdLoadListener listener) {
        mContext = context;
        mListener = listener;
        isTimeout = false;
    }

    public void loadTtAdNative(final TtadInfo adBean) {
        try {
            AdsUtils.eLog("load ttad native default-->" + System.currentTimeMillis(),mContext);
            mReporter = new FillReporter();
            TTAdNative tTAdNative = TTAdManagerHolder.getTTAdManager().createAdNative(mContext);

            // A missing SDK object, bean, appId or posId ends the call before the timer is posted,
            // so the listener gets no callback at all.
            if (tTAdNative == null || adBean == null
                    || TextUtils.isEmpty(adBean.appId) || TextUtils.isEmpty(adBean.posId)) {
                return;
            }
            // Posted before the request, so an SDK that never answers still yields onNoAD after
            // 8000 ms.
            handler.sendEmptyMessageDelayed(TTNATIVE_LOAD_LIMIT, 8 * 1000);

            // Asks for one ad with a 600x300 accepted image size, but the loop below wraps every
            // ad that is returned.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adBean.posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 300)

                    .setAdCount(1)
                    .build();

            //加载信息流广告
            tTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (mReporter != null)
                        mReporter.reportFill(mContext, adBean, 0, message);

                    if (mListener != null && !isTimeout) {
                        mListener.onNoAD(code, message);
                    }
                    handler.removeMessages(TTNATIVE_LOAD_LIMIT);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ttFeedAds) {
                    // Returning here leaves the timer pending. For an empty list the listener
                    // later gets onNoAD from the timer; when already timed out, onNoAD was already
                    // sent.
                    if (ttFeedAds == null || ttFeedAds.size() <= 0 || isTimeout) {
                        return;
                    }
                    List<BaseBean> adsList = new ArrayList<BaseBean>();
                    for (int i = 0; i < ttFeedAds.size(); i++) {
                        TTFeedAd temp = ttFeedAds.get(i);
                        // Each feed ad is cast to TTNativeAd and paired with adBean, which the
                        // wrapper passes to its BaseBean constructor.
                        adsList.add(new TtadNativeInfo((TTNativeAd) temp, adBean));
                    }
                    if (mReporter != null)
                        mReporter.reportFill(mContext, adBean, adsList.size(), "");

                    if (mListener != null) {
                        mListener.onADLoaded(adsList);
                    }
                    handler.removeMessages(TTNATIVE_LOAD_LIMIT);
                }
            });

        } catch (Throwable e) {
            // Any Throwable from setup or from the SDK call gives a generic no-ad message, unless
            // the load has already timed out, and cancels the timer.
            e.printStackTrace();
            if (mListener != null && !isTimeout) {
                mListener.onNoAD(0, "ttad native load Exception");
            }
            handler.removeMessages(TTNATIVE_LOAD_LIMIT);
        }
    }

}
