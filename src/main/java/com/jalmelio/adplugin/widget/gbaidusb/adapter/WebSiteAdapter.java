/*
 * Shows a list of website entries as icon-and-title rows inflated from website_item_layout,
 * reusing rows through a ViewHolder stored in the view tag. Tapping a row logs a click event with
 * its 1-based position and opens the entry's target URL in a browser outside the app.
 */
package com.jalmelio.adplugin.widget.gbaidusb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InternetServiceBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.List;

/**
 * 网址导航
 */
public class WebSiteAdapter extends BaseAdapter {
	private List<InternetServiceBean> mWebSiteList;
	private Context mContext;
	private LayoutInflater mInflater;
	public WebSiteAdapter(Context context,
			List<InternetServiceBean> siteList) {
		mWebSiteList = siteList;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mWebSiteList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the bean; callers that need the entry must read it from the
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final InternetServiceBean websiteBean = mWebSiteList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.website_item_layout, parent, false);
			holder = new ViewHolder();
			holder.mSiteIcon = (RecyclingImageView) convertView.findViewById(R.id.website_icon);
			holder.mSiteTitle = (TextView) convertView.findViewById(R.id.website_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mSiteIcon.setImageUrl(websiteBean.getIconUrl());
		holder.mSiteTitle.setText(websiteBean.getTitle());
		// The listener is set again on every bind, so a recycled row opens the entry now at this
		// position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The logged position is 1-based: the first row sends "1".
				MxStatAgent.onEvent("Search_Life_Services_Click_LXM", "position", (position + 1) + "");
				Utils.openBrowserFromOutside(mContext, websiteBean.getTargetUrl(), "");
			}
		});
		return convertView;
	}

	public class ViewHolder{
		private RecyclingImageView mSiteIcon;
		private TextView mSiteTitle;
	}
}
