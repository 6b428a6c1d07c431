/*
 * Picks between production and test endpoint URLs by reading boolean fields of the launcher's
 * BuildConfig class through ReflectUtils. Each getter starts from its production constant and
 * switches to the matching test constant when either the shared ENVIRONMENT_TYPE flag or that
 * getter's own flag reads false. The returned strings end in a query part, so callers such as
 * SaveUtils append their own parameters.
 */
package com.jalmelio.adplugin.widget.gbaidusb.util.buildutils;

import android.content.Context;

import com.jalmelio.adplugin.util.ReflectUtils;

/**
 * 反射配置文件
 */
public class DevHelper {

    /**
     * Production is kept only when both flags read true; for example ENVIRONMENT_TYPE true and
     * SEARCH_ENVIRONMENT_TYPE false gives the test search URL.
     */
    public static String getSearchUrl(Context context) {
        String Search_url = JALMELIO_M_BD_BAIDU_SEARCH_URL;
        if (!ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "ENVIRONMENT_TYPE", true) || !ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "SEARCH_ENVIRONMENT_TYPE", true)) {
            Search_url = JALMELIO_M_BD_BAIDU_SEARCH_URL_TEST;  //测试服务
        }
        return Search_url;
    }


    /**
     * Same two-flag rule as the search URL, with M_BD_WEBSITE_TYPE as the per-endpoint flag.
     */
    public static String getWebsiteUrl() {
        String Website_url = JALMELIO_M_BD_WEBSITE_SERVICE;
        if (!ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "ENVIRONMENT_TYPE", true) || !ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "M_BD_WEBSITE_TYPE", true)) {
            Website_url = JALMELIO_M_BD_WEBSITE_SERVICE_TEST;  //测试服务
        }
        return Website_url;
    }


    /**
     * Uses APP_CHANGE_TYPE as its own flag; SaveUtils appends a parameter string to this result to
     * build its promotion request.
     */
    public static String getAppChange() {
        String activity_url = JALMELIO_M_BD_TESTOFFCIAL_TUGGLE;
        if (!ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "ENVIRONMENT_TYPE", true) || !ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "APP_CHANGE_TYPE", true)) {
            activity_url = JALMELIO_M_BD_TEST_NET_URL;  //测试服务
        }

        return activity_url;
    }

    /**
     * Uses STATISTICS_TYPE as its own flag, so data collection can point at the test server while
     * other endpoints stay on production.
     */
    public static String getAlcUrl() {
        String app_url = G_JALMELIO_ALC;
        if (!ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "ENVIRONMENT_TYPE", true) || !ReflectUtils.getBooleanFieldByName("com.jalmelio.launcher.BuildConfig", "STATISTICS_TYPE", true)) {
            app_url = G_JALMELIO_ALC_TEST;  //测试服务
        }

        return app_url;
    }

    private static final String JALMELIO_M_BD_BAIDU_SEARCH_URL = "http://util.service.example/json.php?do=Search.Bar";  //搜索配置
    private static final String JALMELIO_M_BD_BAIDU_SEARCH_URL_TEST = "http://util.test.staging.example/json.php?do=Search.Bar";  //搜索配置  测试环境
    private static final String JALMELIO_M_BD_WEBSITE_SERVICE = "http://hao.portal.example/json.php?do=Main";//官方网址，地址配置服务器
    private static final String JALMELIO_M_BD_TESTOFFCIAL_TUGGLE = "http://util.service.example/bd.php?do=Map";  //百度推广的数据
    private static final String JALMELIO_M_BD_WEBSITE_SERVICE_TEST = "http://hao.test.staging.example/json.php?do=Main";//官方网址，地址配置服务器  测试环境
    private static final String JALMELIO_M_BD_TEST_NET_URL = "http://util.test.staging.example/bd.php?do=Map";  //测试地址


    /**
     * Has no test counterpart and is not switched by any flag; it ends with "wd=", so callers
     * append the typed text directly.
     */
    public static final String JALMELIO_M_BD_BAIDU_SEARCH_HINT_URL = "http://m.baidu.com/su?from=YOUR_BAIDU_FROM_ID&ie=utf-8&wd="; //搜索框提示接口

    //测试环境的数据收集地址
    private static final String G_JALMELIO_ALC_TEST="http://alc.test.staging.example/collect/?app=YOUR_TEST_APP_ID&key=YOUR_TEST_APP_KEY&env=test";
    //数据收集地址
    private static final String G_JALMELIO_ALC="http://alc.stats.example/collect/?app=YOUR_APP_ID&key=YOUR_APP_KEY";


}
