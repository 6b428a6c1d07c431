package com.jalmelio.adplugin.widget.gbaidusb.view;

import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.util.MxParserUtils;
import com.jalmelio.base.net.RequestCallback;

/**
 * 应用市场搜索（XML）的结果：有应用时作为 search_market 加到联想页，没有时删掉该行
 */
public class AppSearchCallback implements RequestCallback {
	private SearchPageView page;

	public AppSearchCallback(SearchPageView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(String result) {
		InfosBeans apps = MxParserUtils.baiduSearchAppParser(result);
		page.addResult(apps.promotionAppInfos.isEmpty() ? null : apps.promotionAppInfos, "search_market");
	}

	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
	}
}
