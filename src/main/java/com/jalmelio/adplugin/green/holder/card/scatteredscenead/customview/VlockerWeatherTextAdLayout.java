/*
 * Shows a one-line text ad made of an icon, a title ending in a colon, and a scrolling
 * description. The close button hides the whole layout. setViewData passes the caller's click
 * listener only to the title and description.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.view.AlwaysMarqueeTextView;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class VlockerWeatherTextAdLayout extends ScatteredAdBaseLayout {

	private RecyclingImageView mAdTextIcon;
	private TextView mAdTextTitle;
	private AlwaysMarqueeTextView mAdTextDesc;
	private View mAdClose;

	public VlockerWeatherTextAdLayout(Context context) {
		super(context, null);
	}

	public VlockerWeatherTextAdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	public void initView() {
		mAdTextIcon = (RecyclingImageView) findViewById(R.id.weather_ad_text_icon);
		mAdTextTitle = (TextView) findViewById(R.id.weather_ad_text_title);
		mAdTextDesc = (AlwaysMarqueeTextView) findViewById(R.id.weather_ad_text_desc);
		mAdClose = findViewById(R.id.weather_ad_text_close);
		// Closing only hides this view; the bound data stays in place.
		mAdClose.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void setViewData(BaseBean baseBean, OnClickListener onClick) {
		mAdTextIcon.setImageUrl(baseBean.getIconUrl());
		// A title "Sale" becomes "Sale:", while an empty or null title gives "" so no stray colon
		// appears.
		String text = TextUtils.isEmpty(baseBean.getTitle())?"": baseBean.getTitle()+":";
		mAdTextTitle.setText(text);
		// Only the title and description forward clicks; the icon has no listener here.
		mAdTextTitle.setOnClickListener(onClick);
		mAdTextDesc.setText(baseBean.getDesc());
		mAdTextDesc.setOnClickListener(onClick);
	}

}
