// Stand-in for the GDT ad SDK (com.qq.e.ads.contentad): the content feed (ads and news). It answers
// on the main Looper with onNoContentAD (no fill), or with the items a test handed over through
// setNextAd.
package com.qq.e.ads.contentad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class ContentAD {

    static final int NO_AD = 1;

    private static final List<ContentAdData> sNextAds = new ArrayList<ContentAdData>();

    /** Test hook: the next loadAD answers with every item handed over so far. */
    public static void setNextAd(ContentAdData item) {
        sNextAds.add(item);
    }

    private final ContentADListener mListener;

    public ContentAD(Context context, String appId, String posId, ContentADListener listener) {
        mListener = listener;
    }

    public void loadAD(int page, int channel, boolean manual) {
        final List<ContentAdData> items = new ArrayList<ContentAdData>(sNextAds);
        sNextAds.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (items.isEmpty()) {
                    mListener.onNoContentAD(NO_AD);
                } else {
                    mListener.onContentADLoaded(items);
                }
            }
        });
    }

    public interface ContentADListener {
        void onNoContentAD(int errorCode);

        void onContentADLoaded(List<ContentAdData> list);

        void onContentADStatusChanged(ContentAdData data);

        void onContentADError(ContentAdData data, int errorCode);

        void onADVideoLoaded(ContentAdData data);
    }
}
