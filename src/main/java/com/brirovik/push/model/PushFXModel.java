/*
 * Push ad model of type "feixin" that exposes its inherited fields through the getters the display
 * and reporting code read. It adds its own app path and app ID, which feed the report URL, report
 * name and app ID getters.
 */
package com.brirovik.push.model;

import android.text.TextUtils;
import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.jalmelio.golden.util.AdsUtils;

/**
 * 推送小飞象样式 
 *
 */

public class PushFXModel extends MxIntentNativeInfo {
	public String appPath = "";
	public String appId = "";
	
	@Override
	public String getGreenTitle() {
		return title;
	}
	
	@Override
	public String getGreenImg() {
		return imgurl;
	}
	
	@Override
	public String getGreenIcon() {
		return logourl;
	}
	
	@Override
	public void onClicked(View view) throws Throwable {
		super.onClicked(view);
	}
	
	@Override
	public String getReportUrl() {
		return AdsUtils.getEncodeStr(appPath);
	}
	
	@Override
	public String getReportName() {
		// An empty subtype falls back to "url" and an empty appPath to an empty last segment, e.g.
		// subtype "", imgurl "a.png", appPath "" gives "url|a.png|".
		return (TextUtils.isEmpty(subtype) ? "url" : subtype) + "|" + imgurl + "|" + (TextUtils.isEmpty(appPath) ? "" : appPath);
	}
	
	@Override
	public String getGreenType() {
		return "feixin";
	}
	
	@Override
	public String getAppId() {
		return appId;
	}
	
	@Override
	public String getGreenPackage() {
		return jumpPackage;
	}
	
	@Override
	public String getGreenDesc() {
		return description;
	}
	
	@Override
	public String getJumpPackage() {
		return jumpPackage;
	}
	
	@Override
	public String getJumpAction() {
		return jumpaction;
	}
	
}
