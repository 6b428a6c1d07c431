/*
 * Shows a module's beans as a swipeable rolling banner with a page indicator. The constructor
 * inflates the layout once and builds a RollingBannerAdapter bound to the banner and indicator.
 * Each refreshHolder call runs the base refresh, then sizes the banner from mLabel. It then wires
 * adapter and indicator, passes mDatas to the adapter and returns groupRoot with the banner as its
 * only child. showAd does nothing.
 */
package com.jalmelio.adplugin.module.holder.rollingbanner;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.adplugin.view.RollingBanner;
import com.jalmelio.adplugin.view.RollingBannerIndicator;
import com.jalmelio.common.green.ModuleBase;

public class RollingBannerHolder extends BaseHolder {
	RollingBannerAdapter mAdapter;	
	RollingBanner rollingBanner;
	RollingBannerIndicator mIndicator;
	int mImgHeight =0;
	int mImgWidth = 0;
	
	public RollingBannerHolder(Context c) {
		super(c);
		initView();
	}
	
	@Override
	public void showAd()
	{
	}
	
	private void initView(){
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_rollingbanner_trans_theme, null);
		
		rollingBanner = (RollingBanner) mRoot.findViewById(R.id.rolling_banner);
		mIndicator = (RollingBannerIndicator) mRoot.findViewById(R.id.banner_indicator);
		mAdapter = new RollingBannerAdapter(mContext, rollingBanner, mIndicator);
	}

	@Override
	public Object refreshHolder(ModuleBase module 
			) {
		
		// Runs before mLabel and mDatas are read below.
		super.refreshHolder(module);
			
		//根据Label调整布局的宽高
		adjustImgDimen(mLabel);
				
		mAdapter.setLabel(mLabel);
		rollingBanner.setAdapter(mAdapter);
		mIndicator.setViewPager(rollingBanner);
		mAdapter.updateBannerData(mDatas);
		
		// A single item shows no indicator and cannot roll or be swiped; a later refresh with more
		// items turns them back on.
		boolean several = mDatas.size() != 1;
		mIndicator.setVisibility(several ? View.VISIBLE : View.GONE);
		rollingBanner.enableAutoRolling(several);
		rollingBanner.enableScroll(several);
		
		// Clearing first keeps one child across repeated refreshes; adding mRoot while it still
		// sat in groupRoot would throw, since a view can have only one parent.
		groupRoot.removeAllViews();
		groupRoot.addView(mRoot);
		
		return groupRoot;
	}

	/**
	 * The dp-to-px rule matches BannerItem, but the fallback height here is screen width over 1.9,
	 * so 1080 px gives 568. Any positive width is applied.
	 */
	private void adjustImgDimen(LabelData label)
	{						
		//根据服务端返回的dp高度*density得到px高度去设置轮播视图
		mImgHeight = (int) ((label.getHeight()) * Resources.getSystem().getDisplayMetrics().density);
		mImgWidth = (int) ((label.getWidth()) * Resources.getSystem().getDisplayMetrics().density);
		
		if(mImgHeight < 10){
			mImgHeight = (int)(Resources.getSystem().getDisplayMetrics().widthPixels / 1.9f);
		}
		
		rollingBanner.getLayoutParams().height = mImgHeight;
		
		if(mImgWidth > 0){
			rollingBanner.getLayoutParams().width = mImgWidth;
		}
		
		rollingBanner.requestLayout();
	}
	
}
