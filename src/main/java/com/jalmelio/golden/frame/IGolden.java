/*
 * Combines GreenBase and nine IGold interfaces into one item contract. It adds accessors for type,
 * mark, position, hot flag, icon, description, title, covers, images, dialogs, data source, show
 * type and shape, plus click and exposure callbacks, availability checks and report id setters.
 * onClicked may throw any Throwable, so callers must catch or propagate it.
 */
package com.jalmelio.golden.frame;

import android.content.Context;
import android.view.View;

import com.jalmelio.common.green.GreenBase;

import java.util.ArrayList;
import java.util.List;

public interface IGolden extends GreenBase, IGoldApp, IGoldUrl, IGoldEcom, IGoldExt, IGoldIntent, IGoldReport,
		IGoldNews, IGoldXiaozhi,IGoldHtml {
	/**
	 * Only redeclared; BaseBean does not override it, so its instances compare by identity.
	 */
	@Override
	public boolean equals(Object o);

	public String getAdtype();

	public String getAdMark();

	// 获取位置
	public int getPosition();

	// 是否是热门推荐
	public boolean isHot();

	// 获取图标地址
	public String getIconUrl();

	// 获取描述
	public String getDesc();

	// 获取标题
	public String getTitle();
	public List<String> getCovers();
	// 获取主要图片地址
	public String getImgUrl();

	public ArrayList<String> getDialogs();

	public String getDataSource();

	public String getGreenTitle();

	public String getGreenImg();

	public String getGreenIcon();

	// 点击事件
	public void onClicked(View view) throws Throwable;

	// 曝光事件
	public void onExposured(View view);
	public void onExposAnyTime();
	// 获取广告样式
	public String getShowType();

	public NewsParam getFlowParam();
	public boolean isAPP();
	// 预缓存的广告判断是否能用
	public boolean isAdAvailable(Context context);
	public boolean isEnable();
	public void setReportid(String id);
	public void setReportcid(String cid);
	public String getAdShape();
}
