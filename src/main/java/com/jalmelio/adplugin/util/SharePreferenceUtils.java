/*
 * Static helpers that read and write small persisted values in several Android SharedPreferences
 * files: dialog show counters, launcher and search flags, search URLs, ad counters, per-package
 * install records, and generic string or boolean settings. Each call opens its file by name on the
 * given Context, then either reads with a fixed default or writes through an Editor, so the class
 * itself holds no state. Most calls open their file with the mode from getConMode, which picks
 * multi-process mode on newer API levels so that values written by another process are re-read.
 * Most setters use commit, which blocks on the disk write, while the install-record setters use
 * apply.
 */
package com.jalmelio.adplugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharePreferenceUtils {

    /**
     * 获取显示天数
     */
    public static String getShowPluginDialogNumDay(Context context) {
        // The day value is stored as a String, not a number, and an unset key reads as "0".
        SharedPreferences spf = context.getSharedPreferences(
                ConfigUtil.SHOW_DIALOG_DAY_FILE, Context.MODE_PRIVATE);
        return spf.getString(ConfigUtil.SHOW_DIALOG_DAY, "0");
    }

    /**
     * 设置显示天数
     * 
     * @param context
     * @param day
     *            天数
     */
    public static synchronized void setShowPluginDialogNumDay(
            Context context, String day) {
        // Static synchronized, so this setter and the show-count setter serialize on the class
        // lock, while the getters take no lock; commit reports success, but the result is dropped.
        SharedPreferences spf = context.getSharedPreferences(
                ConfigUtil.SHOW_DIALOG_DAY_FILE, Context.MODE_PRIVATE);
        spf.edit().putString(ConfigUtil.SHOW_DIALOG_DAY, day).commit();
    }

    /**
     * 获取显示次数
     */
    public static int getShowPluginDialogNumTime(Context context) {
        // The count lives in a separate file from the day value, and an unset count reads as 0.
        SharedPreferences spf = context.getSharedPreferences(ConfigUtil.SHOW_DIALOG_TIME_FILE,
                Context.MODE_PRIVATE);
        return spf.getInt(ConfigUtil.SHOW_DIALOG_TIME, 0);
    }

    /**
     * 设置显示次数
     * 
     * @param context
     * @param time
     *            显示次数
     */
    public static synchronized void setShowPluginDialogNumTime(Context context, int time) {
        SharedPreferences spf = context.getSharedPreferences(ConfigUtil.SHOW_DIALOG_TIME_FILE,
                Context.MODE_PRIVATE);
        spf.edit().putInt(ConfigUtil.SHOW_DIALOG_TIME, time).commit();
    }

    public static boolean getHideStatusbar(Context context) {
        // Unlike the dialog values above, this file uses getConMode, so a value set from another
        // process can be picked up; unset means false.
        SharedPreferences spf = context.getSharedPreferences(ConfigUtil.G_ALMOSTNEXUS,
                getConMode());
        return spf.getBoolean(ConfigUtil.G_HIDE_STATUSBAR, false);
    }

    public static void setHideStatusbar(Context context, boolean b) {
        SharedPreferences spf = context.getSharedPreferences(ConfigUtil.G_ALMOSTNEXUS,
                getConMode());
        spf.edit().putBoolean(ConfigUtil.G_HIDE_STATUSBAR, b).commit();
    }

    public static void setBackUpSearchUrl(Context context, String text) {
        // Any exception from opening or writing is printed and swallowed, so a failed save keeps
        // the old URL and the caller is not told.
        try {
            SharedPreferences pr = context.getSharedPreferences("Jalmelio_back", getConMode());
            pr.edit().putString("searchurl", text).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("static-access")
    public static String getBackUpSearchUrl(Context context) {
        // When no URL has been stored, a fixed default URL is returned; this getter has no
        // try/catch, unlike its setter.
        String dockurl = context.getSharedPreferences("Jalmelio_back",
                getConMode()).getString(
                "searchurl", "http://m.baidu.com/s?from=YOUR_BAIDU_FROM_ID&word=");
        return dockurl;
    }

    @SuppressWarnings("static-access")
    public static Boolean getUseWebViewInLancherIcon(Context context) {
        // This flag and the two below share the "Jalmelio_back" file and all default to true when
        // unset.
        Boolean taobao_icon = context.getSharedPreferences(
                "Jalmelio_back", getConMode()).getBoolean(
                "iswebviewicon", true);
        return taobao_icon;
    }

    @SuppressWarnings("static-access")
    public static Boolean getUseWebViewInWeather(Context context) {
        Boolean taobao_weather = context.getSharedPreferences(
                "Jalmelio_back", getConMode()).getBoolean(
                "iswebviewweather", true);
        return taobao_weather;
    }

    @SuppressWarnings("static-access")
    public static Boolean getUseWebViewInSearcherBar(Context context) {
        Boolean searcher_bar = context.getSharedPreferences(
                "Jalmelio_back", getConMode()).getBoolean(
                "iswebviewsearcherbar", true);
        return searcher_bar;
    }

    /**
     * 获取信息流数量
     */
    @SuppressWarnings("static-access")
    public static int getInfoFlowCount(Context context) {
        // The counter defaults to 1 when unset, while the weekday value in the same file defaults
        // to 0.
        return context.getSharedPreferences("mx_ad_preference", getConMode())
                .getInt("info_flow_count", 1);
    }

    public static void setInfoFlowCount(int counter, Context context) {
        SharedPreferences spf = context.getSharedPreferences("mx_ad_preference",
                getConMode());
        spf.edit().putInt("info_flow_count", counter).commit();
    }

    /**
     * 星期几推送
     */
    @SuppressWarnings("static-access")
    public static int getWeekdayFlow(Context context) {
        return context.getSharedPreferences("mx_ad_preference",
                getConMode()).getInt("weekday_flow", 0);
    }

    public static void setWeekdayFlow(int weekday, Context context) {
        SharedPreferences spf = context.getSharedPreferences("mx_ad_preference",
                getConMode());
        spf.edit().putInt("weekday_flow", weekday).commit();
    }

    /**
     * 存储豌豆荚安装时间
     */
    public static void setWandoujiaDataInstallTime(Context context, String packageName,
            long currenttime) {
        // Install time is keyed by the bare package name, in the same file as the URL below; apply
        // updates memory at once but queues the disk write, so the value may not be persisted yet
        // when this returns.
        SharedPreferences sp = context.getSharedPreferences("jalmelio_wandoujiadata_install_time",
                getConMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(packageName, currenttime);
        editor.apply();
    }

    /**
     * 存储豌豆荚应用安装URL
     */
    public static void setWandoujiaDataInstallUrl(Context context, String packageName, String url) {
        SharedPreferences sp = context.getSharedPreferences("jalmelio_wandoujiadata_install_time",
                getConMode());
        SharedPreferences.Editor editor = sp.edit();
        // The suffix keeps the URL key apart from the time key: for package "a.b" the time sits
        // under "a.b" and the URL under "a.b.installurl".
        editor.putString(packageName + ".installurl", url);
        editor.apply();
    }

    /**
     * 保存字符配置
     */
    @SuppressWarnings("static-access")
    public static void writeStrConfig(String key, String value, Context context) {
        // The ConfigUtil.STRPREFERNAME file backs this and every string and boolean reader and
        // writer below it.
        SharedPreferences sp = context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                getConMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 读取字符配置
     */
    @SuppressWarnings("static-access")
    public static String readStrConfig(String key, Context context, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                getConMode());
        // defaultValue comes back only when the key is absent; a key holding a non-string value
        // makes getString throw ClassCastException.
        return settings.getString(key, defaultValue);
    }

    /**
     * 读取字符配置
     */
    @SuppressWarnings("static-access")
    public static String readStrConfig(String key, Context context) {
        // Only this overload checks for a null context, returning "" without touching storage; an
        // absent key also yields "", so callers cannot tell the two cases apart.
        if (context == null)
            return "";
        return context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                getConMode()).getString(key, "");
    }

    /**
     * 保存boolean型
     */
    @SuppressWarnings("static-access")
    public static void writeBoolConfig(String key, Boolean value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                getConMode()).edit();
        // putBoolean takes a primitive, so a null value throws NullPointerException while
        // unboxing, before anything is written.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取boolean型的值
     */
    @SuppressWarnings("static-access")
    public static Boolean readBoolConfig(String key, Context context) {
        // Starts as false so that any failure still returns false after the trace is printed, such
        // as getBoolean throwing ClassCastException when the key holds a non-boolean.
        Boolean b = false;
        try {
            b = context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                    getConMode()).getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 获取boolean型的值
     */
    @SuppressWarnings("static-access")
    public static Boolean readBoolConfig(String key, Context context, boolean defaultValue) {
        // Unlike the two-argument overload, this one lets exceptions reach the caller.
        SharedPreferences settings = context.getSharedPreferences(ConfigUtil.STRPREFERNAME,
                getConMode());
        return settings.getBoolean(key, defaultValue);
    }

    @SuppressWarnings("static-access")
    public static String getPromotionSpread(Context context) {
        // Reads a file named by a literal rather than a ConfigUtil constant, and returns "" when
        // unset.
        String newD = context.getSharedPreferences(
                "launcher.preferences.almostnexus", getConMode())
                .getString("promotionspread", "");

        return newD;
    }

    @SuppressWarnings("static-access")
    public static String getBackUpSearchFrom(Context context) {
        // This getter and the two below read the same file as the backup search URL, each
        // returning "" when unset.
        String dockurl = context.getSharedPreferences("Jalmelio_back",
                getConMode()).getString("searchfrom", "");
        return dockurl;
    }

    @SuppressWarnings("static-access")
    public static String getBackUpSearchTui(Context context) {
        String dockurl = context.getSharedPreferences("Jalmelio_back",
                getConMode()).getString("searchtuijian", "");
        return dockurl;
    }

    @SuppressWarnings("static-access")
    public static String getBackUpSearchTuiBackup(Context context) {
        String dockurl = context.getSharedPreferences("Jalmelio_back",
                getConMode()).getString("searchtuijian_backup", "");
        return dockurl;
    }

    @SuppressWarnings("static-access")
    public static String getBaiduHotTag(Context context) {
        // This is the same file setServerBdAppData writes to, but under a different key.
        String list = context.getSharedPreferences(
                "ALauncher_m_bd_settings", getConMode()).getString(
                "baiduhottag", "");
        return list;
    }

    /**
     * get weather_config
     */
    @SuppressWarnings("static-access")
    public static String getWeatherConfig(Context context) {
        // Opens with MODE_MULTI_PROCESS directly instead of getConMode, so the mode does not
        // depend on API level; an unset key returns a fixed default city name.
        String bdi_loc = context.getSharedPreferences("weather_config",
                context.MODE_MULTI_PROCESS).getString("weather_config_city_name",
                        "北京市");
        return bdi_loc;
    }

    /**
     * 抓取时间
     */
    @SuppressWarnings("static-access")
    public static Long getServerBdAppDataPreTime(Context context) {
        // The file named weather_config_city_name is distinct from the weather_config file read
        // above, and 0 means no time has been stored.
        Long pretime = context.getSharedPreferences("weather_config_city_name",
                getConMode()).getLong(
                "serverbdapptime", 0);
        return pretime;
    }

    @SuppressWarnings("static-access")
    public static void setServerBdAppDataPreTime(Context context,
            Long servertime) {
        // The Long is unboxed for putLong, so a null servertime throws NullPointerException, and
        // commit writes synchronously.
        SharedPreferences sp = context.getSharedPreferences(
                "weather_config_city_name", getConMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("serverbdapptime", servertime);
        editor.commit();
    }

    @SuppressWarnings("static-access")
    public static void setServerBdAppData(Context context,
            String serverinfomation) {
        // Stored as one opaque string and replaced whole on each call.
        SharedPreferences sp = context.getSharedPreferences(
                "ALauncher_m_bd_settings",
                getConMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("serverbdapp", serverinfomation);
        editor.commit();
    }

    /**
     * SHARE MODE
     */
    private static int getConMode() {
        // API 14 and above get MODE_MULTI_PROCESS, which makes getSharedPreferences re-check the
        // file for changes made by other processes; for example, API 10 falls back to
        // MODE_PRIVATE.
        return Build.VERSION.SDK_INT >= 14 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }

    public static Long getFirstIntoLauncher(Context context) {
        // Returns 0 when no first-entry time has been recorded in this file.
        Long pretime = context.getSharedPreferences(
                "jalmelio.launcher.hiderecommand.preferences",
                getConMode()).getLong(
                "firstintolauncher", 0);
        return pretime;
    }
}
