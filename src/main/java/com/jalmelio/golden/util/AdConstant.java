/*
 * Supplies the ad configuration and report server URLs and the ad network app ids. Each URL getter
 * calls getDebugSign, which inspects the host app's BuildConfig through reflection. When that
 * reports a test environment, the getter returns the test host's URL, otherwise the production
 * one. The app id getters read host configuration through AdsUtils.getConfigValue and keep each
 * non-empty result in a volatile static field, so later calls skip the lookup.
 */
package com.jalmelio.golden.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

public class AdConstant {

    /**
     * Conf.* actions on json.php fetch ad configuration, and Collect.* actions on api.php receive
     * event reports. Each test URL below pairs with one of these and keeps the same do= action on
     * the test host.
     */
    private static final String JALMELIO_ADS_URL = "http://ad-server.example/json.php?do=Conf.Get";
    private static final String JALMELIO_MULTIADS_URL = "http://ad-server.example/json.php?do=Conf.Multi.Get";
    private static final String JALMELIO_PREADS_URL = "http://ad-server.example/json.php?do=Conf.Pre.Get";
    private static final String JALMELIO_CACHEADS_URL = "http://ad-server.example/json.php?do=Conf.Cache";

    private static final String JALMELIO_REPORT_SHOW = "http://ad-server.example/api.php?do=Collect.Show";
    private static final String JALMELIO_REPORT_CLICK = "http://ad-server.example/api.php?do=Collect.Click";
    private static final String JALMELIO_REPORT_DOWNLOAD = "http://ad-server.example/api.php?do=Collect.Download";
    private static final String JALMELIO_REPORT_INSTALL = "http://ad-server.example/api.php?do=Collect.Install";
    private static final String JALMELIO_REPORT_FILL = "http://ad-server.example/api.php?do=Collect.Fill";

    /**
     * 测试地址
     */
    private static final String JALMELIO_ADS_URL_TEST = "http://ad-server-test.example/json.php?do=Conf.Get";
    private static final String JALMELIO_MULTIADS_URL_TEST = "http://ad-server-test.example/json.php?do=Conf.Multi.Get";
    private static final String JALMELIO_PREADS_URL_TEST = "http://ad-server-test.example/json.php?do=Conf.Pre.Get";
    private static final String JALMELIO_CACHEADS_URL_TEST = "http://ad-server-test.example/json.php?do=Conf.Cache";

    private static final String JALMELIO_REPORT_SHOW_TEST = "http://ad-server-test.example/api.php?do=Collect.Show";
    private static final String JALMELIO_REPORT_CLICK_TEST = "http://ad-server-test.example/api.php?do=Collect.Click";
    private static final String JALMELIO_REPORT_DOWNLOAD_TEST = "http://ad-server-test.example/api.php?do=Collect.Download";
    private static final String JALMELIO_REPORT_INSTALL_TEST = "http://ad-server-test.example/api.php?do=Collect.Install";
    private static final String JALMELIO_REPORT_FILL_TEST = "http://ad-server-test.example/api.php?do=Collect.Fill";

    private static final String INTERACTIVE_PUSH_URL = "https://show-h.mediav.com/int?type=1&of=4&newf=1&scheme=https";


