package com.jalmelio.adplugin.module.holder.hotword;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brirovik.label.LabelData;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词格子的 Adapter：每格一个 SearchHotItem，存在 view 的 tag 里复用
 */
public class HotwordAdapter extends BaseAdapter {

    Context mContext;
    LabelData mLabel;
    List<BaseBean> mData = new ArrayList<BaseBean>();

    public HotwordAdapter(Context context) {
        mContext = context;
    }

    public void setLabel(LabelData label) {
        mLabel = label;
    }

    /**
     * 替换全部数据并刷新
     */
    public void refreshData(List<BaseBean> data) {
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
        SearchHotItem item;
        if (convertView == null) {
            item = new SearchHotItem(mContext, mLabel);
            convertView = item.getContentView();
            convertView.setTag(item);
        } else {
            item = (SearchHotItem) convertView.getTag();
        }
        item.setData(position, mData.get(position), getCount());
        return convertView;
    }
}
