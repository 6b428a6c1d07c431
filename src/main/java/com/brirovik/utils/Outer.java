/*
 * Registers the app with the ApiManager SDK singleton using two fixed app codes, printing and
 * otherwise ignoring any Throwable, including Errors.
 */
package com.brirovik.utils;

import android.content.Context;

import com.jdwx.sdk.ApiManager;

public class Outer {
	private static final String JD_APP_CODE = "YOUR_JD_APP_CODE";
	private static final String WEIXIN_APP_CODE = "YOUR_WEIXIN_APP_CODE";
	
	public static void initJdSdk(Context activity){
		try{
			ApiManager.getInstance().registerApp(activity, WEIXIN_APP_CODE, JD_APP_CODE,true); 
		}catch(Throwable e){
			e.printStackTrace();
		}
		
	}
	
}
