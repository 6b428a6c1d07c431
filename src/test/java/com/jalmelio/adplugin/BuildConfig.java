package com.jalmelio.adplugin;

/**
 * For the tests: the host's build config (the Robolectric host is the plug-in's own package), with
 * the official environment and the ad SDK app ids that AdConstant reads by reflection (without them
 * the TT and GDT interstitial loaders stop before the SDK).
 */
public final class BuildConfig {
    public static final boolean AD_ENVIRONMENT_TYPE = true;
    public static final boolean ENVIRONMENT_TYPE = true;
    public static final String GDT_APPID = "gdt-app";
    public static final String BaiduMobAd_APP_ID = "baidu-app";
    public static final String TTAD_APPID = "tt-app";
}
