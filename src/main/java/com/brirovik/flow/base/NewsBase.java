/*
 * Shared base for news items that adds click reporting and the report URL and name on top of
 * BaseBean. onClicked runs the base handling first, then sends one analytics event unless the
 * repeat-click check or a null view stops it. The report name joins the subtype, image address and
 * target link with pipes.
 */
package com.brirovik.flow.base;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class NewsBase extends BaseBean implements Serializable {

	public NewsBase() {
		super();
	}

	@Override
	public void onExposured(View mJustClickView) {
		super.onExposured(mJustClickView);
	}

	/**
	 * Reports a click only when AdsUtils.isRepeatClick() is false and a view was given.
	 */
	@Override
	public void onClicked(View mJustClickView)
			throws Throwable {
		super.onClicked(mJustClickView);
		if(!AdsUtils.isRepeatClick()){
			if (mJustClickView == null)
				return;

			LinkedHashMap<String, String> itemInfo = new LinkedHashMap<String, String>();
			itemInfo.put("product", posTag);
			// A null or empty channel name is sent as an empty string, while product and source
			// are put unchanged, even if null.
			itemInfo.put("which", TextUtils.isEmpty(channelName) ? "" : channelName );
			itemInfo.put("sourse", dataSource);
			ReportUtils.sendReportByAgent("Informationflow_News_Click_LZS", itemInfo);
		}
	}


	@Override
	public String getReportUrl() {
		return AdsUtils.getEncodeStr(getTargetUrl());
	}


	@Override
	public String getReportName() {
		// Example: empty subtype, image "a.png" and no target give "url|a.png|"; a null image
		// address is concatenated as the text "null".
		return (TextUtils.isEmpty(subtype) ? "url" : subtype) + "|"
				+ getImgUrl() + "|" + (TextUtils.isEmpty(getTargetUrl())?"":getTargetUrl());
	}

}
