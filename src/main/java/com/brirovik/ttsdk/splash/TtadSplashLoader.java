/*
 * Requests one splash ad from the ByteDance open ad SDK for a TtadInfo and places the returned
 * splash view into a caller's container. The SDK answers through SplashAdListener. Once an ad
 * loads, an interaction listener is attached that passes click, show, skip and time over on to the
 * caller's SplashActionListener. Load errors and the SDK timeout are reported through onFailed
 * with the same bean, as is anything thrown while the request is being set up.
 */
package com.brirovik.ttsdk.splash;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.brirovik.ttsdk.TTAdManagerHolder;
import com.jalmelio.golden.listener.SplashActionListener;

/**
 * @desc：头条开屏广告加载
 */
public class TtadSplashLoader {
    /**
     * Passed as the timeout argument of loadSplashAd; when it runs out the SDK calls onTimeout,
     * which reports onFailed.
     */
    private final static int AD_TIME_OUT = 3000;

    /**
     * Reports failure, click, show and dismiss through listener, which may be null. Returns
     * without any callback on null or empty input, and any Exception or Error is caught and
     * reported through onFailed.
     */
    public static void loadTtadSplash(Activity activity, final TtadInfo bean, final ViewGroup container, final SplashActionListener listener){
        try{
            //step1:获取TTAdManager
            TTAdManager ttAdManager = TTAdManagerHolder.getTTAdManager();
            //step2:创建TTAdNative对象
            final TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
            //step3:创建广告请求参数AdSlot
            if(mTTAdNative == null || bean == null || container == null || TextUtils.isEmpty(bean.appId) || TextUtils.isEmpty(bean.posId)){
                // These checks run after createAdNative, so an exception while getting the manager
                // or native object reaches onFailed, while bad input returns quietly.
                return;
            }

            // Only bean.posId goes into the request; appId is checked above but not used here.
            // Deep links are allowed and the image size requested is 1200 by 1600.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(bean.posId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1200, 1600)
                    .build();
            //step4:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
            mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int code, String message) {
                    if(listener != null){
                        listener.onFailed(bean);
                    }
                }

                @Override
                public void onTimeout() {
                    if(listener != null){
                        listener.onFailed(bean);
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // A null ad produces no callback at all, not even onFailed.
                    if(ad != null){
                        //step5:success
                        View view = ad.getSplashView();
                        // Existing children are removed first, so the container shows only the
                        // splash view.
                        container.removeAllViews();
                        //把SplashView 添加到ViewGroup中
                        container.addView(view);

                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                if(listener != null){
                                    listener.onClicked(bean);
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                if(listener != null){
                                    // Both numeric arguments of onPresented are passed as 0.
                                    listener.onPresented(bean,0,0);
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                // Skip and time over both map to onDismiss, so the listener cannot
                                // tell them apart.
                                if(listener != null){
                                    listener.onDismiss();
                                }
                            }

                            @Override
                            public void onAdTimeOver() {
                                if(listener != null){
                                    listener.onDismiss();
                                }
                            }
                        });
                    }
                }
            },AD_TIME_OUT);
        }catch (Exception | Error e){
            // Catching Error as well as Exception means Errors thrown while setting up the request
            // are also reported through onFailed.
            if(listener != null){
                listener.onFailed(bean);
            }
        }
    }
}
