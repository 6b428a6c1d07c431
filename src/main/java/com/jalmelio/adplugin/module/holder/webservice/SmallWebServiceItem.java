/*
 * Builds one small grid cell with an icon and a title. The label's theme picks the layout in the
 * same way as the large cell, with 1 and unknown themes sharing the trans layout. setData binds
 * the bean, sets a click handler calling Utils.clickAd, and reports an exposure of the root.
 * getContentView returns the root for the grid.
 */
package com.jalmelio.adplugin.module.holder.webservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class SmallWebServiceItem  implements BaseItem{

	RecyclingImageView mIcon;
	TextView mTitle;
	Context mContext;
	View mRoot;
	LabelData mLabel;
	
	public SmallWebServiceItem(Context context, LabelData label){
		mContext = context;
		mLabel = label;
		initView();
	}
	
	@Override
	public void initView() {
		switch (mLabel.getTheme()) {
			case 1:		
				mRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_grid_small_trans_theme, null);
				break;
		
			case 2:		
				mRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_grid_small_white_theme, null);
				break;
			case 3:		
				mRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_grid_small_night_theme, null);
				break;
			default:
				mRoot = LayoutInflater.from(mContext.getApplicationContext())
						.inflate(R.layout.m_grid_small_trans_theme, null);
				break;
		}			

		mIcon = (RecyclingImageView) mRoot.findViewById(R.id.small_grid_img);
		mTitle = (TextView) mRoot.findViewById(R.id.small_grid_tx);
	}

	@Override
	public View getContentView() {
		return mRoot;
	}

	@Override
	public void setData(int position, final BaseBean bean,int count) {
		
		// Nothing is bound unless bean, context and root are all present; otherwise the cell keeps
		// its previous image, title and listener.
		if(bean != null && mContext != null && mRoot != null){
			
			if (mIcon != null) {
	            mIcon.setImageUrl(bean.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
	        }
	        if (mTitle != null) {
	            mTitle.setText(bean.getTitle());
	        }  
	        // The listener is replaced on each call, so a click uses the latest bean and the label
	        // given at construction.
	        mRoot.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(bean != null){												
						Utils.clickAd(mContext, bean, v, mLabel);
					}
				}				
			});				
	        
	        // 曝光记录接口
			bean.onExposured(mRoot);
		}
		
	}

	
}
