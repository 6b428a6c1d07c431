package com.brirovik.gold.utils;

import android.app.Activity;

import com.jalmelio.gdlibrary.GdInterstitiHelper;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.InterstitiActionListener;

/**
 * Description: 插屏广告加载器
 */
public class InterstitiHelper {
    /**
     * 加载广点通插屏广告
     *
     * @param activity 当前activity
     * @param ad       广点通广告
     * @param listener 广告的点击监听
     */
    public static void loadGdSplash(Activity activity, BaseBean ad, InterstitiActionListener listener) {
        // ad must be a GdtNativeInfo; any other BaseBean throws ClassCastException here, while
        // null passes the cast unchanged.
        GdInterstitiHelper.loadGdtSplash(activity, (GdtNativeInfo) ad, listener);
    }
}
