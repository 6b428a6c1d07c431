/*
 * Renders one hot-search entry. initView inflates a plugin layout by name and caches its title and
 * hot-tag views. setData then fills them from a bean, sets a click handler that reports the ad
 * click, and reports exposure. initView must run first; otherwise setData returns without binding
 * anything.
 */
package com.jalmelio.adplugin.green.holder.grid;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.qihoo360.replugin.RePlugin;

public class SearchHotGreenItem implements GridItem
{
	private View mRoot;
	private TextView mTitle;
	private ImageView mHotTag;
	
	private Context mContext;
	public SearchHotGreenItem(Context context){
		mContext = context;
	}
	
	@Override
	public View initView() {
		mRoot = RePlugin.fetchViewByLayoutName("mxplugin", "m_search_hot_item_trans_theme",null);
		mTitle = (TextView)mRoot.findViewById(R.id.search_hot_title);
		mHotTag= (ImageView)mRoot.findViewById(R.id.search_hot_tag);
		
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean bean, Params param)
			throws Exception {
		// A null mRoot means initView has not run, so the cached child views are unset as well.
		if(bean == null || mContext == null || mRoot == null){
			return;
		}
		AdsUtils.eLog("greenhot", "set data===>" +bean.id+" pos id===>"+bean.posTag+" data source===>"+bean.dataSource+" type==>"+bean.type, mContext);
		mTitle.setText(bean.getDesc());
		// GONE takes the tag out of layout, unlike INVISIBLE, so entries that are not hot reserve
		// no space for it.
		if(bean.isHot())
			mHotTag.setVisibility(View.VISIBLE);
		else
			mHotTag.setVisibility(View.GONE);
		
		// Each bind sets a new listener, which replaces the previous one, so a reused view clicks
		// through to the latest bean.
		mRoot.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(null != bean) {
				    Utils.clickAd(mContext, bean, v, "");
				}
			}
		});
	    // Exposure is reported against the root view on every bind.
	    bean.onExposured(mRoot);
		
	}

}
