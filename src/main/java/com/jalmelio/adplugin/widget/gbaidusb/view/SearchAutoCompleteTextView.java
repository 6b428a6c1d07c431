/*
 * Autocomplete search field whose suggestion drop-down is sized to the full display width and
 * height at construction. The width and height overrides only pass through to the base class. The
 * two shorter constructors chain to the three-argument one with the platform's default
 * autoCompleteTextView style.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.jalmelio.adplugin.util.MxPluginUtils;

public class SearchAutoCompleteTextView extends AutoCompleteTextView {
	
	@SuppressWarnings("unused")
	private static final String TAG = SearchAutoCompleteTextView.class.getName();
	
	public SearchAutoCompleteTextView(Context context) {
		this(context,null);
	}
	
	public SearchAutoCompleteTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
	}
	
	public SearchAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		// The size comes from the display, not from this view's bounds, so it is fixed when the
		// view is created and does not follow later size changes.
		int width = MxPluginUtils.getDisplayWidth(context);
		int height = MxPluginUtils.getDisplayHeight(context);
		
		setDropDownWidth(width);
		setDropDownHeight(height);
	}
	
	@Override
	public void setDropDownWidth(int width) {
		super.setDropDownWidth(width);
	}
	
	@Override
	public void setDropDownHeight(int height) {
		super.setDropDownHeight(height);
	}
}
