package com.jalmelio.adplugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 广告上的文字标签（如销量角标），布局里按 id 取出
 */
public class AdTagView extends TextView {

	public AdTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
