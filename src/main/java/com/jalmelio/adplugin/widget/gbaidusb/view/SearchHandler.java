package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalmelio.adplugin.util.MxPluginUtils;

/**
 * 主线程上的搜索框和联想页消息。
 * 搜索框：0 = 输入停顿后的关键字，打开联想页；1 = 弹出输入法。
 * 联想页：1 = 本机应用结果；2 = 联系人结果。
 */
public class SearchHandler extends Handler {
	private SearchBar bar;
	private SearchPageView page;

	public SearchHandler(SearchBar bar) {
		super(Looper.getMainLooper());
		this.bar = bar;
	}

	public SearchHandler(SearchPageView page) {
		super(Looper.getMainLooper());
		this.page = page;
	}

	@Override
	public void handleMessage(Message msg) {
		if (bar != null) {
			switch (msg.what) {
			case 0:
				bar.showSearchPage((String) msg.obj, 2);
				break;
			case 1:
				bar.inputEdit.requestFocus();
				MxPluginUtils.showInputMethod(bar.activity, bar.inputEdit);
				break;
			}
		} else {
			switch (msg.what) {
			case 1:
				page.addResult(msg.obj, "local_app");
				break;
			case 2:
				page.addResult(msg.obj, "contacts");
				break;
			}
		}
	}
}
