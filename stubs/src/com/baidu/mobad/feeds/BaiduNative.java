// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): a native ad request. It answers on the main
// Looper with onNativeFail (no fill), or with the ads a test handed over through setNextAd.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {

    private static final List<NativeResponse> sNextAds = new ArrayList<NativeResponse>();

    /** Test hook: the next makeRequest answers with every ad handed over so far. */
    public static void setNextAd(NativeResponse ad) {
        sNextAds.add(ad);
    }

    private final BaiduNativeNetworkListener mListener;

    public BaiduNative(Context context, String posId, BaiduNativeNetworkListener listener) {
        mListener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        final List<NativeResponse> ads = new ArrayList<NativeResponse>(sNextAds);
        sNextAds.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    mListener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                } else {
                    mListener.onNativeLoad(ads);
                }
            }
        });
    }

    public interface BaiduNativeNetworkListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode error);
    }
}
