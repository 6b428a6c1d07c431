/*
 * Lists up to five local apps. initView inflates the layout and keeps its container. For each app,
 * refreshView adds one item with an icon looked up by package name, the app title and the app
 * object as its tag. An empty list adds nothing.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.view.View;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.widget.gbaidusb.G_bd_ApplicationInfo;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.view.LocalAppItem;

import java.util.ArrayList;

/**
 * 本地App的容器
 */
public class LocalAppHolder extends BaseHolder<InfosBeans> {

	private LinearLayout rootView;

	public LocalAppHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity, mAdapter);
	}

	@Override
	protected View initView() {
		View view = View.inflate(mActivity,
				R.layout.mx_holder_search_local_app, null);
		rootView = (LinearLayout) view
				.findViewById(R.id.p_holder_local_app_container);
		return view;
	}

	@Override
	protected void refreshView(InfosBeans t) {
		/** 获取应用对象 **/
		ArrayList<G_bd_ApplicationInfo> apps = t.apps;

		// Example: 8 apps give 5 items and 3 apps give 3 items, taken from the start of t.apps in
		// order.
		if (!apps.isEmpty()) {
			/** 要显示几个App **/
			int count = apps.size() > 5 ? 5 : apps.size();
			/** 开始通过for循环的到每一个App对象 **/
			for (int i = 0; i < count; i++) {
				// The app object is set as the container tag below, so whatever handles the item's
				// click can read the app from it.
				G_bd_ApplicationInfo ai = apps.get(i);
				/** 往屏幕上添加View **/
				LocalAppItem item = new LocalAppItem(mActivity);
				/** 设置图标 **/
				item.setRecyImg(ai.getPackageName());
				/** 设置名字 **/
				item.setAppName(ai.getTitle().toString());
				/** 设置标记对象 **/
				item.setContainerTag(ai);

				// Items are appended without clearing the container first.
				rootView.addView(item);
			}
		}

	}

}
