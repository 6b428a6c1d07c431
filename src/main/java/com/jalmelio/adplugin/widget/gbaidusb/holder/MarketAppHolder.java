/*
 * Shows up to four recommended apps that are not installed, each with a title, icon, size and a
 * download button set from the app's status. One second after the list is built, it reports each
 * shown app as a stat event. getShowAppInfoList filters the promotion list, and refreshView builds
 * the items and schedules REPORT_SHOW on a static Handler. That handler reads the static fields
 * mShowMarketApps, fromSource and isAppsSearch, which all instances share, so the most recent
 * constructor or refresh decides what the delayed report sends. Each refresh cancels any pending
 * report before it schedules its own.
 */
package com.jalmelio.adplugin.widget.gbaidusb.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.adapter.DefaultAdapter;
import com.jalmelio.adplugin.widget.gbaidusb.base.BaseHolder;
import com.jalmelio.adplugin.widget.gbaidusb.bean.InfosBeans;
import com.jalmelio.adplugin.widget.gbaidusb.data.G_ItemData;
import com.jalmelio.adplugin.widget.gbaidusb.data.PackageState;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.gbaidusb.util.reportutils.SaveUtils;
import com.jalmelio.adplugin.widget.gbaidusb.view.MarketAppItem;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/*
 * Holder用于显示应用市场推荐的App
 */
public class MarketAppHolder extends BaseHolder<InfosBeans> {
	private View mView;
	private LinearLayout rootView;
	private Context mContext;
	/**
	 * Read from shared preferences in the constructor and sent as the "partner" value of each show
	 * event.
	 */
	private static String fromSource;
	private static final int REPORT_SHOW = 1;
	/**
	 * Copied from the activity; the handler sends "allapps" when true and "else" otherwise.
	 */
	private static Boolean isAppsSearch = false;
	/**
	 * Written by each refresh and read by the handler when the delayed report fires.
	 */
	private static ArrayList<G_PromotionAppInfo> mShowMarketApps;

	public MarketAppHolder(GreenSearchActivity mActivity, DefaultAdapter mAdapter) {
		super(mActivity, mAdapter);
		mContext = mActivity;
		fromSource = SharePreferenceUtils
				.readStrConfig("search_app_from_source",mContext);
		isAppsSearch = mActivity.isAppsSearch;
	}

	@Override
	protected View initView() {
		mView = View.inflate(this.mActivity,R.layout.mx_holder_search_market_app, null);
		rootView = (LinearLayout) mView.findViewById(R.id.p_holder_market_app_container);
		return mView;
	}

