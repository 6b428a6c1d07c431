/*
 * Holds one shared TTAdManager, fetched lazily from TTAdSdk, and keeps an init flag in the
 * "ttad_preferences" file. getPermission and setGdtInit write the flag as true, and getGdtInit
 * reads it, giving false when it was never written. Both open the file with getConMode, which
 * picks multi-process mode on API 14 or later and private mode otherwise.
 */
package com.brirovik.ttsdk;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalmelio.golden.util.AdConstant;

public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * The outer null check skips locking once the manager is set. The inner check stops two
     * threads that both passed the outer check from fetching it twice.
     */
    public static TTAdManager getTTAdManager() {
        if (sTTAdManager == null) {
            synchronized (TTAdManagerHolder.class) {
                if (sTTAdManager == null) {
                    sTTAdManager = TTAdSdk.getAdManager();
                }
            }
        }

        return sTTAdManager;
    }

    private static TTAdManager sTTAdManager;

    private static void doInit(TTAdManager ttAdManager, Context context) {
        ttAdManager.setAppId(AdConstant.getTtadAppid(context))
                .setName(AdConstant.getTtadAppname(context))
                //是否允许sdk展示通知栏提示
                .setAllowShowNotifiFromSDK(false)
                .setDirectDownloadNetworkType(new int[]{4, 5});
    }

    public static void getPermission(Context context){
        setGdtInit(context);
    }

    /**
     *初始化标志
     * @param context
     */
    public static void setGdtInit(Context context) {
        context.getSharedPreferences("ttad_preferences", getConMode()).edit().putBoolean("ttad_init", true).commit();
    }

    public static boolean getGdtInit(Context context) {
        return context.getSharedPreferences("ttad_preferences", getConMode()).getBoolean("ttad_init", false);
    }

    public static int getConMode() {

        try {
            if (Build.VERSION.SDK_INT >= 14)
                return 4; // Context.MODE_MULTI_PROCESS
        } catch (Exception ex) {
            // Ignore
        }
        return 0; // Context.MODE_PRIVATE
    }
}
