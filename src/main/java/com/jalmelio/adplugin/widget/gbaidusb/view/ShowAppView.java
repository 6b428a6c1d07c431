/*
 * Builds a search-page panel with three areas: a web-service view, a banner ad slot and a row of
 * promoted apps. Construction inflates the layout, adds the web-service view and creates a holder.
 * A banner is requested only when that holder exists, and the banner listener then fills or hides
 * the banner container. refreshView later picks four apps from the given list and adds one item
 * per app plus a closing item. It takes the first four on the first pick of a day and a wrapping
 * window otherwise, judged by a date string kept through SharePreferenceUtils.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.common.AdPluginCommand;
import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.common.green.IGreenHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowAppView extends LinearLayout implements View.OnClickListener{
	private GreenSearchActivity mActivity;
	private View mView;
	private LinearLayout mShowAppLayout;
	private LinearLayout rootView;
	private FrameLayout banneradContainer, webserviceContainer;
	IGreenHolder holder;
	GreenBase green;
	/**
	 * This field is static, so the last picked list is shared by every instance, and each
	 * refreshView call overwrites it.
	 */
	private static ArrayList<G_PromotionAppInfo> mShowMarketApps;

	public ShowAppView(GreenSearchActivity activity) {
		this(activity,null);
	}

	public ShowAppView(GreenSearchActivity activity, AttributeSet attrs) {
		super(activity,attrs);
		mActivity = activity;
		initView();
	}
	private void initView(){
		mView = LayoutInflater.from(mActivity).inflate(R.layout.holder_show_app, this);
		banneradContainer = (FrameLayout)mView.findViewById(R.id.p_search_banner_container);
		rootView = (LinearLayout)mView.findViewById(R.id.p_holder_show_app_container);
		mShowAppLayout = (LinearLayout)mView.findViewById(R.id.p_holder_show_app_layout);
		webserviceContainer = (FrameLayout)mView.findViewById(R.id.p_web_container);

		// An Exception or Error from building the web-service view or the holder leaves holder
		// null, which hides the banner below instead of requesting an ad.
		try {
			View webserviceView = new AdPluginCommand().initWebserviceView(mActivity, new Params().setPlacekey("search_webservice").setTheme(12801).setGridColum(4).setAnimType(13569));
			webserviceContainer.addView(webserviceView);
			webserviceContainer.setVisibility(VISIBLE);

			holder = new AdPluginCommand().initGreenHolder(mActivity, new Params().setMode(12547).setTheme(12801));
		}catch(Exception e ){
			e.printStackTrace();
			holder = null;
		}catch (Error error){
			holder = null;
		}catch (Throwable throwable){
			throwable.printStackTrace();
		}

		// The holder has to exist before getNativeAds, because the load listener renders the ad
		// through it.
		if(holder == null){
			banneradContainer.setVisibility(View.GONE);
		}else {
			getNativeAds();
		}
	}
	/**
	 * Returns without touching any view when pickAppInfos gives null, so the layouts keep their
	 * earlier visibility. Otherwise each picked app becomes one item of equal weight, tagged with
	 * its G_PromotionAppInfo. A last item follows, titled from p_market_more, with no icon, no
	 * size and a null tag.
	 */
	public void refreshView(ArrayList<G_PromotionAppInfo> appInfos){
		mShowMarketApps = pickAppInfos(appInfos);
		if(mShowMarketApps == null || mShowMarketApps.size() == 0){
			return ;
		}
		mShowAppLayout.setVisibility(View.VISIBLE);
		rootView.setVisibility(VISIBLE);
		for(int i=0;i<mShowMarketApps.size();i++){
			G_PromotionAppInfo appInfo = mShowMarketApps.get(i);
			ShowAppItem item = new ShowAppItem(mActivity);
			item.setAppTitle(appInfo.getAppTitle());
			item.setAppRecyImg(appInfo.getAppIconUrl());
			item.setmFileSize(appInfo.getFileSize());
			item.setContainerTag(appInfo);
			item.setDownloadButtonText(appInfo.getStatus());
			LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1);
			rootView.addView(item, params);
		}
		ShowAppItem item = new ShowAppItem(mActivity);
		item.setAppRecyImg(null);
		item.setAppTitle(mActivity.getResources().getString(R.string.p_market_more));
		item.setmFileSize(null);
		item.setContainerTag(null);
		LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,1);
		rootView.addView(item, params);
		invalidate();
	}

	/**
	 * Returns null for a null list or one with fewer than four entries; otherwise it returns
	 * exactly four entries.
	 */
	public ArrayList<G_PromotionAppInfo> pickAppInfos(ArrayList<G_PromotionAppInfo> appInfos){
		ArrayList<G_PromotionAppInfo> shows = null;
		if(appInfos == null || appInfos.size() < 4){
			return null;
		}
		shows = new ArrayList<G_PromotionAppInfo>();
		int size = appInfos.size();
		int position = 0;
		//如果是当天第一次展示，或正好四个应用，取应用列表的前面四个应用
		if(isFirstShowApp() || (appInfos.size() == 4)){
			// Today is recorded only on this path, so later picks on the same day take the
			// wrapping branch unless the list has exactly four apps.
			setLastDateShowApp();
			for(int i=0;i<4;i++){
				shows.add(appInfos.get(i));
			}
		}else {
			// The start lies in 0..size-2 and the index wraps to 0 past the end. For example, with
			// 6 apps and a start of 4, the picks are indices 4, 5, 0, 1.
			position = (int)(Math.random()*(size-1));
			for(int i=0;i<4;i++){
				if(position >= size || position < 0){
					position = 0;
				}
				shows.add(appInfos.get(position++));
			}
		}
		return shows;
	}
	private void setLastDateShowApp(){
		SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd");
		String dateTime = sdf.format( new Date());
		SharePreferenceUtils.writeStrConfig("m_s_show_app_data", dateTime, mActivity);
	}
	/**
	 * Compares today's yyyy-MM-dd string, in the default time zone, with the stored value using
	 * equals. Any stored value other than today's string counts as a first show.
	 */
	private boolean isFirstShowApp(){
		SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd");
		String dateTime = sdf.format( new Date());
		if(dateTime.equals(SharePreferenceUtils.readStrConfig("m_s_show_app_data", mActivity))){
			return false;
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * Registers the search_banner place with a listener and builds the factory. The listener keeps
	 * only the first loaded ad and renders it through holder as a large_poster view, replacing
	 * whatever the banner container held. An empty result or a load failure clears green and hides
	 * the container.
	 */
	private void getNativeAds() {
		try{
			AdPluginCommand commands = new AdPluginCommand();
			commands.initGreenFactory(mActivity, null)
					.addGreenPlace("search_banner", 20, new GreenListener() {
						@Override
						public void greenLoaded(List<GreenBase> beans) {
							if (beans != null && beans.size() > 0) {

								green = beans.get(0);
								if (holder != null) {
									holder.refreshHolder(green, "large_poster");
									banneradContainer.removeAllViews();
									banneradContainer.addView((View) holder.getHolderView());
									banneradContainer.setVisibility(VISIBLE);
									holder.showAd();
								}

							} else{
								green = null;
								banneradContainer.setVisibility(View.GONE);
							}
						}

						@Override
						public void greenLoadFail(String reason) {
							green = null;
							banneradContainer.setVisibility(View.GONE);
						}

						@Override
						public void greenChanged(GreenBase greenBase) {

						}
					}).build();
		}catch(Exception e ){
			e.printStackTrace();
		}catch (Error error){
		}catch (Throwable throwable){
			throwable.printStackTrace();
		}
	}
}
