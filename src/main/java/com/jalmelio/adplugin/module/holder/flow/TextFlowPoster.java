/*
 * Renders one feed item as a text-only poster inside a container view that is inflated once and
 * always returned. refresh stores the label and the converted BaseBean. initPosterLayout then
 * inflates the text layout only when the theme differs from the last one, binding children through
 * initView and loading colors through switchTheme. refreshView sets title, description, flag,
 * source and mark for either an ad or a news item, then applies the theme colors. Unlike the image
 * posters, initView computes no image size.
 */
package com.jalmelio.adplugin.module.holder.flow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirovik.gold.utils.GreenUtils;
import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.holder.BasePoster;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class TextFlowPoster implements BasePoster,View.OnClickListener{

	View mRoot;
	RecyclingImageView image,mark;
	TextView title,flag,source,desc,desc2;
	View divider;

	/**
	 * Theme styling set by switchTheme and consumed by refreshView; unset before the first
	 * inflation.
	 */
	int titleColor,descColor,dividerColor,newsflagColor;
	Drawable adFlagDrawable;
	Drawable newsFlagDrawable;
	/**
	 * Raised in refresh when the label is new or its theme differs; cleared by initPosterLayout
	 * before it inflates.
	 */
	boolean switchTheme = false;
	private Context mContext;
	private BaseBean currentAd;
	private LabelData mLabel;
	ViewGroup rootView;
	Resources res;

	public TextFlowPoster(Context c) {
		mContext = c;
		rootView = (ViewGroup) LayoutInflater.from(
				mContext.getApplicationContext()).inflate(R.layout.m_container,
				null);
		res = mContext.getApplicationContext().getResources();
	}

	private void showAdView() {
		if (mark != null) {
			mark.setVisibility(View.VISIBLE);
		}
	}

	private void hideAdView() {
		if (mark != null) {
			mark.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (mContext == null || currentAd == null || mRoot == null) {
			return;
		}
		Utils.clickAd(mContext, currentAd, mRoot, mLabel);
	}

	/**
	 * Depends on mLabel being set. Themes other than 2 and 3 fall into case 1 through default, so
	 * theme 5 styles like theme 1.
	 */
	private void switchTheme() {
		switch(mLabel.getTheme()){
			default:
			case 1:
				titleColor = res.getColor(R.color.m_title_trans_theme);
				descColor = res.getColor(R.color.m_desc_trans_theme);
				dividerColor = res.getColor(R.color.m_divider_trans_theme);
				newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
				adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
				newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
				break;
			case 2:
				titleColor = res.getColor(R.color.n_title_white_theme);
				descColor = res.getColor(R.color.n_desc_white_theme);
				dividerColor = res.getColor(R.color.n_divider_white_theme);
				newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
				adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_white_theme);
				newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
				break;
			case 3:
				titleColor = res.getColor(R.color.n_title_night_theme);
				descColor = res.getColor(R.color.n_desc_night_theme);
				dividerColor = res.getColor(R.color.n_divider_night_theme);
				newsflagColor = res.getColor(R.color.n_flag_red_white_theme);
				adFlagDrawable = res.getDrawable(R.drawable.n_gray_flag_trans_theme);
				newsFlagDrawable = res.getDrawable(R.drawable.n_red_flag);
				break;
		}

	}
	
	/**
	 * Inflation happens on the first call, because mLabel starts null, and on any theme change;
	 * themes 3, 3, 1 inflate on calls one and three.
	 */
	@Override
	public View refresh(com.jalmelio.adplugin.module.Module module) throws Exception{
		LabelData label = (LabelData) module.getLabel();
		if(mLabel != null && mLabel.theme == label.theme){
			switchTheme = false;
		}else{
			switchTheme = true;
		}
		// Stored before initPosterLayout because switchTheme, called from initView, reads it.
		mLabel = label;

		currentAd = GreenUtils.green2base(module.getPrimeData());
		initPosterLayout(0);
		// A reused root may still carry an earlier item's listener, so "ttnative" items switch
		// clicks off.
		if(!"ttnative".equals(currentAd.getAdtype())){
			mRoot.setOnClickListener(this);
		}else{
			mRoot.setClickable(false);
		}
		refreshView(currentAd);
		return rootView;
	}

	/**
	 * Ad items (news types 0, 2, 3) get the mark and fixed ad label, with source and desc2 hidden.
	 * Other items hide the mark and show flag and source only when non-empty.
	 */
	private void refreshView(BaseBean bean) {

		if(title != null){
			title.setText(bean.getDesc());
		}

		// news types 0, 2 and 3 are ads
		if(bean.getNewsType() == 0 || bean.getNewsType() == 2 || bean.getNewsType() == 3){

			showAdView();
			if(mark != null){
				mark.setImageUrl(bean.getAdMark());
			}

			if(desc != null){
				desc.setText(bean.getTitle());
			}
			if(source != null) {
				source.setVisibility(View.GONE);
			}
			if(desc2 != null){
				desc2.setVisibility(View.GONE);
			}
			if(flag != null){
				flag.setVisibility(View.VISIBLE);
				flag.setText("广告");
				flag.setBackgroundDrawable(adFlagDrawable);
				flag.setTextColor(descColor);
				if(bean.getNewsType() == 3) {
					flag.setVisibility(View.GONE);
				}

			}

			// commtype 3 hides both label and mark. Otherwise type 3 hides only the label: type 2
			// with commtype 1 shows both.
			if(bean.commtype == 3){
				flag.setVisibility(View.GONE);
				mark.setVisibility(View.GONE);
			}else{
				flag.setVisibility(bean.getNewsType() == 3 ? View.GONE : View.VISIBLE);
				mark.setVisibility(View.VISIBLE);
			}
		}else {

			hideAdView();

			if(flag != null && !TextUtils.isEmpty(bean.getFlag())){
				flag.setVisibility(View.VISIBLE);
				flag.setText(bean.getFlag());
				flag.setBackgroundDrawable(newsFlagDrawable);
				flag.setTextColor(newsflagColor);
			}else if(flag != null){
				flag.setVisibility(View.GONE);
			}
			if(source != null && !TextUtils.isEmpty(bean.getNewsSource())){
				source.setText(bean.getNewsSource());
				source.setVisibility(View.VISIBLE);
			}else if(source != null){
				source.setVisibility(View.GONE);
			}

			// Empty text replaces the previous item's text in the reused view.
			if(desc != null){
				if(!TextUtils.isEmpty(bean.getLeft())){
					desc.setText(bean.getLeft());
				}else{
					desc.setText("");
				}
			}

			// Shown again since an earlier ad item may have hidden it.
			if(desc2 != null){
				desc2.setVisibility(View.VISIBLE);
				if(!TextUtils.isEmpty(bean.getRight())){
					desc2.setText(bean.getRight());
				}else{
					desc2.setText("");
				}
			}

		} 

		if(title != null){
			title.setTextColor(titleColor);
		}

		if(source != null){
			source.setTextColor(descColor);
		}

		if(desc != null){
			desc.setTextColor(descColor);
		}

		if(desc2 != null){
			desc2.setTextColor(descColor);
		}

		if(divider != null){
			divider.setBackgroundColor(dividerColor);
		}
	}

	/**
	 * Only looks up child views and sets the listener; no sizing is done for this layout.
	 */
	@Override
	public void initView() throws Exception{
		image = (RecyclingImageView) mRoot.findViewById(R.id.poster_img);
		mark = (RecyclingImageView) mRoot.findViewById(R.id.poster_mark);
		title = (TextView) mRoot.findViewById(R.id.poster_title);
		flag = (TextView) mRoot.findViewById(R.id.poster_flag);
		source = (TextView) mRoot.findViewById(R.id.poster_source);
		desc = (TextView) mRoot.findViewById(R.id.poster_desc);
		desc2 = (TextView) mRoot.findViewById(R.id.poster_desc2);
		divider = mRoot.findViewById(R.id.poster_divider);
		if(currentAd == null || !"ttnative".equals(currentAd.getAdtype())){
			mRoot.setOnClickListener(this);
		}
		// Done last so theme values are ready for refreshView.
		switchTheme();
	}

	/**
	 * Skips inflation when the theme is unchanged.
	 */
	@Override
	public void initPosterLayout(int sourceid) throws Exception{

		if(switchTheme){
			switchTheme = false;

			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.n_flow_text_poster_white_theme, null);
			initView();
			if(rootView != null){
				// Clearing first keeps the container down to the new layout.
				rootView.removeAllViews();
				rootView.addView(mRoot);
			}
		}

	}

	@Override
	public View getContentView() {
		return rootView;
	}

}
