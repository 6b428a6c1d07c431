package com.jalmelio.adplugin.widget.gbaidusb.view;

import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionCacheTagInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionIconAsyncLoader;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 应用图标加载完成：缓存到条目里并显示；没有取到图片时交给图片控件自己按地址加载
 */
public class AppImageCallback implements G_PromotionIconAsyncLoader.ImageCallBack {
	private MarketAppItem item;
	private RecyclingImageView view;
	private String url;

	public AppImageCallback(MarketAppItem item, RecyclingImageView view, String url) {
		this.item = item;
		this.view = view;
		this.url = url;
	}

	@Override
	public void obtainImage(G_PromotionCacheTagInfo info) {
		item.imageCache.put(url, info.getDrawable());
		if (info.getDrawable() != null) {
			view.setImageDrawable(info.getDrawable());
		} else {
			view.setImageUrl(url);
		}
	}
}