	@Override
	protected void refreshView(InfosBeans infosBeans) {
		// Cancelling first means a report still pending from an earlier list is not sent alongside
		// the new one.
		mHandler.removeMessages(REPORT_SHOW);
		mShowMarketApps = getShowAppInfoList(infosBeans);
		// The list is null when there is no promotion list and empty when every listed app is
		// installed; either case hides the whole section.
		if(mShowMarketApps == null || mShowMarketApps.size() == 0 ) {
			mView.setVisibility(View.GONE);
		}else{
			for (int i = 0; i < mShowMarketApps.size(); i++) {
				G_PromotionAppInfo promotionAppInfo = mShowMarketApps.get(i);
				MarketAppItem item = (MarketAppItem) View.inflate(mActivity, R.layout.mx_holder_market_app_item, null);
				item.setAppTitle(promotionAppInfo.getAppTitle());
				item.setAppRecyImg(promotionAppInfo.getAppIconUrl());
				item.setmFileSize(promotionAppInfo.getFileSize());
				// Status 0 and 2 set button text 0 and status 1 sets 1. Status 3 sets 3 only if
				// the download file exists, and 0 otherwise. Any other status leaves the button
				// text unchanged.
				switch (promotionAppInfo.getStatus()) {
					case 0:
					case 2:
						item.setDownloadButtonText(0);
						break;
					case 1:
						item.setDownloadButtonText(1);
						break;
					case 3:
						G_ItemData itemData = promotionAppInfo.getDownLoadItem();
						if (itemData != null) {
							String mFilePath = itemData.getFilePath();
							File file = new File(mFilePath);
							if (file.exists()) {
								item.setDownloadButtonText(3);
							} else {
								item.setDownloadButtonText(0);
							}
	
						} else {
							// With no download item yet, one is built whose file path is
							// <sdcard>/jalmelio/promotion/<package>.apk. It is attached and status is
							// set to 3, so the next refresh takes the itemData != null branch.
							itemData = new G_ItemData();
							itemData.setDownloadUri(promotionAppInfo
									.getAppDownloadedApkUrl());
							itemData.setIconUri(promotionAppInfo.getAppIconUrl());
							itemData.setItemTitle(promotionAppInfo.getAppTitle());
							itemData.setPackageName(promotionAppInfo
									.getAppPackageName());
							itemData.setPackageState(PackageState.HOPE_INSTALL);
							itemData.setFilePath(SaveUtils.getSDcardAbsolutePath()
									+ "/jalmelio/promotion/"
									+ promotionAppInfo.getAppPackageName() + ".apk");
							// The package size is only set for a non-empty size string;
							// Long.parseLong throws NumberFormatException if that string is not a
							// whole number.
							if (promotionAppInfo.getFileSize() != null
									&& !"".equals(promotionAppInfo.getFileSize())) {
								itemData.setPackageSize(Long.parseLong(promotionAppInfo.getFileSize()));
							}
							promotionAppInfo.status = 3;
	
							// The promotion spread read from shared preferences is stored on the
							// download item.
							String mSpread = SharePreferenceUtils
									.getPromotionSpread(mContext);														
							itemData.setSpread(mSpread);
	
							promotionAppInfo.setDownLoadItem(itemData);
							item.setDownloadButtonText(3);
						}
						break;
	
					default:
						break;
				}
				item.setContainerTag(promotionAppInfo);
				// With three or four apps, each item gets weight 1 so they share the row width
				// equally. With one or two apps, each keeps its own width and gets 77 pixels of
				// right padding.
				if(mShowMarketApps.size() >=3 ) {
					LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(
		                    LinearLayout.LayoutParams.WRAP_CONTENT,
		                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
	
					rootView.addView(item, params);
				} else {
					item.setPadding(0, 0, 77, 0);
					rootView.addView(item);
				}
			}
			// Only scheduled when at least one app was shown, so the handler does not run on a
			// null list from this path.
			mHandler.sendEmptyMessageDelayed(REPORT_SHOW,1000L);
        }
	}

	/**
	 * Takes apps in list order, skipping installed ones, until it has min(4, list size) apps or
	 * reaches the end of the list. Example: for six apps where indices 1 and 2 are installed, it
	 * returns indices 0, 3, 4 and 5. For three apps with one installed, it returns two.
	 */
	private ArrayList<G_PromotionAppInfo> getShowAppInfoList(InfosBeans infosBeans) {
		ArrayList<G_PromotionAppInfo> appShowList = new ArrayList<G_PromotionAppInfo>();
		ArrayList<G_PromotionAppInfo> appInfos = infosBeans.promotionAppInfos;
		if (appInfos == null) {
			appShowList = null;
		} else {
			int appShowNum = 0;
			if (appInfos.size() >= 4) {
				appShowNum = 4;
			} else {
				appShowNum = appInfos.size();
			}
			int k = 0;
			for (int i = 0; k < appShowNum && i < appInfos.size(); i++) {
				G_PromotionAppInfo promotionAppInfo = appInfos.get(i);
				if (!AdsUtils.checkInstalled(mContext,promotionAppInfo.getAppPackageName())) {
					appShowList.add(promotionAppInfo);
					k++;
				}
			}
		}
		return appShowList;
	}

	/**
	 * Static, so a single handler and its pending REPORT_SHOW messages are shared by all
	 * instances.
	 */
	private static Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case REPORT_SHOW:

				// Sends one event per shown app, using whatever list the last refresh stored.
				for (int j = 0; j < mShowMarketApps.size(); j++) {
					G_PromotionAppInfo promotionAppInfo = mShowMarketApps.get(j);
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("packagename", promotionAppInfo.getAppPackageName());
					params.put("partner", fromSource);
					// Charge is "1" only when the app has a non-empty callback URL.
					if (promotionAppInfo.getCallbackUrl() != null && !"".equals(promotionAppInfo.getCallbackUrl())) {
						params.put("charge", "1");
					} else {
						params.put("charge", "0");
					}
					if(isAppsSearch) {
						params.put("enter", "allapps");
					} else {
						params.put("enter", "else");
					}
					MxStatAgent.onEvent("Search_Appstore_Show_CY", params);
				}
				break;
			default:
				break;

			}
		}
	};

}
