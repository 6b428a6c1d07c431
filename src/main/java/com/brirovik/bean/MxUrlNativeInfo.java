/*
 * URL ad whose url field serves as both the click target and the encoded reported URL.
 */
package com.brirovik.bean;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdsUtils;

public class MxUrlNativeInfo extends MxNativeInfo {

	public String url = "";

	@Override
	public String getTargetUrl() {
		return url;
	}

	@Override
	public String getReportUrl() {
		return AdsUtils.getEncodeStr(url);
	}

	@Override
	public String getReportName() {
		// Builds "subtype|imgurl|url" with subtype defaulting to "url", e.g. empty subtype, imgurl
		// "a.png" and empty url give "url|a.png|".
		return (TextUtils.isEmpty(subtype) ? "url" : subtype) + "|" + imgurl
				+ "|" + (TextUtils.isEmpty(url) ? "" : url);
	}

	@Override
	public String getGreenType() {
		return "url";
	}

}
