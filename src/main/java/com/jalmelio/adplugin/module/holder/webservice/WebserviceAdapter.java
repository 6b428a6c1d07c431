package com.jalmelio.adplugin.module.holder.webservice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.module.holder.BaseItem;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 网址格子的 Adapter：label 的 shape 为 "big" 时用带描述和分隔线的 LargeWebserviceItem，
 * 其余用 SmallWebServiceItem。每格的 item 存在 view 的 tag 里复用。
 */
public class WebserviceAdapter extends BaseAdapter {

	Context mContext;
	LabelData mLabel;
	List<BaseBean> mData = new ArrayList<BaseBean>();

	public WebserviceAdapter(Context context) {
		mContext = context;
	}

	public void setLabel(LabelData label) {
		mLabel = label;
	}

	/**
	 * 替换全部数据并刷新
	 */
	public void setData(List<BaseBean> data) {
		mData.clear();
		if (data != null) {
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
		BaseItem item;
		if (convertView == null) {
			if ("big".equals(mLabel.getShape())) {
				item = new LargeWebserviceItem(mContext, mLabel);
			} else {
				item = new SmallWebServiceItem(mContext, mLabel);
			}
			convertView = item.getContentView();
			convertView.setTag(item);
		} else {
			item = (BaseItem) convertView.getTag();
		}
		try {
			item.setData(position, mData.get(position), getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
