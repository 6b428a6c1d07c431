/*
 * Keeps per-slot reporting state in the native_data preferences file: a user ID, a fetch time with
 * its expiry, and a session ID with an event sequence number and an exit time. Every key is a base
 * name plus '_' + placeid + '_' + source, so each placeid and source pair has its own values; for
 * placeid p1 and source s2 the uid key is native_uid_p1_s2. getCommonData reads these values back
 * into the query fragment sent with reports. Writes use commit, which saves synchronously before
 * the setter returns.
 */
package com.jalmelio.golden.reportmanger.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

public class ReportSharePreference {

    //extrnal-SDK上报 ----------------------------------
    private static final String JALMELIO_NATIVE_PREFERENCES = "native_data";
    private static final String JALMELIO_NATIVE_UID_PREFERENCES = "native_uid";
    private static final String JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES = "native_t_expire_c";
    private static final String JALMELIO_SIDE_CURRENT_TIME_PREFERENCES = "native_current";
    private static final String JALMELIO_SIDE_SID_PREFERENCES = "native_sid";
    private static final String JALMELIO_SIDE_SEQ_PREFERENCES = "native_seq";
    private static final String JALMELIO_SIDE_EXIT_TIME_PREFERENCES = "native_exit_time";

    /**
     * Session timeout used by isSidExpired, in milliseconds: 30000 ms is 30 seconds.
     */
    private static final int JALMELIO_SIDE_EXIT_TIME_MAX_PREFERENCES = 30000;

    /**
     * Exclusive upper bound for random session IDs, so IDs range from 0 to 999999999.
     */
    private static final int SIDE_SCREEN_SID_RANDOM = 1000000000;//9个0

    /**
     * uid ( 用于统计唯一用户量 )
     */
    public static String getNativeUid(Context context, String placeid, String source) { //获取uid
        // Returns an empty string when no uid has been stored for this placeid and source.
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        String uid = sp.getString(JALMELIO_NATIVE_UID_PREFERENCES + "_" + placeid + "_" + source, "");
        return uid;
    }

    public static void setNativeUid(Context context, String uid, String placeid, String source) { //设置uid
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        sp.edit().putString(JALMELIO_NATIVE_UID_PREFERENCES + "_" + placeid + "_" + source, uid).commit();
    }

    /**
     * seteExpireTime ( 毫秒单位 )
     */
    public static void setCurrentTime(Context context, String placeid, String source) {
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // Stores the current time in milliseconds as the start of the window that isExpired
        // measures from.
        sp.edit().putLong(JALMELIO_SIDE_CURRENT_TIME_PREFERENCES + "_" + placeid + "_" + source, System.currentTimeMillis()).commit(); //设置最后一次获取广告时间
    }

    private static long getCurrentTime(Context context, String placeid, String source) { //获取当前保存时间
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // 0 when never set, which makes the elapsed time in isExpired as large as the current
        // time, so any stored expiry counts as passed.
        long currentTime = sp.getLong(JALMELIO_SIDE_CURRENT_TIME_PREFERENCES + "_" + placeid + "_" + source, 0);
        return currentTime;
    }

    private static int getNativeTexpire(Context context, String placeid, String source) { //获取 expire保存时间
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        int tExpire = sp.getInt(JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES + "_" + placeid + "_" + source, 0);
        return tExpire;
    }

    public static void setNativeTexpire(Context context, String expiretime, String placeid, String source) { //设置 expiretime
        int et = 0;

        try {
            // The expiry arrives in seconds and is stored in milliseconds, e.g. '120' becomes
            // 120000; a non-numeric or null value leaves 0, which isExpired treats as already
            // expired.
            et = Integer.parseInt(expiretime) * 1000;
        } catch (Exception e) {
            e.printStackTrace();

        }
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        sp.edit().putInt(JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES + "_" + placeid + "_" + source, et).commit();
    }

    public static boolean isExpired(Context context, String placeid, String source) {
        // Math.abs keeps the elapsed time positive even if the clock moved back before the saved
        // time.
        long timeData = Math.abs(System.currentTimeMillis() - getCurrentTime(context, placeid, source));
        // Expired when no expiry is stored or the elapsed time has reached it; e.g. with 120000
        // stored, 60000 ms after setCurrentTime is still fresh and 120000 ms is expired.
        if (getNativeTexpire(context, placeid, source) == 0 || timeData >= getNativeTexpire(context, placeid, source)) {
            return true;
        }
        return false;
    }

