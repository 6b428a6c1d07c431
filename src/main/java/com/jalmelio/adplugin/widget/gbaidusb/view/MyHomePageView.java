/*
 * Plain RelativeLayout subclass with no added behaviour; the three constructors let it be built
 * from code or inflated from XML with or without a style.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyHomePageView extends RelativeLayout {
	public MyHomePageView(Context context) {
		super(context);
	}
	public MyHomePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public MyHomePageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
