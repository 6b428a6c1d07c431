/*
 * Gathers a device and app profile once, into a lazily created singleton. It then hands that
 * profile out either as Gson JSON passed through AdsUtils.getEncodeStr or as query-string
 * fragments that each start with "&". Field initializers read Build values before the constructor
 * body runs, so getEncodeInfo encodes model and mfr once, after they are set. The constructor also
 * caches conn and city, but getNormalParam and getSimpleParam query connection and location again
 * on every call.
 */
package com.jalmelio.golden.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;

public class MobileInformation {
	public static final String TAG = MobileInformation.class.getName();
	String androidID;
	String ver = "";
	int versionCode = 0;
	String model = Build.MODEL;
	/**
	 * setReplace strips every space, so a release of "4.4 W" is stored as "4.4W".
	 */
	String release = setReplace(Build.VERSION.RELEASE);
	String mfr  = Build.MANUFACTURER;
	String apilevel = String.valueOf(Build.VERSION.SDK_INT);
	String imsi = "none1103";
	String imei = "";
	String mac = "";
	String dpi = "";
	String curhome = "";
	String child ="";
	String density = "";
	String conn = "";
	String ua = "";
	String pkg = "";
	String carrier = "";
	String city = "";
	String pluginVersion = "";
	
	/**
	 * The first caller's Context builds the profile; Contexts passed to getInstance later do not
	 * rebuild it.
	 */
	private static MobileInformation sMe = null;
	

	
	private MobileInformation(Context context){		
		getVersionNameAndCode(context);
		// Runs only here, once per instance, so model and mfr are encoded exactly once.
		getEncodeInfo();			
		getImsiAndImeiAndUniquelyCode(context);
		curhome = getCurHome(context);
		// Overwrites the ver and versionCode already set by getVersionNameAndCode, and also fills
		// pkg.
		getAppInfo(context);
		child = AdsUtils.getLauncherChannel(context);
		getDpi();
		getAndroidId(context);
		// Unlike dpi, which holds the pixel size, this is the numeric density class, such as
		// "480".
		density = String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi);
		conn = MobileInfo.getConnStatus(context);
		ua = MobileInfo.getPluginUserAgent(context);
		carrier = MobileInfo.getCarrier(context);
		// Concatenating with "" turns the plugin version code for argument 0 into a string.
		pluginVersion = "" + AdsUtils.getPluginVersionCode(0);
		city = MobileInfo.getBaiduLocation(context);
	}
	
	
	public static MobileInformation getInstance(Context context)
	{
		if(sMe == null){
			sMe = new MobileInformation(context);
		}
		return sMe;

	}
	
	
	private void getVersionNameAndCode(Context context)
	{
		PackageInfo packageInfo;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			ver = packageInfo.versionName;			
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	

	}	
	
	private void getEncodeInfo()
	{
		model = AdsUtils.getEncodeStr(model);
		mfr = AdsUtils.getEncodeStr(mfr);
	}
	
	private void getImsiAndImeiAndUniquelyCode(Context context){
		
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE); 
		mac = MobileInfo.getDeviceMac(context);
		// Fallback codes: none1103 = empty, none1101 = no permission, none1102 = other failure
		try {
			imsi = mTelephonyMgr.getSubscriberId();
			// A null or empty subscriber id falls back to the same code imsi is initialized with.
			if(imsi == null || imsi.equals(""))
				imsi = "none1103";
		}catch(SecurityException s){
			imsi = "none1101";
		}catch(Exception e){
			imsi = "none1102";
		}
		imei = MobileInfo.getMobileIMEI(context);

	}
	
	public static String getCurHome(Context context) {
		String cur = null;
		try 
		{			
			 // The default package is returned both when the key is absent and, through the catch,
			 // when the read throws.
			 cur = context.getSharedPreferences("jalmelio_theme_config",
					Context.MODE_WORLD_READABLE).getString(
					"current_home_package_name", "com.android.adwlauncher");
		} catch (Exception e) {
			e.printStackTrace();
			cur = "com.android.adwlauncher";
		}
		return cur;
	}	
	
	private void getDpi()
	{
		int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;	
		// For example, 1080 by 1920 pixels gives "1080X1920", taken from the system display
		// metrics.
		dpi = String.valueOf(screenWidth) + "X" + String.valueOf(screenHeight);		
	}	
	
	private void getAndroidId(Context context)
	{
		androidID = MobileInfo.getAid(context);
	}
	
	private void getAppInfo(Context mContext) {
		try {
		
			PackageManager packageManager = mContext.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
			ver = packageInfo.versionName;			
			versionCode = packageInfo.versionCode;
			pkg = packageInfo.packageName;
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	@Override
	public String toString() {

		Gson gson = new Gson();
		// Gson leaves out static fields such as TAG and sMe by default, so only the profile fields
		// are serialized before encoding.
		String moblieInformation = gson.toJson(this);
		moblieInformation = AdsUtils.getEncodeStr(moblieInformation);		
		return moblieInformation;
	}
	
	public String toBaseUrl()
	{
		// Each key begins with "&", so the result is meant to be appended to an existing query
		// string; values go in as stored.
		String baseUrl = "&ver=" + ver + 
				 			"&vcode=" + versionCode +
				 			"&model=" + model + 
		 					"&release=" + release + 
		 					"&manufacturer=" + mfr + 
		 					"&imsi=" + imsi +
		 					"&imei=" + imei +
		 					"&mac=" + mac +
		 					"&dpi=" + dpi +
		 					"&curhome=" + curhome +
		 					"&androidID=" + androidID + 
		 					"&apilevel="  + apilevel +
		 					"&child=" + child;
		return baseUrl;
	
	}
	
	public String getNormalParam(Context context){
		
		StringBuffer paramBuffer = new StringBuffer();
		paramBuffer.append("&model=").append(model).append("&dpi=")
		.append(dpi).append("&ver=").append(ver)
		.append("&vcode=").append(versionCode)
		.append("&child=").append(child)
		.append("&release=").append(release)
		.append("&conn=").append(MobileInfo.getConnStatus(context))
		.append("&carrier=").append(carrier)
		.append("&androidID=").append(androidID)
		.append("&imei=").append(imei)
		.append("&mac=").append(mac)
		.append("&vendor=").append(mfr)
		.append("&ua=").append(ua)
		.append("&loc=").append(MobileInfo.getBaiduLocation(context));
		return paramBuffer.toString();
		
	}
	
	/**
	 * A shorter variant of getNormalParam without dpi, conn, carrier, mac and ua; location is
	 * still fetched per call.
	 */
	public String getSimpleParam(Context context)
	{
		StringBuffer paramBuffer = new StringBuffer();
		paramBuffer.append("&model=").append(model)
		.append("&release=").append(release)
		.append("&vendor=").append(mfr)
		.append("&ver=").append(ver)
		.append("&vcode=").append(versionCode)
		.append("&child=").append(child)
		.append("&androidID=").append(androidID)
		.append("&imei=").append(imei)
		.append("&loc=").append(MobileInfo.getBaiduLocation(context));
		return paramBuffer.toString();
	}
	
	private String setReplace(String str){
		String str_replace = str.replace(" ", "");
		return str_replace;
	}
	
}
