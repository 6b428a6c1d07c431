package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 搜索页和联想结果的列表
 */
public class SearchListView extends ListView {
	public SearchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
