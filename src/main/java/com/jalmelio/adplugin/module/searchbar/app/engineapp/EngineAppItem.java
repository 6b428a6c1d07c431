/*
 * Displays one recommended app from an ad bean as an icon, a title and a download label, and keeps
 * that label current by polling. setData binds the bean and reports its exposure. A click opens
 * the ad through Utils.clickAd, sends a recommend-app report and starts a one-second refresh
 * through mHandler. Each refresh rereads the bean's status in setDownloadBtn and then schedules
 * the next refresh; destory removes a pending refresh.
 */
package com.jalmelio.adplugin.module.searchbar.app.engineapp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.module.searchbar.SearchBar;
import com.jalmelio.adplugin.module.searchbar.SearchItem;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.ReportUtils;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

public class EngineAppItem implements SearchItem {
	
	
	/**
	 * Message codes for mHandler: a status refresh and a request to cancel pending refreshes.
	 */
	final int UPDATE_DOWNLOAD_BTN =33;
	final int FINISH_DOWNLOAD =34;
	
	Context mContext;
	View mRoot;
	
	RecyclingImageView appIcon;
	TextView appTitle;
	View downloadBtn;
	ImageView downloadMark;
	TextView fileStatus;
	BaseBean mBean;
	LabelData mLabel;
	
	public EngineAppItem(Context context, LabelData label) {
		mContext = context;
		mLabel = label;
		
		// Themes 1, 2 and 3 each pick their own layout, and any other value falls back to the
		// theme 1 layout; every layout must contain the ids looked up below.
		switch (mLabel.getTheme()) {
			case 1:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_item_trans_theme, null);	
				break;
			case 2:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_item_white_theme, null);			
				break;
			case 3:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_item_night_theme, null);		
				break;
			default:
				mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_search_app_item_trans_theme, null);	
				break;
		}					
		
		appIcon = (RecyclingImageView) mRoot.findViewById(R.id.p_holder_show_app_item_img);
		appTitle = (TextView) mRoot.findViewById(R.id.p_holder_show_app_item_name);
		downloadBtn = mRoot.findViewById(R.id.p_holder_show_app_item_download_layout);
		downloadMark = (ImageView) mRoot.findViewById(R.id.p_holder_show_app_item_download_img);
		fileStatus = (TextView) mRoot.findViewById(R.id.p_holder_show_app_item_download_des);
	}
	
	
	@Override
	public View getRootView() {
		return mRoot;
	}

	@Override
	public void setData(final BaseBean bean) {
		if (bean != null) {
			mBean = bean;
			appTitle.setText(bean.getTitle());
			appIcon.setImageUrl(bean.getIconUrl());

			setDownloadBtn(bean);
			
			// Exposure is reported each time a bean is bound, not when the item is clicked.
			bean.onExposured(mRoot);
			mRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Utils.clickAd(mContext, bean, view, mLabel);
					
					// The first status refresh runs one second after the click, and handleMessage
					// keeps rescheduling it from there.
					if (mHandler != null) {
						mHandler.sendEmptyMessageDelayed(UPDATE_DOWNLOAD_BTN, 1000);
					}
					
					
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("packagename", bean.getPackageName());
					params.put("source", bean.getAdMark());
					params.put("product", mLabel.getPlaceId());
					ReportUtils.sendReportByAgent(SearchBar.SEARCH_CLICK_RECOMMEND_APP, params);		
				}
			});						
		}
	}

	private void setDownloadBtn(BaseBean bean) {
		if (bean != null && fileStatus != null) {
			int status = bean.getAPPStatus();
			// Status values not listed here leave the label as it was.
			switch (status) {
				case 0://没下载
				case 16://点击下载
					fileStatus.setText(getFileSize(bean));
					break;
				case 4://正在下载
					fileStatus.setText(getFileProgress(bean)); 
					break;
				case 8://下载完成
					fileStatus.setText("安装");
					if (mHandler != null) {
						mHandler.removeMessages(UPDATE_DOWNLOAD_BTN);
					}
					break;
				case 1://已经安装
					fileStatus.setText("打开");
					if (mHandler != null) {
						mHandler.removeMessages(UPDATE_DOWNLOAD_BTN);
					}						
					break;
			}
		}
	}
	
	/**
	 * Reads the size as a byte count; a missing or non-numeric value parses to 0 and yields the
	 * plain download label instead of a size.
	 */
	private String getFileSize(BaseBean bean){
		int filesize = 0;
		try{
			filesize = Integer.parseInt(bean.getFileSize());
		}
		catch(Exception e){};
		String result;
		if (filesize > 0) {
			// The quotient goes through text into a BigDecimal, and DecimalFormat rounds it to one
			// decimal: 1572864 bytes gives 1.5, shown as "1.5M", and 1000000 bytes gives about
			// 0.954, shown as "1.0M".
			String size = filesize / (1024.0 * 1024)+"" ;
			DecimalFormat df = new DecimalFormat("0.0");
			 BigDecimal b =new BigDecimal(size);
			result = df.format(b)+"M";
		}else
		{
			result = "下载";
		}
		return result;
	}
	/**
	 * Progress below 1, including 0, shows the in-progress label; a progress of 37 shows "37%".
	 */
	private String getFileProgress(BaseBean bean){
		String result = "下载中";
		int progress = bean.getProgress();
		if(progress<1){
			result = "下载中";
		}else{
			result = progress+"%";
		}
		return result;
	}

	/**
	 * Removes a queued status refresh, so the refresh loop does not continue from that message.
	 */
	public void destory() {
		if (mHandler != null) {
			mHandler.removeMessages(UPDATE_DOWNLOAD_BTN);
		}
	}
	
	/**
	 * Bound to the looper of the thread that constructs this item, so the label updates run on
	 * that thread; each UPDATE_DOWNLOAD_BTN refresh queues the next one a second later.
	 */
	Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
				case UPDATE_DOWNLOAD_BTN:
					setDownloadBtn(mBean);
					if (mHandler != null) {
						mHandler.sendEmptyMessageDelayed(UPDATE_DOWNLOAD_BTN, 1000);
					}
					break;
				case FINISH_DOWNLOAD://下载完成
					if (mHandler != null) {
						mHandler.removeMessages(UPDATE_DOWNLOAD_BTN);
					}						
					break;
			}
		}			
	};
}
