/*
 * Chooses between test and production endpoints for the app search and log push requests, based on
 * AdConstant.getDebugSign. The Baidu detail URL is fixed and does not follow that flag.
 */
package com.brirovik.app;

import android.content.Context;

import com.jalmelio.golden.util.AdConstant;

public class EngineAppConstants {
	/**
	 * app接口地址，正式版地址，测试版地址
	 */
	private static final String JALMELIO_SEARCH_APP_DATA = "http://app.appstore.example/api.php?do=Search.Info";
	private static final String JALMELIO_SEARCH_APP_DATA_TEST = "http://app.test.appstore.example/api.php?do=Search.Info";

	private static final String JALMELIO_SEARCH_APP_REPORT = "http://app.appstore.example/api.php?do=Log.Push";
	private static final String JALMELIO_SEARCH_APP_REPORT_TEST = "http://app.test.appstore.example/api.php?do=Log.Push";

	public static final String BAIDU_DOWNLOAD_URL_SOURCE="http://m.baidu.com/api?action=appdetail";

	public static String getSearchAppUrl(Context context){
		// Checked on each call, so a change to the debug sign takes effect on the next request.
		return AdConstant.getDebugSign(context)?JALMELIO_SEARCH_APP_DATA_TEST: JALMELIO_SEARCH_APP_DATA;
	}
	public static String getSearchAppPushUrl(Context context){
		return AdConstant.getDebugSign(context) ? JALMELIO_SEARCH_APP_REPORT_TEST : JALMELIO_SEARCH_APP_REPORT;
	}
}
