/*
 * Hands a splash request to the Baidu or GDT helper after casting the generic ad bean to that
 * network's native info type.
 */
package com.brirovik.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.bdlibrary.BdHelper;
import com.jalmelio.gdlibrary.GdHelper;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.SplashActionListener;

public class SplashHelper {

	public static void loadBdSplash(Activity activity, BaseBean object, ViewGroup viewGroup, SplashActionListener listener) {
		// The caller must pass the matching bean type; any other bean throws ClassCastException
		// here and in loadGdSplash.
		BaiduNativeInfo bd = (BaiduNativeInfo) object;
		BdHelper.loadBaiduSplash(activity, bd, viewGroup, listener);
	}

	public static void loadGdSplash(Activity activity, BaseBean object, ViewGroup viewGroup, SplashActionListener listener) {
		GdtNativeInfo gd = (GdtNativeInfo) object;
		GdHelper.loadGdtSplash(activity, gd, viewGroup, listener);
	}

}
