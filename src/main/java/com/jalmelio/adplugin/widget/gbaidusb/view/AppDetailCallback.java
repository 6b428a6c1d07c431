package com.jalmelio.adplugin.widget.gbaidusb.view;

import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.base.net.RequestCallback;

/**
 * 应用详情接口的结果：从中取出下载地址和计费回调地址，然后开始下载
 */
public class AppDetailCallback implements RequestCallback {
	private MarketAppItem item;
	private String url;
	private G_PromotionAppInfo app;

	public AppDetailCallback(MarketAppItem item, String url, G_PromotionAppInfo app) {
		this.item = item;
		this.url = url;
		this.app = app;
	}

	@Override
	public void onSuccess(String result) {
		item.resolveDownloadUrl(url, result, app);
		item.startDownload(app);
	}

	@Override
	public void onFailure(Exception e) {
		e.printStackTrace();
	}
}
