/*
 * Shows one banner ad image with an optional mark image, sized from Params. refresh is the entry
 * point: it works out the image height, then inflates the layout once through initPosterLayout,
 * which calls initView to find the two image views and size them. Next, refreshView loads the
 * bean's images and reports the showing to the listener. The root view is reused across refreshes.
 */
package com.jalmelio.adplugin.green.holder.banner;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.green.holder.Poster;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class BannerPoster implements Poster {
	private Context mContext;
	private LabelData mLabel;
	private Params mParam;
	private View mRoot;
	int mImgHeight = 0;
	int mImgWidth = 0;
	int mRoundPiesls = 0;
	RecyclingImageView mark;
	RecyclingImageView mImage;
	GreenActionListener mListener;

	public BannerPoster(Context context, Params param, GreenActionListener listener) {
		this.mContext = context;
		this.mParam = param;
		this.mListener = listener;
	}

	public BannerPoster(Context context) {
		this.mContext = context;
	}

	@Override
	public View refresh(BaseBean baseBean, Params param, View.OnClickListener listener) {

		this.mParam = param;
		mRoundPiesls = param.getRoundconnerpx();

		// Height is param.getHeight() scaled by screen density; a result under 10 px falls back to
		// screen width / 1.9, so a height of 0 on a 1080 px wide screen gives 568 px.
		mImgHeight = (int) (param.getHeight() * Resources.getSystem().getDisplayMetrics().density);
		if (mImgHeight < 10) {
			mImgHeight = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / (1.9f));
		}
		// Inflation happens only on the first refresh, so the height set here reaches the image
		// only once; later refreshes with a new height leave the image size unchanged.
		initPosterLayout(R.layout.m_banner_trans_theme);
		refreshView(baseBean);
		mRoot.setOnClickListener(listener);
		return mRoot;
	}

	@Override
	public void initView() {
		if (mRoot != null) {
			mImage = (RecyclingImageView) mRoot.findViewById(R.id.banner_poster_img);
			mark = (RecyclingImageView) mRoot.findViewById(R.id.banner_ad_mark);
			mImage.getLayoutParams().height = mImgHeight;
			if (mImgWidth > 0) {
				mImage.getLayoutParams().width = mImgWidth;
			}
			mImage.requestLayout();
		}
	}

	@Override
	public void initPosterLayout(int sourceid) {
		if (mRoot == null) {
			// Inflated with the application context and no parent, so the caller must add mRoot to
			// a container itself.
			mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(sourceid, null);
			initView();
		}
	}

	@Override
	public void setTheme(int specialTheme) {
	}

	@Override
	public View getContentView() {
		return mRoot;
	}

	private void refreshView(BaseBean baseBean) {
		if (mImage != null && baseBean != null) {
			if (mRoundPiesls > 0) {
				mImage.setRoundPixels(mRoundPiesls);
				mImage.setImageUrl(baseBean.getImgUrl(), CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
			} else {
				mImage.setImageUrl((baseBean).getImgUrl());
			}
			mImage.setTag((baseBean));

			// An empty mark clears the image the mark view had.
			if (!TextUtils.isEmpty((baseBean).getAdMark())) {
				mark.setImageUrl((baseBean).getAdMark());
			} else {
				mark.setImageDrawable(null);
			}

			if (mListener != null) {
				mListener.onPresent(mParam);
			}
		}
	}
}
