/*
 * Binds one grid cell for a search web service entry. initView inflates the layout and caches the
 * icon and title views. setData does nothing until initView has run; it then loads the icon from
 * the bean's image URL, sets the title, routes clicks to Utils.clickAd and reports exposure with
 * onExposured.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

/**
 * 搜索webserivce item
 *
 */
public class SearchWebServiceItem implements GridItem {

	View mRoot;
	Context mContext;
	RecyclingImageView mIcon;
	TextView mTitle;

	public SearchWebServiceItem(Context cont) {
		mContext = cont;
	}

	@Override
	public View initView() {
		// Inflated with the application context, so the views take the application's theme rather
		// than an activity's.
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.p_search_webservice_item, null);
		mIcon = (RecyclingImageView) mRoot.findViewById(R.id.search_service_icon);
		mTitle = (TextView) mRoot.findViewById(R.id.search_service_title);
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean bean,Params param) {
		if (bean == null)
			return;

		if (mContext == null || mRoot == null)
			return;

		mIcon.setImageUrl(bean.getImgUrl());//设置图片
		mTitle.setText(bean.getTitle());

		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean != null){
					Utils.clickAd(mContext,bean,v,"");
				}
			}
		});
		bean.onExposured(mRoot);
	}

}
