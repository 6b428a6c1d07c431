/*
 * Builds one page of a rolling banner from a LabelData and a BaseBean. The constructor inflates
 * the page layout and looks up its image, mask, description and tag views. setData sizes the image
 * from the label, fills the views from the bean and sends clicks to Utils.clickAd. getContentView
 * returns the inflated root for the pager.
 */
package com.jalmelio.adplugin.module.holder.rollingbanner;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BaseItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class BannerItem implements BaseItem{
	
	View mRoot;
	Context mContext;
	BaseBean mBean;
	RecyclingImageView bannerImg;	
	RecyclingImageView bannermask;
	TextView bannerDesc;
	ImageView adTag;
	LabelData mLabel;
	int mImgHeight =0;
	int mImgWidth = 0;
	
	/**
	 * Any exception from inflation or view lookup is printed and swallowed, so the item can exist
	 * with null views; setData then skips content binding because bannerImg is null.
	 */
	public BannerItem(Context context, LabelData label){		
		this.mContext = context;
		this.mLabel = label;
		try {
			initView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
			
	@Override
	public void initView() throws Exception {
		mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.m_rollingbanner_item_trans_theme, null);
		bannerImg = (RecyclingImageView) mRoot.findViewById(R.id.banner_poster_img);
		bannermask = (RecyclingImageView) mRoot.findViewById(R.id.banner_ad_mark);
		bannerDesc = (TextView) mRoot.findViewById(R.id.banner_desc);
		adTag = (ImageView) mRoot.findViewById(R.id.banner_ad_tag);
	}

	@Override
	public void setData(int position ,final BaseBean bean,int count ) throws Exception {
		
		// Sizing and content binding need both an image view and a bean, but the click listener
		// further down is still installed when the bean is null.
		if (bannerImg != null && bean != null) {
			adjustImgDimen(mLabel);
			mBean = bean;
			bannerImg.setImageUrl(bean.getImgUrl());
			bannerImg.setTag(bean);
			
			if(bannerDesc != null){
				if(TextUtils.isEmpty(bean.getDesc())){
					bannerDesc.setText("");
				}else{
					bannerDesc.setText(bean.getDesc());
				}
			}
			
			// A commtype of 3 hides both the ad tag and the mask image; any other value shows
			// both.
			if(bean.commtype == 3){
				adTag.setVisibility(View.GONE);
				bannermask.setVisibility(View.GONE);
			}else{
				adTag.setVisibility(View.VISIBLE);
				bannermask.setVisibility(View.VISIBLE);				
			}
			
			if(!TextUtils.isEmpty(bean.getAdMark())){			
				bannermask.setImageUrl(bean.getAdMark());
			}else{
				bannermask.setImageUrl("");
			}			
		}
		
		if (mRoot != null) {
			// Each setData call replaces the listener, so a click acts on the bean from the most
			// recent call.
			mRoot.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(bean != null && mContext != null){						
						Utils.clickAd(mContext, bean, v,mLabel);
					}
				}				
			});
		}
	}
	
	@Override
	public View getContentView() {
		return mRoot;
	}
		
	/**
	 * Converts the label's dp sizes to px with the system display density, so height 150 at
	 * density 2.0 gives 300. A result under 10 px, such as from a zero label height, falls back to
	 * half the screen width, 540 on a 1080-px-wide screen. Width is set only above 10 px;
	 * otherwise the layout's own width stays.
	 */
	private void adjustImgDimen(LabelData label)
	{
		mImgHeight = (int) ((label.getHeight()) * Resources.getSystem().getDisplayMetrics().density);
		mImgWidth = (int) ((label.getWidth()) * Resources.getSystem().getDisplayMetrics().density);
		
		if(mImgHeight < 10){
			mImgHeight = (int)(Resources.getSystem().getDisplayMetrics().widthPixels / 2f);
		}
		
		bannerImg.getLayoutParams().height = mImgHeight;
		
		if(mImgWidth > 10){
			bannerImg.getLayoutParams().width = mImgWidth;
		}
		
		AdsUtils.eLog("greendimens", "rollingbanner width===>"+bannerImg.getLayoutParams().width 
				+" height====>" +bannerImg.getLayoutParams().height, mContext);
		bannerImg.requestLayout();
	}
}
