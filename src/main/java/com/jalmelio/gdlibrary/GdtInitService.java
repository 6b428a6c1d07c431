/*
 * Android service that, on creation and on each start command, enables the ad SDK's multi-process
 * flag, builds a native ad object and then passes itself to GdHelper. Any exception in that
 * sequence is printed and swallowed.
 */
package com.jalmelio.gdlibrary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通初始化
 */


public class GdtInitService extends Service {

    private static final String APPID = "YOUR_GDT_APP_ID";
    private static final String I_POS_ID = "YOUR_GDT_POS_ID";

    /**
     * Replaced on every init call, so it holds only the most recently built ad object.
     */
    private NativeAD gdtnativead;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initGDTNativeAd();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On the first start Android runs onCreate and then this method, so initialization happens
        // twice.
        initGDTNativeAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void initGDTNativeAd() {
        try {
            MultiProcessFlag.setMultiProcess(true);
            gdtnativead = new NativeAD(getApplicationContext(), APPID, I_POS_ID,
                    new NativeAD.NativeAdListener() {
                        @Override
                        public void onADLoaded(List<NativeADDataRef> list) {

                        }

                        @Override
                        public void onNoAD(AdError adError) {

                        }

                        @Override
                        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

                        }

                        @Override
                        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {

                        }
                    });
            // Reached only if building the NativeAD did not throw.
            GdHelper.setGdtInit(this);
        } catch (Exception e) {
            // A failure skips the GdHelper call but leaves the service running.
            e.printStackTrace();
        }

    }


}
