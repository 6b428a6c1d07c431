/*
 * Reads network state through ConnectivityManager and WifiManager. Each method returns an empty
 * string or false on failure and does not throw.
 */
package com.cmcm.newssdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class NetworkUtils {

	/**
	 * 获取网络类型
	 */
	public static String getNetworkType(Context context) {
		String networkType = "";
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		// No active network, or one that is not connected, leaves the result as "".
		if (networkInfo != null && networkInfo.isConnected()) {
			// Mobile subtypes are grouped into "2G", "3G" or "4G". Connection types other than
			// WiFi and mobile give "".
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkType = "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				int subType = networkInfo.getSubtype();
				switch (subType) {
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						networkType = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_UMTS:
						networkType = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						networkType = "4G";
						break;
					// Any subtype not listed above, including newer ones, gives "".
					default:
						networkType = "";
						break;
				}
			} else {
				networkType = "";
			}
		}
		return networkType;
	}

	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				try {
					NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
					// Tests isAvailable, not isConnected, so a network that is available but still
					// connecting counts as usable.
					return (mNetworkInfo != null && mNetworkInfo.isAvailable());
				} catch (Exception e) {
					// 读取失败时视为网络不可用
				}
			}
		}

		return result;
	}

	public static String getMacAddress2(Context context) {
		String result = "";
		try {
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	        final WifiInfo wifiInfo = wifi.getConnectionInfo();
	        result = wifiInfo.getMacAddress();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
	}
}
