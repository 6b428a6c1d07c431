// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ): a native ad request. It answers on the main
// Looper with onNoAD (no fill), or with the ads a test handed over through setNextAd.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    static final int NO_AD = 1;

    private static final List<NativeADDataRef> sNextAds = new ArrayList<NativeADDataRef>();

    /** Test hook: the next loadAD answers with every ad handed over so far. */
    public static void setNextAd(NativeADDataRef ad) {
        sNextAds.add(ad);
    }

    private final NativeAdListener mListener;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        mListener = listener;
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadAD(int count) {
        final List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>(sNextAds);
        sNextAds.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ads.isEmpty()) {
                    mListener.onNoAD(new AdError(NO_AD, "no fill"));
                } else {
                    mListener.onADLoaded(ads);
                }
            }
        });
    }

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADError(NativeADDataRef ad, AdError error);
    }
}
