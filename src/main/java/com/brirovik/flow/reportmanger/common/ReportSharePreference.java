/*
 * Persists per-placement reporting state in the native_data SharedPreferences file, with every key
 * suffixed by _placeid_source so that each placement and source pair keeps its own uid, session
 * id, sequence number, request time, expiry span and exit time. setSid draws a new session id and
 * resets the sequence to 1, and upDataSeq raises the sequence by one. isExpired and isSidExpired
 * compare stored times with the current clock. getCommonData joins the stored uid, session id and
 * sequence with the other fields into a query string fragment.
 */
package com.brirovik.flow.reportmanger.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

public class ReportSharePreference {
	private static final String JALMELIO_NATIVE_UID_PREFERENCES="native_uid";
	// 请求完成的时间
	private static final String JALMELIO_SIDE_CURRENT_TIME_PREFERENCES="native_current";
	private static final String JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES="native_t_expire_c";
	private static final String JALMELIO_SIDE_SID_PREFERENCES="native_sid";
	private static final String JALMELIO_SIDE_SEQ_PREFERENCES="native_seq";
	// 退出桌面的时间
	private static final String JALMELIO_SIDE_EXIT_TIME_PREFERENCES="native_exit_time";
	// 退出桌面时间间隔过期时间
	private final static int JALMELIO_SIDE_EXIT_TIME_MAX_PREFERENCES=30 * 1000;
	// 随机生成数的最大值
	private final static int SIDE_SCREEN_SID_RANDOM=1000000000;
	private static final String JALMELIO_NATIVE_PREFERENCES="native_data";

	public static String getNativeUid(Context mContext,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		// For placeid "home" and source "s1" the key is "native_uid_home_s1"; the result is ""
		// when no uid is stored.
		return preferences.getString(ReportSharePreference.JALMELIO_NATIVE_UID_PREFERENCES+"_"+placeid+"_"+source,
				"");
	}

	public static void setNativeUid(Context mContext,String uidstring,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		// commit writes synchronously, so the value is on disk when the method returns.
		preferences.edit().
				putString(ReportSharePreference.JALMELIO_NATIVE_UID_PREFERENCES+"_"+placeid+"_"+source, uidstring).
				commit();
	}

	/**
	 * 更新请求完成时间
	 * @param mContext
	 * @param placeid
	 * @param source
	 */
	public static void setCurrentTime(Context mContext,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		preferences.edit().
				putLong(ReportSharePreference.JALMELIO_SIDE_CURRENT_TIME_PREFERENCES+"_"+placeid+"_"+source,
						System.currentTimeMillis()).commit();
	}

