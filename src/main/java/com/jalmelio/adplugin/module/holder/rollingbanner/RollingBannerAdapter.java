/*
 * Supplies pages to a looping banner pager. It reports Integer.MAX_VALUE pages and maps each
 * position to a data item by taking the position modulo the list size. updateBannerData replaces
 * the items, updates the indicator count and, on first load, moves the pager to the middle of the
 * range. Page views are recycled through a pool, and selected pages report an exposure.
 */
package com.jalmelio.adplugin.module.holder.rollingbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.view.RollingBanner;
import com.jalmelio.adplugin.view.RollingBannerIndicator;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RollingBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{

	Context mContext ;
	View mRoot;
	List<BaseBean> mInfos = new ArrayList<>();

	/**
	 * Pool of detached page views: destroyItem adds to it and instantiateItem takes its first
	 * entry.
	 */
	List<View> convertViews = new LinkedList<>();
	int currentPage = 0;
	LabelData mLabel;
	RollingBannerIndicator mIndicator;
	RollingBanner mRolling;
	public RollingBannerAdapter(Context context, List<BaseBean> infos, RollingBannerIndicator indicator) {
		mContext = context;
		mInfos = infos;
		mIndicator = indicator;
		mIndicator.setOnPageChangeListener(this);
		mIndicator.setCount(mInfos.size());
	}
	
	public RollingBannerAdapter(Context context,RollingBanner rollingBanenr,RollingBannerIndicator indicator){
		mContext = context;
		mIndicator = indicator;
		mRolling = rollingBanenr;
		mIndicator.setOnPageChangeListener(this);
		mIndicator.setCount(0);
	}

	public void updateBannerData(List<BaseBean> infos){
		if(infos != null && infos.size()>0){

			// start in the middle of the virtual range, aligned to the first item
			if(mInfos.size() == 0){
				// Example: with 4 items, MAX_VALUE/2 is 1073741823 and its remainder is 3, so
				// currentPage is 1073741820, which maps to index 0.
				currentPage = Integer.MAX_VALUE/2 - Integer.MAX_VALUE/2%infos.size();
			}
			mInfos.clear();
			mInfos.addAll(infos);
			if(mIndicator != null){
				mIndicator.setCount(mInfos.size());
			}
			// The jump happens only while the pager's current item is below 10; once it sits in
			// the middle range, later reloads leave its position alone.
			if(mRolling != null && mRolling.getCurrentItem()<10){
				mRolling.setCurrentItem(currentPage);
			}
			notifyDataSetChanged();
		}
	}
	
	public void setLabel(LabelData label){
		mLabel = label;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View convertView =null;
		try {
			if(convertViews.size()>0){
				convertView = convertViews.remove(0);
			}
			// With an empty list this modulo throws ArithmeticException. The catch then returns a
			// blank View that is not added to the container.
			final int pos = position % mInfos.size();
			BannerItem item;
			if(convertView == null){
				item = new BannerItem(mContext,mLabel);
				convertView = item.getContentView();
				convertView.setTag(item);
			}else{
				item = (BannerItem)convertView.getTag();
			}
			item.setData(pos, mInfos.get(pos),mInfos.size());
			container.addView(convertView);
			mRoot = container;
		} catch (Exception e) {
			e.printStackTrace();
			convertView = new View(mContext);
		}
		
		return convertView;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged recreate every page, so new data gets bound.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View)object;
		convertViews.add(view);
		container.removeView(view);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if(mInfos != null ){
			// mRoot is set only after instantiateItem has added a page, so earlier selections
			// report no exposure.
			if(mInfos.size() <1 || mRoot == null)return;
			currentPage = position;
			final int pos = position % mInfos.size();
			mInfos.get(pos).onExposured(mRoot);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
