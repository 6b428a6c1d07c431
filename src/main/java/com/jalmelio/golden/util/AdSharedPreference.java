/*
 * Reads and writes small ad settings kept in SharedPreferences. Per-placement preload times,
 * request weekdays, request counts and resources, preload resources by ad id, device identifiers
 * and the MAC string share the ad_preferences file. Startup ad settings live in manager_start and
 * the lock screen link in manager_ad_url. Getters return a default when a key is absent: 0 for
 * numbers, "" for strings, and "0" for the ad link. Setters call commit, which writes to disk
 * synchronously on the calling thread.
 */
package com.jalmelio.golden.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AdSharedPreference {
	
	private static final String AD_PREFERENCES = "ad_preferences";
	private static final String AD_PID_PREFERENCES = "ad_pid_preferences";
	private static final String AD_PARAM_PREFERENCES = "ad_param_preferences";
	
	/**
	 * Most accessors open their files with this mode. From API level 14 it returns
	 * MODE_MULTI_PROCESS, which asks Android to reload the file when another process has changed
	 * it. Older levels get MODE_PRIVATE.
	 */
	public static int getConMode() {
		int conmode = Context.MODE_PRIVATE;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) { // 4.0
				conmode = Context.MODE_MULTI_PROCESS;
			}
		} catch (NumberFormatException nfe) {
		} catch (Exception e) {
		}

		return conmode;
	}
	
	public static long getLastTimePreloadByPlaceId(Context context, String place_id) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// Placement keys are built by suffixing the id: for place_id "p1" the preload time is
		// "p1preload_ts" (no underscore), next to "p1_weekday", "p1_times" and "p1_res". Returns 0
		// if no preload time has been stored.
		return settings.getLong(place_id + "preload_ts", 0);
	}
	
	public static void setLastTimePreloadByPlaceId(Context context, String place_id, long ts) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(place_id + "preload_ts", ts);
		editor.commit();
	}
	
	public static int getReqWeekDayByPlaceId(Context context, String place_id) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// Returns 0 when no weekday has been stored for this placement. Callers cannot tell that
		// apart from a stored 0.
		return settings.getInt(place_id + "_weekday", 0);
	}
	
	public static void setReqWeekDayByPlaceId(Context context, String place_id, int weekday) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(place_id + "_weekday", weekday);
		editor.commit();
	}
	
	public static int getReqTimesByPlaceId(Context context, String place_id) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// The request count is stored as a plain int per placement; setReqTimesByPlaceId
		// overwrites it rather than adding to it.
		return settings.getInt(place_id + "_times", 0);
	}
	
	public static void setReqTimesByPlaceId(Context context, String place_id, int times) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(place_id + "_times", times);
		editor.commit();
	}
	
	public static String getPreloadResource(Context context, String adid) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// The ad id itself is the key, with no suffix, in the same file as the placement and
		// device keys.
		return settings.getString(adid, "");
	}
	
	public static void setPreloadResource(Context context, String adid, String resources) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(adid, resources);
		editor.commit();
	}
	
	public static String getAdResourceByPlaceId(Context context, String place_id) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// Returns "" when the placement has no stored resource.
		return settings.getString(place_id + "_res", "");
	}
	
	public static void setAdResourceByPlaceId(Context context, String place_id, String resources) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(place_id + "_res", resources);
		editor.commit();
	}
	
	public static String getMobileRandImei(Context context) {
		// Opened with MODE_PRIVATE instead of getConMode, so this read does not request the
		// multi-process reload that the other accessors of ad_preferences use.
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, Context.MODE_PRIVATE);
		return settings.getString("madphoneimei", "");
	}
	
	public static void setMobileRandImei(Context context, String phoneImei) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("madphoneimei", phoneImei);
		editor.commit();
	}
	
	public static String getMxCustomImei(Context context) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		// Separate from madphoneimei: this value is stored under its own key, mx_custom_imei_x,
		// and is opened with getConMode.
		return settings.getString("mx_custom_imei_x", "");
	}
	
	public static void setMxCustomImei(Context context, String mxCustomImei) {
		SharedPreferences settings = context.getSharedPreferences(AD_PREFERENCES, getConMode());
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("mx_custom_imei_x", mxCustomImei);
		editor.commit();
	}


	public static void setMacString(Context context,String macString){
		// Chained form of the same synchronous commit the other setters use.
		context.getSharedPreferences(AD_PREFERENCES, getConMode()).edit().putString("device_mac",macString).commit();
	}
	public static String getMacString(Context context){
	   return context.getSharedPreferences(AD_PREFERENCES,getConMode()).getString("device_mac","");
	}

	/**
	 * 金刚管家开机广告图片链接
	 * 
	 * @param context
	 * @return
	 */
	public static String getManagerStartPicUrl(Context context) {
		// manager_start holds both the startup picture URL and its startpicurl_isad flag.
		SharedPreferences settings = context.getSharedPreferences(
				"manager_start", getConMode());
		return settings.getString("startpicurl", "");
	}

	public static void setManagerStartPicUrl(Context context, String url) {
		SharedPreferences settings = context.getSharedPreferences(
				"manager_start", getConMode());
		settings.edit().putString("startpicurl", url).commit();
	}

	/**
	 *  金刚锁屏超链接
	 * @param context
	 * @param url
     */
	public static void setAdUrlLink(Context context, String url) {
		SharedPreferences settings = context.getSharedPreferences(
				"manager_ad_url", getConMode());
		settings.edit().putString("adlink", url).commit();
	}

	public static String getAdUrlLink(Context context) {
		SharedPreferences settings = context.getSharedPreferences("manager_ad_url", getConMode());
		// The default here is the string "0", not "" as in the other string getters, so an unset
		// link reads as "0".
		return settings.getString("adlink","0");
	}

	/**
	 * 判断用户是否有关掉启动页广告
	 * 
	 * @param context
	 * @return
	 */
	public static int getManagerStartIsAd(Context context) {
		SharedPreferences settings = context.getSharedPreferences(
				"manager_start", getConMode());
		// Returns 0 when the flag has never been set.
		return settings.getInt("startpicurl_isad", 0);
	}

	public static void setManagerStartIsAd(Context context, int isAd) {
		SharedPreferences settings = context.getSharedPreferences(
				"manager_start", getConMode());
		settings.edit().putInt("startpicurl_isad", isAd).commit();
	}
}
