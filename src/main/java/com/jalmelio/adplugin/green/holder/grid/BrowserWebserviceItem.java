/*
 * Builds one grid cell that shows a round-cornered icon and a title for an ad item. initView
 * inflates the cell and must run before setData, which binds the data, picks the text color from
 * the scene, wires the click and reports exposure.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig.LoadType;
import com.jalmelio.sdk.imageloader.CacheConfig.ShowType;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 浏览器-网址大全格子
 */
public class BrowserWebserviceItem implements GridItem {
	Context mContext;
	View mRoot;
	RecyclingImageView mIcon;
	TextView mTitle;

	public BrowserWebserviceItem(Context context) {
		this.mContext = context;
	}

	@Override
	public View initView() {
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.p_browser_webservice_item, null);
		mIcon = (RecyclingImageView) mRoot.findViewById(R.id.browser_webservice_icon);
		mTitle = (TextView) mRoot.findViewById(R.id.browser_webservice_text);
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean data, Params param) {
		// Nothing is bound until initView has created the root, and a null item is skipped rather
		// than throwing.
		if (data == null || mContext == null || mRoot == null) {
			return;
		}
		mIcon.setImageUrl(data.getImgUrl(), LoadType.NET, ShowType.ROUND_CORNER);
		mTitle.setText(data.getTitle());

		if (param.getScene() != 13313) {
			mTitle.setTextColor(mContext.getResources().getColor(R.color.browser_day_text));
		} else {
			mTitle.setTextColor(mContext.getResources().getColor(R.color.browser_night_text));
		}

		// A new listener on each bind captures the current item, so a reused cell clicks through
		// to whatever it shows now and passes that item's own posTag.
		mRoot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (data != null) {
					Utils.clickAd(mContext, data, mRoot, data.posTag);
				}

			}
		});
		// Exposure is reported every time the cell is bound, including each time a recycled cell
		// is bound again.
		data.onExposured(mRoot);
	}

}