    /**
     * 是否是测试环境
     *
     * @param context
     * @return
     */
    public static boolean getDebugSign(final Context context) {
        // Starts false and stays false unless the reflection below succeeds and finds a test flag,
        // so any failure selects production URLs.
        boolean isTestEnvir = false;
        try {
            isTestEnvir = false;
            String configCon = context.getPackageName() + ".BuildConfig";
            boolean adEnvir = false;
            boolean env = false;
            // Looks up the class named after the running package. A missing class or field throws,
            // and the catch leaves the result false.
            Class<?> clazz = Class.forName(configCon);
            Field field1 = clazz.getDeclaredField("AD_ENVIRONMENT_TYPE");
            Field field2 = clazz.getDeclaredField("ENVIRONMENT_TYPE");
            if (null != field1 && null != field2) {
                // A field set to false marks a test environment. Either one is enough:
                // AD_ENVIRONMENT_TYPE=true with ENVIRONMENT_TYPE=false gives adEnvir=false,
                // env=true, so the method returns true. A field that is not boolean makes
                // getBoolean throw, which also ends in false.
                adEnvir = !field1.getBoolean(clazz);
                env = !field2.getBoolean(clazz);
            }
            if (adEnvir || env) {
                isTestEnvir = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTestEnvir;
    }

    /**
     * 魔秀Ad地址
     *
     * @param context
     * @return
     */
    public static String getMxAdurl(Context context) {
        // getDebugSign repeats its reflection on every call, so every URL getter below pays for
        // the lookup each time it runs.
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_ADS_URL_TEST;
        }
        return JALMELIO_ADS_URL;
    }

    /**
     * 魔秀多ad接口地址
     *
     * @param context
     * @return
     */
    public static String getMxMultiAdurl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_MULTIADS_URL_TEST;
        }
        return JALMELIO_MULTIADS_URL;
    }

    public static String getMxPreAdurl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_PREADS_URL_TEST;
        }
        return JALMELIO_PREADS_URL;
    }

    //Conf.Cache为收集用户基础信息的接口
    public static String getMxCacheUrl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_CACHEADS_URL_TEST;
        }
        return JALMELIO_CACHEADS_URL;
    }

    /**
     * 魔秀广告展示上报url
     *
     * @param context
     * @return
     */
    public static String getMxAdShowReporturl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_REPORT_SHOW_TEST;
        }
        return JALMELIO_REPORT_SHOW;
    }

    /**
     * 点击上报地址
     *
     * @param context
     * @return
     */
    public static String getMxAdClickReporturl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_REPORT_CLICK_TEST;
        }
        return JALMELIO_REPORT_CLICK;
    }

    /**
     * 下载上报地址
     *
     * @param context
     * @return
     */
    public static String getMxAdDownReporturl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_REPORT_DOWNLOAD_TEST;
        }
        return JALMELIO_REPORT_DOWNLOAD;
    }

    /**
     * 安装上报地址
     *
     * @param context
     * @return
     */
    public static String getMxAdInstallReporturl(Context context) {
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_REPORT_INSTALL_TEST;
        }
        return JALMELIO_REPORT_INSTALL;
    }

    /**
     * 上报广告填充情况的地址
     *
     * @param context
     * @return
     */
    public static String getMxAdFillReporturl(Context context) {
        // Fill reports use the Collect.Fill action and follow the same environment switch as the
        // other report URLs.
        boolean isTestEnvir = getDebugSign(context);
        if (isTestEnvir) {
            return JALMELIO_REPORT_FILL_TEST;
        }
        return JALMELIO_REPORT_FILL;
    }

    /**
     * Reads field from the host BuildConfig; clsName is always "<package>.BuildConfig", the class
     * getValueFromBuildConfig reads.
     */
    public static String getFieldString(String clsName, String field, Context context) {
        return AdsUtils.getValueFromBuildConfig(context, field);
    }

    //插屏推送接口地址
    public static String getInteractivePushAdurl() {
        // Unlike the other URL getters, this one returns a single fixed address whatever
        // getDebugSign would report.
        return INTERACTIVE_PUSH_URL;
    }

    /**
     * Starts null. getGdtAppid fills it on first use and never clears it.
     */
    private static volatile String GDT_APPID; //缓存

    /**
     * 获取广点通Appid
     *
     * @param context
     * @return
     */
    public static String getGdtAppid(Context context) {
        // Lazy cache: a null or empty lookup result counts as not cached, so the config is read
        // again on the next call. Two threads calling at the same time may both perform the
        // lookup; volatile makes whichever value is written visible to the others.
        if (TextUtils.isEmpty(GDT_APPID)) {
            GDT_APPID = AdsUtils.getConfigValue(context, "GDT_APPID");
            // Logged at error level under the tag adlog, and only when a lookup actually runs, not
            // on cached returns.
            Log.e("adlog", "GDT_APPID=" + GDT_APPID);
        }
        return GDT_APPID;
    }

    private static volatile String BAIDU_APPID; //缓存

    /**
     * 获取百度appid
     *
     * @param context
     * @return
     */
    public static String getBaiduAppid(Context context) {
        // Same lazy caching as getGdtAppid, reading the BaiduMobAd_APP_ID config key into
        // BAIDU_APPID.
        if (TextUtils.isEmpty(BAIDU_APPID)) {
            BAIDU_APPID = AdsUtils.getConfigValue(context, "BaiduMobAd_APP_ID");
            Log.e("adlog", "BAIDU_APPID=" + BAIDU_APPID);
        }
        return BAIDU_APPID;
    }

    private static volatile String TTAD_APPID;

    /**
     * 获取穿山甲Appid
     *
     * @param context
     * @return
     */
    public static String getTtadAppid(Context context) {
        // Same lazy caching, reading the TTAD_APPID config key. An empty result keeps the next
        // call looking it up again.
        if (TextUtils.isEmpty(TTAD_APPID)) {
            TTAD_APPID = AdsUtils.getConfigValue(context, "TTAD_APPID");
            Log.e("adlog", "TTAD_APPID=" + TTAD_APPID);
        }
        return TTAD_APPID;
    }

    private static volatile String TTAD_APPNAME;

    /**
     * 获取穿山甲Appname
     *
     * @param context
     * @return
     */
    public static String getTtadAppname(Context context) {
        // Same lazy caching for TTAD_APPNAME, which sits in its own field and is independent of
        // TTAD_APPID.
        if (TextUtils.isEmpty(TTAD_APPNAME)) {
            TTAD_APPNAME = AdsUtils.getConfigValue(context, "TTAD_APPNAME");
            Log.e("adlog", "TTAD_APPNAME=" + TTAD_APPNAME);
        }
        return TTAD_APPNAME;
    }

    public final static int OFFLINE_FLAG = 13107;
}
