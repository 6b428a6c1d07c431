/*
 * Binds one ad bean into one of two alternative layouts, choosing by network state and ad type.
 * With no connection the whole view is hidden. An MxEcomNativeInfo ad always gets the large poster
 * with prices, shadow and buy label. Other ads get the large poster on wifi and the compact icon
 * row otherwise. initView, run from onFinishInflate, must fill the view fields before setViewData
 * is called. Clicks anywhere on the layout send the stored currentAd to Utils.clickAd, and any
 * exception while binding hides the view.
 */
package com.jalmelio.adplugin.green.holder.card.scatteredscenead.customview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirovik.gold.bean.MxEcomNativeInfo;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.MxPluginUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class VlockerWeatherAdboxLayout extends ScatteredAdBaseLayout implements
		View.OnClickListener {

	/**
	 * Large-poster container; exactly one of it and adContainer3G is made visible per binding.
	 */
	private LinearLayout adContainerWifi;
	private RelativeLayout adContainer3G;
	
	private RelativeLayout largeAdImgLayout;
	private RelativeLayout largeAdTitleLayout;
	private RecyclingImageView largeAdIcon;
	private RecyclingImageView largeAdPoster;
	private TextView largeAdDsBtnDesc;
	private LinearLayout largeAdAppBtnDesc;
	private TextView largeAdTitle;
	private TextView largeAdDesc;
	private RelativeLayout largeAdShadowLayout;
	private TextView largeAdDisprice;
	private TextView largeAdPrice;
	private TextView largeAdpriceTitle;
	private RecyclingImageView largeAdLabel;

	private TextView smallAdDesc;
	private TextView smallAdTitle;
	private RecyclingImageView smallAdIcon;

	/**
	 * Last bound ad, read by onClick; null until setViewData runs.
	 */
	private BaseBean currentAd;

	/**
	 * Used for connectivity checks, dp conversion and ad click handling.
	 */
	private Context mContext;
	
	public VlockerWeatherAdboxLayout(Context context) {
		super(context, null);;
		this.mContext = context;
	}
	
	public VlockerWeatherAdboxLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	/**
	 * Runs after the XML children exist, so the findViewById lookups in initView succeed.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initView();
	}

	public void initView() {

		adContainerWifi = (LinearLayout) findViewById(R.id.ad_container_wifi);
		adContainer3G = (RelativeLayout) findViewById(R.id.ad_container_net);

		largeAdImgLayout = (RelativeLayout) findViewById(R.id.large_ad_img_layout);
		largeAdTitleLayout = (RelativeLayout) findViewById(R.id.large_ad_title_layout);

		largeAdImgLayout = (RelativeLayout) findViewById(R.id.large_ad_img_layout);
		largeAdIcon = (RecyclingImageView) findViewById(R.id.large_ad_icon);
		largeAdPoster = (RecyclingImageView) findViewById(R.id.large_ad_img);

		largeAdDsBtnDesc = (TextView) findViewById(R.id.ds_btn_desc);
		largeAdAppBtnDesc = (LinearLayout) findViewById(R.id.app_btn_desc);

		largeAdShadowLayout = (RelativeLayout) findViewById(R.id.large_poster_shadow);
		largeAdTitle = (TextView) findViewById(R.id.large_ad_title);

		largeAdDisprice = (TextView) findViewById(R.id.large_poster_price);
		largeAdpriceTitle = (TextView) findViewById(R.id.large_poster_strike_desc_title);
		largeAdPrice = (TextView) findViewById(R.id.large_poster_strike_desc);
		largeAdDesc = (TextView) findViewById(R.id.large_ad_desc);
		largeAdLabel = (RecyclingImageView) findViewById(R.id.large_ad_label);

		smallAdIcon = (RecyclingImageView) findViewById(R.id.small_ad_icon);
		smallAdDesc = (TextView) findViewById(R.id.small_ad_desc);
		smallAdTitle = (TextView) findViewById(R.id.small_ad_title);

	}

	/**
	 * The layout registers itself as click listener, so every click goes through onClick rather
	 * than the passed listener.
	 */
	@Override
	public void setViewData(BaseBean baseBean, OnClickListener onClick) {
		this.currentAd = baseBean;
		try {
			// When offline nothing is bound; the view is just hidden.
			if(!isConnectedNetwork(mContext)){
				setVisibility(View.GONE);
			}else{
			setVisibility(View.VISIBLE);
			setOnClickListener(this);
		// Checked before the wifi test, so e-commerce ads use the large layout on mobile data too.
		if (currentAd instanceof MxEcomNativeInfo) {
			adContainerWifi.setVisibility(View.VISIBLE);
			adContainer3G.setVisibility(View.GONE);
			// Shows the title bar up front; the title and icon checks below may hide it again.
			setTitleViewStatus(true);
			largeAdShadowLayout.setVisibility(View.VISIBLE);
			largeAdDsBtnDesc.setVisibility(View.VISIBLE);
			largeAdAppBtnDesc.setVisibility(View.GONE);
			
			if(!TextUtils.isEmpty(currentAd.getSellCount())){
				String sellCount = currentAd.getSellCount();
				try {
					if(currentAd.getSellCount().length()>4){
						int m = Integer.parseInt(currentAd.getSellCount());
						float f = (float) m / (float) 10000;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Price texts are only set when present; otherwise the views keep whatever text they
			// had.
			if(!TextUtils.isEmpty(currentAd.getDisPrice())){
				largeAdDisprice.setText("￥"+currentAd.getDisPrice());
			}
			if(!TextUtils.isEmpty(currentAd.getPrice())){
				largeAdPrice.setText("￥"+currentAd.getPrice());
				largeAdpriceTitle.setText("原价:");
			}
			
			if(!TextUtils.isEmpty(currentAd.getTitle())){
				largeAdTitle.setText(currentAd.getTitle());
			}else{
				setTitleViewStatus(false);
			}
			largeAdDesc.setText(currentAd.getDesc());
			
			if(!TextUtils.isEmpty(currentAd.getIconUrl())){
				largeAdIcon.setImageUrl(currentAd.getIconUrl(),
						CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
			}else{
				setTitleViewStatus(false);
			}
			largeAdPoster.setImageUrl(currentAd.getImgUrl());
			
		} else if (getNetStateWifi(mContext)) {
			adContainerWifi.setVisibility(View.VISIBLE);
			adContainer3G.setVisibility(View.GONE);
			largeAdShadowLayout.setVisibility(View.GONE);
			// The title bar is shown only for app ads that have both an icon and a title; the
			// button labels are switched only in that case.
			if (currentAd.isAPP() && !TextUtils.isEmpty(currentAd.getIconUrl())&& !TextUtils.isEmpty(currentAd.getTitle())) {
				setTitleViewStatus(true);
				largeAdDsBtnDesc.setVisibility(View.GONE);
				largeAdAppBtnDesc.setVisibility(View.VISIBLE);
			} else {
				setTitleViewStatus(false);
			}
			largeAdTitle.setText(currentAd.getTitle());
			largeAdDesc.setText(currentAd.getDesc());
			largeAdIcon.setImageUrl(currentAd.getIconUrl(),
					CacheConfig.LoadType.NET, CacheConfig.ShowType.ROUND_CORNER);
			largeAdPoster.setImageUrl(currentAd.getImgUrl());
		} else {
			adContainerWifi.setVisibility(View.GONE);
			adContainer3G.setVisibility(View.VISIBLE);
			smallAdTitle.setText(currentAd.getTitle());
			smallAdDesc.setText(currentAd.getDesc());
			String iconUrl = currentAd.getIconUrl();
			if(TextUtils.isEmpty(currentAd.getIconUrl())){
				iconUrl = currentAd.getImgUrl();
			}
			smallAdIcon.setImageUrl(iconUrl, CacheConfig.LoadType.NET,
					CacheConfig.ShowType.ROUND_CORNER);
		}
		// Runs after whichever branch was taken, so the ad-mark label is updated for every bound
		// ad.
		if(!TextUtils.isEmpty(currentAd.getAdMark())){
			largeAdLabel.setImageUrl(currentAd.getAdMark());
			largeAdLabel.setVisibility(View.VISIBLE);
		}else{
			largeAdLabel.setVisibility(View.GONE);
		}
		setVisibility(View.VISIBLE);
	}
	}catch (Exception e) {
			e.printStackTrace();
			setVisibility(View.GONE);
	}
	}

	@Override
	public void onClick(View v) {
		Utils.clickAd(mContext, currentAd, v, "");
	}

	/**
	 * Hiding the title bar adds a 10dp top margin to the image layout, and showing it sets the
	 * margin back to 0; the cast requires the image layout's parent to be a LinearLayout.
	 */
	private void setTitleViewStatus(boolean isVisible) {
		largeAdTitleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) largeAdImgLayout
				.getLayoutParams();
		layoutParams.topMargin = isVisible ? 0 : MxPluginUtils.dp2px(10.0F, mContext);
		largeAdImgLayout.setLayoutParams(layoutParams);
	}

	/**
	 * 检测网络是否已经连接
	 */
	public static boolean isConnectedNetwork(Context ctx) {
		// Stays false when there is no active network, it is not connected, or the service lookup
		// throws.
		boolean result = false;
		try {
			ConnectivityManager cManager = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cManager.getActiveNetworkInfo();
			if ((info != null) && info.isConnected()) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * 检测wifi是否已经连接
	 */

	public static Boolean getNetStateWifi(Context ctx) {
		try {
			ConnectivityManager connectivityYx = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// If the device reports no wifi network info, getState throws on null; the exception
			// is caught and the method returns false.
			NetworkInfo.State wifi = connectivityYx.getNetworkInfo(
					ConnectivityManager.TYPE_WIFI).getState();
			if (NetworkInfo.State.CONNECTED == wifi) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
}
