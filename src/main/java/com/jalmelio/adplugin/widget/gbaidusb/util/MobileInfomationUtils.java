package com.jalmelio.adplugin.widget.gbaidusb.util;

import android.content.Context;

import com.brirovik.app.RequestAppParam;
import com.jalmelio.golden.reportmanger.MobileInformation;

/**
 * 请求参数：手机信息和百度应用接口所需的设备参数，均以 "&" 开头，拼在已带查询串的地址后面
 */
public class MobileInfomationUtils {

	public static String getMobileInformation(Context context) {
		return "&mobileInfo=" + MobileInformation.getInstance(context).toString();
	}

	public static String getMobileInfosForBaiduSearchApp(Context context, String word) {
		return RequestAppParam.getBaiduApps(context, word);
	}

	public static String getDetailApReportStr(Context context) {
		return RequestAppParam.getBaiduReportParam(context);
	}

	/**
	 * 版本、IMEI 等设备参数
	 */
	public static String getPhoneImeiAndversionCodeMethod(Context context) {
		return MobileInformation.getInstance(context).toBaseUrl();
	}
}
