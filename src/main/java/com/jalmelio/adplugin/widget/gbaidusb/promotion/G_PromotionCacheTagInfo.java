package com.jalmelio.adplugin.widget.gbaidusb.promotion;

import android.graphics.drawable.Drawable;

/**
 * 图标地址和加载到的图片（G_PromotionIconAsyncLoader 的请求与结果）
 */
public class G_PromotionCacheTagInfo {
	private String url;
	public Drawable drawable;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Drawable getDrawable() {
		return drawable;
	}
}
