/*
 * Builds one large grid cell whose layout depends on the label's theme: 2 and 3 pick their own
 * layouts, and 1 or any other value picks the trans layout. setData sets the dividers by grid
 * position and fills the round-cornered image, title and description from the bean. It sends
 * clicks to Utils.clickAd and reports an exposure of the root view. getContentView hands the root
 * to the grid.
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

public class LargeWebserviceItem implements BaseItem{

	Context mContext;
	RecyclingImageView image;
	TextView name;
	TextView desc;
	View mRoot;
	View leftDivider;
	View rightDivider;
	View topDivider;
	View bottomDivider;
	LabelData mLabel;
	
	public LargeWebserviceItem(Context context, LabelData label){
		this.mContext = context;
		mLabel = label;
		initView();
	}
	
	@Override
	public void initView() {
		// The theme is read only here, so an item keeps its layout even if the label's theme
		// changes later.
		switch (mLabel.getTheme()) {
		case 1:		
			mRoot = LayoutInflater
					.from(mContext.getApplicationContext()).inflate(
							R.layout.m_grid_large_trans_theme, null);
			break;

		case 2:		
			mRoot = LayoutInflater.from(mContext.getApplicationContext())
					.inflate(R.layout.m_grid_large_white_theme, null);
			break;
		case 3:		
			mRoot = LayoutInflater.from(mContext.getApplicationContext())
					.inflate(R.layout.m_grid_large_night_theme, null);
			break;
		default:
			mRoot = LayoutInflater
					.from(mContext.getApplicationContext()).inflate(
							R.layout.m_grid_large_trans_theme, null);
			break;
		}
				
		image = (RecyclingImageView) mRoot.findViewById(R.id.large_grid_img);
		name = (TextView) mRoot.findViewById(R.id.large_grid_title);
		desc = (TextView) mRoot.findViewById(R.id.large_grid_text_desc);
		// Only the right and bottom dividers are looked up; the others are never touched.
		rightDivider = mRoot.findViewById(R.id.right_divider);
		bottomDivider = mRoot.findViewById(R.id.bottom_divider);
	
	}

	@Override
	public View getContentView() {
		return mRoot;
	}

	@Override
	public void setData(int position,final BaseBean bean,int count) throws Exception {			
		
		// The bottom divider is hidden only in the last row, the one (count - 1) / columns falls on.
		// With 4 columns and count 7, positions 4-6 hide it. With count 8, positions 4-7 hide it.
		// Zero columns throws ArithmeticException.
		if(position / mLabel.getColume() != (count - 1)/mLabel.getColume()){
			bottomDivider.setVisibility(View.VISIBLE);
		}else{
			bottomDivider.setVisibility(View.GONE);
		}
		
		// The right divider is hidden in the last column, where position + 1 is a multiple of the
		// column count: with 4 columns, positions 3 and 7.
		if((position+1) % mLabel.getColume() != 0){
			rightDivider.setVisibility(View.VISIBLE);
		}else{
			rightDivider.setVisibility(View.GONE);
		}
		
		if (image != null) {
			// Images load from the network and are drawn with round corners.
			image.setImageUrl(bean.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
		}
		if (name != null) {
			name.setText(bean.getTitle());
		}
		if (desc != null) {
			desc.setText(bean.getDesc());
		}
		
		if (mRoot != null) {
			mRoot.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(bean != null && mContext != null){						
						Utils.clickAd(mContext, bean, v,mLabel);
					}
				}				
			});		
		}
		
		// An exposure is reported on every setData call, so rebinding the same bean reports again.
		if(bean != null && mRoot != null) {
			// 曝光记录接口
			bean.onExposured(mRoot);
		}
		
	}

}
