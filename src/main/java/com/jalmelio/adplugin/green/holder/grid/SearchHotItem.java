/*
 * Binds one grid cell that shows a search phrase with an optional hot badge. initView inflates the
 * layout and caches the title and badge views. setData returns early while mRoot is null, so it
 * must come after initView; it then fills the text, toggles the badge, routes clicks to
 * Utils.clickAd and reports the view through onExposured.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;

public class SearchHotItem implements GridItem {

	View mRoot;
	Context mContext;
	TextView mTitle;
	ImageView mHotTag;

	public SearchHotItem(Context cont) {
		mContext = cont;
	}

	@Override
	public View initView() {
		mRoot = LayoutInflater.from(mContext).inflate(R.layout.p_search_hot_item, null);

		mTitle = (TextView) mRoot.findViewById(R.id.search_hot_title);
		mHotTag = (ImageView) mRoot.findViewById(R.id.search_hot_tag);

		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean bean, Params param) {
		if (bean == null)
			return;

		if (mContext == null || mRoot == null)
			return;

		mTitle.setText(bean.getDesc());

		// GONE rather than INVISIBLE, so a cell without the badge does not keep empty space for
		// it.
		if (bean.isHot()) {
			mHotTag.setVisibility(View.VISIBLE);
		} else {
			mHotTag.setVisibility(View.GONE);
		}

		// Each call sets a new listener in place of the old one, so a reused cell always clicks
		// through with the bean it was last bound to.
		mRoot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean != null) {
					Utils.clickAd(mContext, bean, v, "");
				}
			}
		});
		bean.onExposured(mRoot);
	}
}
