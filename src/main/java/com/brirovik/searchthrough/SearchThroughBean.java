/*
 * Holds one parsed search-through item and turns user interaction into reports. The parser fills
 * the public fields. setClickPosition should be called before a click is handled, so that
 * targetUrl and the click report carry the right position. onExposured reports only the first
 * exposure, guarded by isExposured, while onClicked reports every click. Each report is an agent
 * log plus requests to the item's third-party tracking URLs.
 */
package com.brirovik.searchthrough;

import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class SearchThroughBean extends BaseBean {
	
	public int itemtype;
	public String title, desc;
	public String icon;
	public String tag;
	public String packageName;
	public String btnText;
	
	public String detailUrl, btnUrl;
	
	public List<String> exp_tracking;
	public List<String> cli_tracking;
	
	public String commercial;
	
	public String source;
	
	/**
	 * Empty until the parser sets it to the ad place id, which both reports send as product.
	 */
	public String mPlaceId = "";
	public String mClickPosition = "";
	/**
	 * Empty until setClickPosition chooses detailUrl or btnUrl.
	 */
	public String targetUrl = "";
	
	/**
	 * Set after the first exposure, so repeated onExposured calls send nothing more.
	 */
	public boolean isExposured = false;
	
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDesc() {
		return desc;
	}

	@Override
	public String getIconUrl() {
		return icon;
	}
	
	@Override
	public String getTargetUrl() {
		return targetUrl;
	}
	
	@Override
	public String getJumpType() {
		return "nothing";
	}
	
	@Override
	public String getGreenType() {
		return "searchdownload";
	}
	
	@Override
	public String getGreenPackage() {
		return packageName;
	}
	
	public String getTag() {
		return tag;
	}
	
	public String getBtnText() {
		return btnText;
	}
	
	public void setClickPosition(String clickPosition) {
		mClickPosition = clickPosition;
		
		// For example, "button" makes targetUrl equal btnUrl. Any other value, including null,
		// still lands in mClickPosition but leaves targetUrl as it was.
		if ("detail".equals(mClickPosition)) {
			targetUrl = detailUrl;
		} else if ("button".equals(mClickPosition)) {
			targetUrl = btnUrl;
		}
	}

	@Override
	public void onExposured(View clickView) {
		super.onExposured(clickView);
		
		if (!isExposured) {
			LinkedHashMap<String, String> logmap = new LinkedHashMap<String, String>();
			logmap.put("product", mPlaceId);
			logmap.put("source", source);
			logmap.put("isAD", commercial);
			ReportUtils.sendReportByAgent("Search_Recommend_ContentShow_JXX", logmap);
			
			// Each non-empty URL in exp_tracking gets its own background GET; a null list sends
			// nothing.
			ThirdPartyReportUtils.requestThirdParytReportUrl(clickView.getContext(), exp_tracking);
			isExposured = true;
		}
	}

	@Override
	public void onClicked(View clickView) throws Throwable {
		super.onClicked(clickView);
		
		LinkedHashMap<String, String> logmap = new LinkedHashMap<String, String>();
		logmap.put("product", mPlaceId);
		logmap.put("source", source);
		logmap.put("clickposition", mClickPosition);
		logmap.put("isAD", commercial);
		ReportUtils.sendReportByAgent("Search_Recommend_ContentClick_JXX", logmap);
		
		// Unlike the exposure pings, these are sent on every click, not just the first.
		ThirdPartyReportUtils.requestThirdParytReportUrl(clickView.getContext(), cli_tracking);
	}
}
