/*
 * Caches device and screen facts in static fields shared across the process. initScreenSize fills
 * screen width, height and density from the default display's metrics. ensureScreenSize calls it
 * only while width or height is still zero. Callers should run one of them before the getters,
 * which otherwise return 0.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DeviceUtils {

    public static int apiLevel;

    public static String networkType = "WIFI";

    public static int networkStatus = 0;

    public static String carrierName;

    public static String deviceName;

    public static String osVersion;

    public static int sdkVersion;

    public static String language;

    public static String country;

    public static float screenDensity;

    public static String appVersion;

    public static String operatorName;

    public static String deviceType;

    public static int batteryLevel = 0;

    private static int screenWidth;
    private static int screenHeight;

    public static void ensureScreenSize(Context c) {
        // A zero in either dimension means the screen has not been measured yet, so both
        // dimensions are read again.
        if (screenWidth == 0 || screenHeight == 0) {
            initScreenSize(c);
        }
    }

    public static void initScreenSize(Context c) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager ww = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        ww.getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
}
