package com.brirovik.gold.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brirovik.ttsdk.splash.TtadInfo;
import com.brirovik.ttsdk.splash.TtadSplashLoader;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.bdlibrary.BdHelper;
import com.jalmelio.gdlibrary.GdHelper;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;

/**
 * Description: 开屏广告加载器
 */
public class SplashHelper {
    /**
     * 加载百度开屏广告
     *
     * @param activity  当前activity
     * @param logoLayer 广告容器
     * @param ad        百度广告
     * @param listener  广告的点击监听
     */
    public static void loadBdSplash(Activity activity, BaseBean ad, ViewGroup logoLayer, SplashActionListener listener) {
        // ad must be a BaiduNativeInfo; another BaseBean throws ClassCastException before the
        // loader runs.
        BdHelper.loadBaiduSplash(activity, (BaiduNativeInfo) ad, logoLayer, listener);
    }

    /**
     * 加载广点通开屏广告
     *
     * @param activity  当前activity
     * @param logoLayer 广告容器
     * @param ad        广点通广告
     * @param listener  广告的点击监听
     */
    public static void loadGdSplash(Activity activity, BaseBean ad, ViewGroup logoLayer, SplashActionListener listener) {
        // ad must be a GdtNativeInfo. This overload passes no skip view; the next one also hands
        // over skip_txt.
        GdHelper.loadGdtSplash(activity, (GdtNativeInfo) ad, logoLayer, listener);
    }

    /**
     * 加载广点通开屏广告
     *
     * @param activity  当前activity
     * @param logoLayer 广告容器
     * @param skip_txt  跳过按钮
     * @param ad        广点通广告
     * @param listener  广告的点击监听
     */
    public static void loadGdSplash(Activity activity, BaseBean ad, ViewGroup logoLayer, View skip_txt, SplashActionListener listener) {
        GdHelper.loadGdtSplash(activity, (GdtNativeInfo) ad, logoLayer, skip_txt, listener);
    }

    /**
     * 加载穿山甲开屏广告
     *
     * @param activity  当前activity
     * @param logoLayer 广告容器
     * @param ad        穿山甲广告
     * @param listener  广告的点击监听
     */
    public static void loadTtadSplash(Activity activity, BaseBean ad, ViewGroup logoLayer, SplashActionListener listener) {
        // ad must be a TtadInfo, which MxParser builds for both "ttsdk" and "ttnative" entries.
        TtadSplashLoader.loadTtadSplash(activity, (TtadInfo) ad, logoLayer, listener);
    }

}
