/*
 * Shows a module as a titled grid of web-service cells. Unlike the banner holder, views are built
 * lazily: refreshHolder runs the base refresh, then initView inflates the themed layout on the
 * first call or when the inherited switchTheme flag is set. After that it sets or hides the title
 * and configures the grid from the label. It hands the label and data to the adapter and returns
 * groupRoot holding only the web-service root. showAd does nothing.
 */
package com.jalmelio.adplugin.module.holder.webservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseHolder;
import com.jalmelio.adplugin.view.SubGridView;
import com.jalmelio.common.green.ModuleBase;
import com.jalmelio.golden.util.AdsUtils;

public class WebserviceHolder extends BaseHolder {

	SubGridView mGrid;
	WebserviceAdapter mAdapter;
	View webserviceTitleLayout;
	TextView webserviceTitle;
	ViewGroup webserviceTitleContainer;
	View webserviceRoot;

	public WebserviceHolder(Context c) {
		super(c);
	}

	private void initView() {
		
		// A rebuild creates a new adapter as well, so the grid is set up again from scratch after
		// a theme switch.
		if(webserviceRoot == null || switchTheme){
			
			switch (mLabel.getTheme()) {
			case 1:
				webserviceRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_webservice_trans_theme, null);
				break;

			case 2:		
				webserviceRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_webservice_white_theme, null);
				break;
			case 3:		
				webserviceRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_webservice_night_theme, null);
				break;
			default:
				webserviceRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_webservice_trans_theme, null);
				break;
			}
					
			webserviceTitleLayout = webserviceRoot.findViewById(R.id.webservice_title);
			mGrid = (SubGridView) webserviceRoot.findViewById(R.id.webservice_grid);
			// The title text view is found inside the title layout, not the whole root.
			webserviceTitle = (TextView) webserviceTitleLayout.findViewById(R.id.search_web_title);
			mAdapter = new WebserviceAdapter(mContext);
		}
	}

	@Override
	public Object refreshHolder(ModuleBase module) {
		
		super.refreshHolder(module);
		
		AdsUtils.eLog("greenmodule", "webservice size==>"+mDatas.size()+" label theme==>"+mLabel.getTheme(), mContext);
		
		// Placed after the base refresh because the layout choice reads mLabel's theme.
		initView();
		
			// A null or empty module title hides the whole title layout; otherwise the title is
			// shown again with the new text.
			if (TextUtils.isEmpty(mModule.getTitle())) {
				webserviceTitleLayout.setVisibility(View.GONE);
			}else{
				webserviceTitleLayout.setVisibility(View.VISIBLE);				
				webserviceTitle.setText(mModule.getTitle());
			}
					
						 
			// The grid's column count comes from the label.
			mGrid.setNumColumns(mLabel.getColume());
			mGrid.setAdapter(mAdapter);
			mAdapter.setLabel(mLabel);
			mAdapter.setData(mDatas);
			
			// Clearing first leaves one child across refreshes and detaches the old root after a
			// theme switch.
			groupRoot.removeAllViews();
			groupRoot.addView(webserviceRoot);
	
		return  groupRoot;
	}

	@Override
	public void showAd() {
		
	}			
}
