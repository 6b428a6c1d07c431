/*
 * Feeds a list view with search entries, building each row from a SearchItem whose kind is chosen
 * by the type string given at construction. setData replaces the whole list and triggers a
 * refresh, while getView recycles rows by keeping their SearchItem in the view tag and rebinding
 * it to the entry at each position.
 */
package com.jalmelio.adplugin.module.searchbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.module.searchbar.app.engineapp.EngineAppItem;
import com.jalmelio.adplugin.module.searchbar.app.localapp.AppItem;
import com.jalmelio.adplugin.module.searchbar.words.engineword.SearchWordItem;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

	List<BaseBean> mData = new ArrayList<BaseBean>();
	Context mContext;
	String mType;
	LabelData mLabel;

	public SearchAdapter(Context context, String type, LabelData label) {
		mContext = context;
		mType = type;
		mLabel = label;
	}

	public void setData(List<BaseBean> data) {
		mData.clear();
		// Null or empty input simply leaves the list empty.
		if (data != null && data.size() > 0) {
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
		SearchItem item;
		// The SearchItem is stored as the tag so a recycled row can be rebound without building a
		// new one.
		if (convertView == null) {
			item = buildSearchItem();
			if (item == null) {
				// A type other than the three known strings gives a blank row.
				return new View(mContext);
			}
			convertView = item.getRootView();
			convertView.setTag(item);
		} else {
			item = (SearchItem) convertView.getTag();
		}
		item.setData(mData.get(position));
		return convertView == null ? new View(mContext) : convertView;
	}

	private SearchItem buildSearchItem() {
		if ("search_engine".equals(mType)) {
			SearchWordItem item = new SearchWordItem(mContext, mLabel);
			return item;
		} else if ("app_recommend".equals(mType)) {
			EngineAppItem item = new EngineAppItem(mContext, mLabel);
			return item;
		} else if ("local_app".equals(mType)) {
			AppItem item = new AppItem(mContext, mLabel);
			return item;
		}
		return null;
	}

}
