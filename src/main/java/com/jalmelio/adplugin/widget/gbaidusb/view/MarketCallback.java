package com.jalmelio.adplugin.widget.gbaidusb.view;

import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.util.MxParserUtils;
import com.jalmelio.base.net.RequestCallback;

/**
 * 搜索引擎联想词的结果：有词时作为 search_referral 加到联想页，没有词时删掉该行
 */
public class MarketCallback implements RequestCallback {
	private SearchPageView page;

	public MarketCallback(SearchPageView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(String result) {
		InfosBeans referrals = MxParserUtils.getHomeDownLoadUrl(result);
		page.addResult(referrals.searchReferral.isEmpty() ? null : referrals.searchReferral, "search_referral");
	}

	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
	}
}
