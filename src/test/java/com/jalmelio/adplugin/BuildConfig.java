package com.jalmelio.adplugin;

/**
 * For the tests: the build config that the plug-in's build generates, with the ad SDK app ids that
 * AdConstant reads by reflection (without them the TT and GDT interstitial loaders stop before the
 * SDK).
 */
public final class BuildConfig {
    public static final String GDT_APPID = "gdt-app";
    public static final String BaiduMobAd_APP_ID = "baidu-app";
    public static final String TTAD_APPID = "tt-app";
}
