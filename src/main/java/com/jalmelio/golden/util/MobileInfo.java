package com.jalmelio.golden.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Random;

/**
 * 设备信息。All methods are static and never throw: a value the system withholds (no permission,
 * no SIM, no location) comes back as "" or the stated default.
 */
public class MobileInfo {

	/**
	 * 当前网络类型，getValue 为上报用的数字
	 */
	public enum NetStatus {
		noNetStatus(0), wifiNetStatus(1), twoGNetStatus(2), threeGNetStatus(3), fourNetStatus(4);

		private final int value;

		NetStatus(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public static String getAid(Context context) {
		try {
			String aid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			return aid == null ? "" : aid;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 已安装应用的版本号，未安装时为 0
	 */
	public static int getApkVersion(Context context, String pkg) {
		try {
			return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 宿主自身的版本号
	 */
	public static int getApkVersion(Context context) {
		return getApkVersion(context, context.getPackageName());
	}

	/**
	 * 经纬度 "lng,lat"，无定位时为 ""
	 */
	public static String getBaiduLocation(Context context) {
		Location location = getLocation(context);
		return location == null ? "" : location.getLongitude() + "," + location.getLatitude();
	}

	public static String getLongitude(Context context) {
		Location location = getLocation(context);
		return location == null ? "" : String.valueOf(location.getLongitude());
	}

	public static String getLatitude(Context context) {
		Location location = getLocation(context);
		return location == null ? "" : String.valueOf(location.getLatitude());
	}

	@SuppressLint("MissingPermission")
	private static Location getLocation(Context context) {
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			for (String provider : lm.getProviders(true)) {
				Location location = lm.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 运营商编号 (MCC+MNC，如 46000)
	 */
	public static String getCarrier(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm.getSimOperator();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 网络状态：wifi、2G、3G、4G，无网络时为 ""
	 */
	public static String getConnStatus(Context context) {
		switch (getCurNetWorkForWifiOrG(context)) {
		case wifiNetStatus:
			return "wifi";
		case twoGNetStatus:
			return "2G";
		case threeGNetStatus:
			return "3G";
		case fourNetStatus:
			return "4G";
		default:
			return "";
		}
	}

	/**
	 * A mobile network of an unknown generation counts as 4G.
	 */
	public static NetStatus getCurNetWorkForWifiOrG(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			return NetStatus.noNetStatus;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetStatus.wifiNetStatus;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return NetStatus.twoGNetStatus;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return NetStatus.threeGNetStatus;
		default:
			return NetStatus.fourNetStatus;
		}
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean hasNetworkConnection(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	public static boolean hasWifi(Context context) {
		return getCurNetWorkForWifiOrG(context) == NetStatus.wifiNetStatus;
	}

	/**
	 * 设备 IMEI，系统不给时为 ""
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getDefaultImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 设备 IMEI；拿不到时用一次生成、保存在 "madphoneimei" 中的随机号，所以同一设备上不变
	 */
	public static String getMobileIMEI(Context context) {
		String imei = getDefaultImei(context);
		if (TextUtils.isEmpty(imei)) {
			imei = AdSharedPreference.getMobileRandImei(context);
			if (TextUtils.isEmpty(imei)) {
				imei = "rrand" + (100000000000000L + (long) (new Random().nextDouble() * 100000000000000L));
				AdSharedPreference.setMobileRandImei(context, imei);
			}
		}
		return imei;
	}

	/**
	 * wifi MAC 地址，首次取到后存在 "device_mac" 中
	 */
	@SuppressLint("HardwareIds")
	public static String getDeviceMac(Context context) {
		String mac = AdSharedPreference.getMacString(context);
		if (TextUtils.isEmpty(mac)) {
			try {
				WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
				mac = wifi.getConnectionInfo().getMacAddress();
				if (!TextUtils.isEmpty(mac)) {
					AdSharedPreference.setMacString(context, mac);
				}
			} catch (Exception e) {
			}
		}
		return mac == null ? "" : mac;
	}

	/**
	 * 本机第一个非回环 IPv4 地址
	 */
	public static String getIp(Context context) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * 插件的 UA。It has no spaces, because callers put it into URLs as is (&ua=, &useragent=) as
	 * well as into the user-agent header.
	 */
	public static String getPluginUserAgent(Context context) {
		return "mxplugin/" + AdsUtils.getPluginVersionCode(0) + "(Android_"
				+ AdsUtils.setReplace(Build.VERSION.RELEASE) + ";" + AdsUtils.getEncodeStr(Build.MODEL) + ")";
	}

	/**
	 * 设备参数，"&k=v..." 形式，接在已有 query 的地址后面
	 */
	public static String getUrlParam(Context context) {
		return AdsUtils.getMxResourceParam(context);
	}
}
