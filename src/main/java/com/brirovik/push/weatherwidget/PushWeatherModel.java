/*
 * Weather widget model of type "weather", filled by WeatherWidgetParser, which sets appId only for
 * mini-program entries. Its getters expose image, logo, app ID and jump package, and clicks use
 * the inherited handling.
 */
package com.brirovik.push.weatherwidget;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

public class PushWeatherModel extends MxIntentNativeInfo {
	public String appPath = "";
	public String appId = "";

	@Override
	public String getGreenImg() {
		return imgurl;
	}

	@Override
	public String getGreenIcon() {
		return logourl;
	}

	@Override
	public String getGreenType() {
		return "weather";
	}

	@Override
	public void onClicked(View view) throws Throwable {
		super.onClicked(view);
	}

	@Override
	public String getAppId() {
		return appId;
	}

	@Override
	public String getGreenPackage() {
		return jumpPackage;
	}
}