    /**
     * session_id(会话唯一标识)
     * sequence_number(会话中的触发事件序号)
     */
    public static String getSid(Context context, String placeid, String source) {//获取session id 保存唯一标识
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // Empty string until setSid has run for this pair.
        String sid = sp.getString(JALMELIO_SIDE_SID_PREFERENCES + "_" + placeid + "_" + source, "");
        return sid;
    }

    public static void setSid(Context context, String placeid, String source) {//设置 session id
        // Resetting the sequence to 1 first makes each new session number its events from 1.
        setSeq(context, 1, placeid, source);
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // Math.random() lies in [0, 1), so the product cast to int gives 0 to 999999999, stored as
        // a decimal string.
        sp.edit().putString(JALMELIO_SIDE_SID_PREFERENCES + "_" + placeid + "_" + source, String.valueOf((int)(Math.random() * SIDE_SCREEN_SID_RANDOM))).commit();
    }

    public static void setSeq(Context context, int number, String placeid, String source) {//设置 SEQ
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        sp.edit().putInt(JALMELIO_SIDE_SEQ_PREFERENCES + "_" + placeid + "_" + source, number).commit();
    }

    public static int getSeq(Context context, String placeid, String source) {
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // Defaults to 1, the same value setSid writes, so a pair with no session yet reports 1.
        int seq = sp.getInt(JALMELIO_SIDE_SEQ_PREFERENCES + "_" + placeid + "_" + source, 1);
        return seq;
    }

    public static void upDataSeq(Context context, String placeid, String source) {
        // Reads the stored number, 1 when unset, and writes it back plus one, e.g. 3 becomes 4.
        int seq = getSeq(context, placeid, source) + 1;
        setSeq(context, seq, placeid, source);
    }

    /**
     * 未记录退出时间或退出超过30秒时会话过期
     */
    public static boolean isSidExpired(Context context, String placeid, String source) {

        // Same timing logic as isExpired but with the fixed 30000 ms limit; e.g. an exit 10 s ago
        // keeps the session and one 45 s ago ends it.
        long timeData = Math.abs(System.currentTimeMillis() - getExitTime(context, placeid, source));

        if (getExitTime(context, placeid, source) == 0 || timeData >= JALMELIO_SIDE_EXIT_TIME_MAX_PREFERENCES) {
            return true;
        }
        return false;
    }

    private static long getExitTime(Context context, String placeid, String source) {
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        long currentTime = sp.getLong(JALMELIO_SIDE_EXIT_TIME_PREFERENCES + "_" + placeid + "_" + source, 0);
        return currentTime;
    }

    public static void setExitTime(Context context, String placeid, String source) { //设置退出时间
        SharedPreferences sp = context.getSharedPreferences(JALMELIO_NATIVE_PREFERENCES, AdSharedPreference.getConMode());
        // Records now as the exit time that isSidExpired measures from.
        sp.edit().putLong(JALMELIO_SIDE_EXIT_TIME_PREFERENCES + "_" + placeid + "_" + source, System.currentTimeMillis()).commit();
    }

    public static String getCommonData(Context c, String placeid, String dataSource, String request_callback) {
        String uid = getNativeUid(c, placeid, dataSource);
        AdsUtils.eLog("greenuid", "get commondata ==> uid===>" + uid + " placeid==>" + placeid + " source==>" + dataSource, c);
        // Every part starts with '&', so the result is appended to an existing query. uid and
        // session_id are empty and sequence_number is 1 when unset; request_callback, source,
        // module and the user agent go in without URL encoding.
        String CommonData = "&uid=" + uid
                + "&session_id=" + getSid(c, placeid, dataSource)
                + "&sequence_number=" + getSeq(c, placeid, dataSource)
                + "&request_callback=" + request_callback + "&source=" + dataSource + "&module=" + placeid
                + "&useragent=" + MobileInfo.getPluginUserAgent(c);

        return CommonData;
    }
}