    /**
     * 获取请求时间，判断是否过期
     *
     * @param mContext
     * @return
     */
    private static long getCurrentTime(Context mContext, String placeid, String source) {
        SharedPreferences preferences = mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
                AdSharedPreference.getConMode());
        // Gives 0 when no request time has been recorded, which makes the gap in isExpired equal
        // to the whole current time.
        return preferences.getLong(ReportSharePreference.JALMELIO_SIDE_CURRENT_TIME_PREFERENCES + "_" + placeid + "_"
                + source, 0);
    }

    /**
     * 获取时间存储时间
     *
     * @param mContext
     * @return
     */
    private static int getNativeTexpire(Context mContext, String placeid, String source) {
        SharedPreferences preferences = mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
                AdSharedPreference.getConMode());
        return preferences.getInt(ReportSharePreference.JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES + "_" + placeid + "_"
                + source, 0);
    }

    /**
     * 设置广告过期时间，毫秒
     *
     * @param mContext
     * @param string
     */
    public static void setNativeTexpire(Context mContext, String string, String placeid, String source) {
        int times = 0;
        try {
            // The stored value is in seconds and saved as milliseconds: "90" becomes 90000. Null
            // or non-numeric input leaves 0, which isExpired treats as always expired; inputs
            // above 2147483 wrap in int arithmetic.
            times = Integer.parseInt(string) * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences preferences = mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
                AdSharedPreference.getConMode());
        preferences.edit().putInt(ReportSharePreference.JALMELIO_SIDE_T_EXPIRE_C_PREFERENCES + "_" + placeid + "_"
                + source, times).commit();
    }

	/**
	 * 是否过期 true 已过期
	 * @param mContext
	 * @return
	 */
	public static boolean isExpired(Context mContext,String placeid,String source){
		// abs keeps the gap positive if the clock moved back. With a span of 90000, a request
		// 50000 ms ago is still valid and one 90000 ms ago is expired.
		long timeData = Math.abs(System.currentTimeMillis() - getCurrentTime(mContext, placeid,source));
		//值为 0 时代表初始时一直过期
		return getNativeTexpire(mContext, placeid,source) == 0 || timeData >= getNativeTexpire(mContext, placeid, source);
	}

	public static String getSid(Context mContext,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		return preferences.getString(ReportSharePreference.JALMELIO_SIDE_SID_PREFERENCES+"_"+placeid+"_"+source,
				"");
	}

	public static void setSid(Context mContext,String placeid,String source) {
		// The sequence is reset first so that each new session numbers its events from 1.
		ReportSharePreference.setSeq(mContext, 1, placeid, source);
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		preferences.edit().
				putString(ReportSharePreference.JALMELIO_SIDE_SID_PREFERENCES+"_"+placeid+"_"+source,
						String.valueOf((int) (Math.random() * SIDE_SCREEN_SID_RANDOM))).commit();
	}

	public static void setSeq(Context mContext, int seq,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		preferences.edit().
				putInt(ReportSharePreference.JALMELIO_SIDE_SEQ_PREFERENCES+"_"+placeid+"_"+source, seq).commit();
	}

	public static int getSeq(Context mContext,String placeid,String source) {
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		// Default 1 matches the value setSid resets to, so a pair with no stored sequence starts
		// at 1.
		return preferences.getInt(ReportSharePreference.JALMELIO_SIDE_SEQ_PREFERENCES+"_"+placeid+"_"+source, 1);
	}

	public static void upDataSeq(Context mContext,String placeid,String source){
		// Read and write are two separate preference accesses, so upDataSeq takes e.g. 3 to 4 and
		// persists it.
		int seq=ReportSharePreference.getSeq(mContext,placeid,source);
		seq=seq+1;
		ReportSharePreference.setSeq(mContext, seq,placeid,source);
	}

	/**
	 * 距上次退出桌面的时间间隔是否已过期
	 * @param mContext
	 * @return
	 */
	public static boolean isSidExpired(Context mContext,String placeid,String source){
		// An exit 20000 ms ago is not expired and one 30000 ms ago is; a never-stored exit time of
		// 0 always counts as expired.
		long timeData = Math.abs(System.currentTimeMillis() - getExitTime(mContext,placeid,source));
		//值为 0 时代表初始时一直过期
		return getExitTime(mContext,placeid,source) == 0 || timeData >= JALMELIO_SIDE_EXIT_TIME_MAX_PREFERENCES;
	}

	/**
	 * 获取退出桌面的时间
	 * @param mContext
	 * @return
	 */
	private static long getExitTime(Context mContext,String placeid,String source){
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		return preferences.getLong(ReportSharePreference.JALMELIO_SIDE_EXIT_TIME_PREFERENCES+"_"+placeid+"_"+source,
				0);
	}

	/**
	 * 退出launcher的时间
	 * @param mContext
	 */
	public static void setExitTime(Context mContext,String placeid,String source){
		SharedPreferences preferences=mContext.getSharedPreferences(ReportSharePreference.JALMELIO_NATIVE_PREFERENCES,
				AdSharedPreference.getConMode());
		preferences.edit().
				putLong(ReportSharePreference.JALMELIO_SIDE_EXIT_TIME_PREFERENCES+"_"+placeid+"_"+source,
						System.currentTimeMillis()).commit();
	}

    /**
     * 获得公共信息
     *
     * @return
     */
    public static String getCommonData(Context c, String placeid, String dataSource, String request_callback) {
        // Empty string when setNativeUid was never called for this placement and source.
        String uid = getNativeUid(c, placeid, dataSource);
        AdsUtils.eLog("greenuid",
                "get commondata ==> uid===>" + uid + " placeid==>" + placeid + " source==>" + dataSource, c);
        // Starts with "&", e.g.
        // "&uid=u1&session_id=42&sequence_number=3&request_callback=cb&source=s1&module=home&useragent=...";
        // values are inserted as they are.
        return "&uid=" + uid + "&session_id=" + getSid(c, placeid, dataSource) + "&sequence_number=" + getSeq(
                c, placeid, dataSource) + "&request_callback=" + request_callback + "&source=" + dataSource + "&module="
                + placeid + "&useragent=" + MobileInfo.getPluginUserAgent(c);

    }
}
