/*
 * Supplies rows for a search-results ListView: setData replaces the held beans and refreshes the
 * list, and getView builds a SearchItem per row, stores it in the row view's tag, and binds the
 * bean at that position. Only SearchThroughBean entries with itemtype 1 get a real row; others
 * show as an empty View.
 */
package com.jalmelio.adplugin.module.searchbar.content.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brirovik.label.LabelData;
import com.brirovik.searchthrough.SearchThroughBean;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.module.searchbar.content.SearchThroughContentItem;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchThroughListViewAdapter extends BaseAdapter {
	private Context mContext;
	private List<BaseBean> mData;
	private LabelData mLabel;
	public SearchThroughListViewAdapter(Context ctx, LabelData label){
		mContext = ctx;
		mLabel = label;
		mData = new ArrayList<BaseBean>();
	}

	/**
	 * Copies entries into the adapter's own list, so a null or empty argument just clears it.
	 */
	public void setData(List<BaseBean> data){
		mData.clear();
		if(data!=null&&data.size()>0){
			mData.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchItem searchItem = null;
		// A recycled view is reused only if it carries a SearchItem tag; untagged blank
		// placeholders get rebuilt.
		if(convertView == null || convertView.getTag() == null){
			searchItem = getSearchItem(position);
			if(searchItem == null){
				return new View(mContext);
			}
			convertView = searchItem.getRootView();
			convertView.setTag(searchItem);
		} else {
			searchItem = (SearchItem)convertView.getTag();
		}
		
		searchItem.setData(mData.get(position));
		return convertView == null ? new View(mContext) : convertView;
	}
	
	private SearchItem getSearchItem(int postion){
		BaseBean bean = mData.get(postion);
		int sub = -1;
		if(bean instanceof SearchThroughBean){
			sub = ((SearchThroughBean)bean).itemtype;
		}
		
		// Beans that are not SearchThroughBean keep -1 and fall to default, giving null.
		switch(sub){
			case 1:
				return new SearchThroughContentItem(mContext,mLabel);
			default:
				return null;
		}
		
	}
}
