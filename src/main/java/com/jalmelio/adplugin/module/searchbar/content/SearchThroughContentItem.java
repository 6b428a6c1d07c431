/*
 * Builds one row of the search-through list, choosing its layout from the label's theme, and fills
 * it from a bean. setData acts only on a SearchThroughBean once the row view exists; it reports
 * exposure on the row, then wires two click targets. A tap on the row or on its button records
 * "detail" or "button" as the click position and hands the bean, the tapped view and the label to
 * Utils.clickAd.
 */
package com.jalmelio.adplugin.module.searchbar.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.brirovik.searchthrough.SearchThroughBean;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class SearchThroughContentItem implements SearchItem{

	private View mRoot;

	private Button mItemClickButton;
	private RecyclingImageView mItemIcon;
	private TextView mItemTitle, mItemTag, mItemDescribe;
	private Context mContext;
	private LabelData mLabel;
	
	public SearchThroughContentItem(Context context, LabelData label){
		mContext = context;
		mLabel = label;
		
		initView();
	}

	/**
	 * Themes 1, 2 and 3 choose the transparent, white and night row layouts; other values use the
	 * transparent one. The constructor calls this, so the views exist before setData.
	 */
	public void initView(){
		switch (mLabel.getTheme()) {
		case 1:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
					R.layout.m_search_through_list_item_trans_theme, null);
			break;
		case 2:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
					R.layout.m_search_through_list_item_white_theme, null);
			break;
		case 3:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
					R.layout.m_search_through_list_item_night_theme, null);
			break;
		default:
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
					R.layout.m_search_through_list_item_trans_theme, null);
			break;
		}
		
		mItemIcon = (RecyclingImageView) mRoot.findViewById(R.id.list_item_icon);
		mItemTitle = (TextView) mRoot.findViewById(R.id.list_item_title);
		mItemTag = (TextView) mRoot.findViewById(R.id.list_item_tag);
		mItemDescribe = (TextView) mRoot.findViewById(R.id.list_item_describe);
		mItemClickButton = (Button) mRoot.findViewById(R.id.list_item_click_btn);
		
	}
	
	@Override
	public View getRootView() {
		return mRoot;
	}

	@Override
	public void setData(final BaseBean bean) {
		// A null bean or any other bean type leaves the row as it was, including its earlier texts
		// and click listeners.
		if (bean != null && mRoot != null && mContext != null && bean instanceof SearchThroughBean){
			mItemIcon.setImageUrl(bean.getIconUrl());
			mItemTitle.setText(bean.getTitle());
			mItemDescribe.setText(bean.getDesc());
			mItemTag.setText(((SearchThroughBean)bean).getTag());
			mItemClickButton.setText(((SearchThroughBean)bean).getBtnText());
			
			//上报展示
			bean.onExposured(mRoot);
			
			// The listeners are replaced on each setData call, so a reused row always clicks
			// through with its latest bean.
			mRoot.setOnClickListener(new View.OnClickListener() {
				
				// The click position is written on the bean just before the click goes to
				// Utils.clickAd.
				@Override
				public void onClick(View v) {
					((SearchThroughBean)bean).setClickPosition("detail");
					Utils.clickAd(mContext, bean, v, mLabel);
				}
			});
			
			// The button has its own listener, so a tap on it sets "button" and is not also
			// treated as a row tap.
			mItemClickButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((SearchThroughBean)bean).setClickPosition("button");
					Utils.clickAd(mContext, bean, v, mLabel);
				}
			});
		}
	}
}
