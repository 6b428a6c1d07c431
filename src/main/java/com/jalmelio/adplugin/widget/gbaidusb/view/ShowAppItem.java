/*
 * Shows one promoted app with an icon, a title and a download button that reflects a numeric
 * download status. The caller sets a G_PromotionAppInfo tag on the container, a title, an icon
 * URL, the file size and the button status. Clicks send MxStatAgent events labelled with an entry
 * type taken from the activity's mComeWay. A download-button click on a tagged item goes through
 * doClick, which changes the app's status and may start an APK download. Icons are loaded
 * asynchronously and kept in a per-view cache keyed by URL.
 */
package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionCacheTagInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionIconAsyncLoader;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionUtil;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ShowAppItem extends LinearLayout implements View.OnClickListener {
	private LinearLayout appConatiner;
	private RecyclingImageView appRecyImg;
	private TextView mAppNameTv;
	private LinearLayout mDownloadLayout;//下载布局
	private ImageView mDownloadIv;//下载布局图片
	private TextView mDownloadTv;//下载布局文字
	private LinkedHashMap<String, String> reportMap = null;
	private G_PromotionAppInfo mCurrentDownloadAppInfo = null;
	private Context mContext;
	private GreenSearchActivity mActivity;
	private String mFileSize;
	/**
	 * Icon cache keyed by image URL; it belongs to this view, so it is not shared between items.
	 */
	HashMap<String, Drawable> imgCache;
	G_PromotionIconAsyncLoader loader;
	HashMap<Integer, G_PromotionCacheTagInfo> tag_map;
	private String mEnterType;

	public ShowAppItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mActivity=(GreenSearchActivity) context;
		imgCache = new HashMap<String, Drawable>();
		loader = new G_PromotionIconAsyncLoader(context);
		tag_map = new HashMap<Integer, G_PromotionCacheTagInfo>();
		initView(context);
	}

	public ShowAppItem(Context context) {
		this(context,null);
	}

	private void initView(Context context) {
		inflate(context, R.layout.mx_holder_show_app_item, this);
		appConatiner = (LinearLayout) findViewById(R.id.p_holder_show_app_item_container);
		appRecyImg = (RecyclingImageView)appConatiner.findViewById(R.id.p_holder_show_app_item_img);
		mAppNameTv = (TextView) appConatiner.findViewById(R.id.p_holder_show_app_item_name);
		mDownloadTv = (TextView) appConatiner.findViewById(R.id.p_holder_show_app_item_download_des);
		mDownloadLayout = (LinearLayout) appConatiner.findViewById(R.id.p_holder_show_app_item_download_layout);
		mDownloadIv = (ImageView) appConatiner.findViewById(R.id.p_holder_show_app_item_download_img);
		mDownloadLayout.setOnClickListener(this);
		appConatiner.setOnClickListener(this);
		//enter
		if("allapps".equals(mActivity.mComeWay)){
			mEnterType = "allapps";
		}else if("launcher_slide".equals(mActivity.mComeWay)){
			mEnterType = "slide";
		}else if("click".equals(mActivity.mComeWay)){
			mEnterType = "click";
		}else if("icon".equals(mActivity.mComeWay)){
			mEnterType = "icon";
		}
	}

	@Override
	public void onClick(View v) {
		// reportMap is a field, and doClick replaces it. The "enter" value put after doClick
		// therefore lands in doClick's map, and the sent event carries button, scene, packname and
		// enter.
		reportMap = new LinkedHashMap<String, String>();
		switch (v.getId()) {
		case R.id.p_holder_show_app_item_container:
			if(appConatiner.getTag() != null){
				reportMap.put("act", "icon");
			}else{
				reportMap.put("act","more");
			}
			reportMap.put("enter", mEnterType);
			MxStatAgent.onEvent("Search_Selfsupport_Act_CY",reportMap);
			break;
		case R.id.p_holder_show_app_item_download_layout:
			// An untagged item is the "more" entry, so its download button only reports and never
			// starts a download.
			if(appConatiner.getTag() != null){
				doClick();
			}else{
				reportMap.put("act", "more");
			}
			reportMap.put("enter", mEnterType);
			MxStatAgent.onEvent("Search_Selfsupport_Button_Click_CY",reportMap);
			break;
		default:
			break;
		}	
	}
	/**
	 * Requires a G_PromotionAppInfo tag on the container. Status 1 (downloading) switches to 0 and
	 * reports "pause"; statuses 3 and 4 change nothing; any other status shows the downloading
	 * look, sets status 1 and starts the download.
	 */
	public void doClick(){
		reportMap = new LinkedHashMap<String, String>();
		G_PromotionAppInfo appInfo = (G_PromotionAppInfo) appConatiner.getTag();
		switch (appInfo.getStatus()) {
        case 1:
        	reportMap.put("button","pause");
            // Only the status field is changed here; no download call is made on pause.
            appInfo.status=0;
            break;
        case 3:
        case 4:
            break;
        default:
        	reportMap.put("button","download");
        	// The button look is switched at once rather than through setDownloadButtonText(1),
        	// with the same drawable, text and 7 sp size that method uses.
        	mDownloadIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.green_app_download_pause));
			mDownloadTv.setText(getResources().getString(R.string.plugin_p_download_download));
			mDownloadTv.setTextSize(7);
        	appInfo.status=1;
            startDownload(appInfo);
            break;
        }
        reportMap.put("scene","onepiece");
        reportMap.put("packname",appInfo.getAppPackageName());
	}
	
	/**
	 * An empty or null URL shows the built-in "more apps" icon. Otherwise the cached drawable is
	 * used, or the async loader is asked for it.
	 */
	public void setAppRecyImg(final String imgurl) {
		if (imgurl == null || "".equals(imgurl)) {
			appRecyImg.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.green_show_more_app));
			return;
		}
		final Drawable drawable = imgCache.get(imgurl);
		G_PromotionCacheTagInfo tag = new G_PromotionCacheTagInfo();
		tag.setUrl(imgurl);
		if (drawable != null) {
			appRecyImg.setImageDrawable(drawable);
		} else {
			final ImageView imageView = appRecyImg;
			if (loader.loadDrawableByTag(tag,
					new G_PromotionIconAsyncLoader.ImageCallBack() {
						@Override
						public void obtainImage(
								final G_PromotionCacheTagInfo ret_info) {
							// The result is cached under the URL the loader returned, even when
							// its drawable is null, and a missing drawable falls back to the
							// view's own URL loading.
							imgCache.put(ret_info.getUrl(),ret_info.getDrawable());
							if(ret_info.getDrawable() != null){
								imageView.setImageDrawable(ret_info.getDrawable());
								}else{
									appRecyImg.setImageUrl(imgurl);
								}
						}
					}) == null) {
				// A null return from the loader also falls back to loading by URL through the
				// RecyclingImageView.
				appRecyImg.setImageUrl(imgurl);
			}
		}
	}
	
	public void setContainerTag(Object obj) {
		appConatiner.setTag(obj);
	}
	
	public void setAppTitle(String title){
		mAppNameTv.setText(title);
	}
	/**
     * 下载服务器apk
     * @param appInfo
     */
    private void startDownload(G_PromotionAppInfo appInfo) {
            // 下载地址不为空时才下载
            if (appInfo.getAppDownloadedApkUrl() != null
                    && !"".equals(appInfo.getAppDownloadedApkUrl())) {
            	// The download starts only when the APK URL is non-empty; package name, title and
            	// callback URL are passed along with it.
            	Utils.downloadApk(mContext, appInfo.getAppPackageName(), 
            			appInfo.getAppTitle(), appInfo.getAppDownloadedApkUrl(), appInfo.getCallbackUrl());
            }
    }
    /**
     * 通过下载状态,设置下载布局的文本内容
     * @param status
     */
    public void setDownloadButtonText(int status) {
        // Status 0 or 2 shows the size text, 1 the downloading text, 3 "install now", 4 "open";
        // any other status keeps the current text. The icon is made visible in every case.
        if(mDownloadTv!=null){
            Drawable drawable = null;
            switch (status) {
                case 0:
                case 2:
                    drawable = mContext.getResources().getDrawable(R.drawable.green_app_download_down);
                    // Uses the size stored by setmFileSize, so that method should be called first
                    // for this text to be current.
                    mDownloadTv.setText(G_PromotionUtil.getMBSize(mFileSize));
                    mDownloadTv.setTextSize(9);
                    break;
                case 1:
                    mDownloadTv.setText(getResources().getString(R.string.plugin_p_download_download));
                    drawable = mContext.getResources().getDrawable(R.drawable.green_app_download_pause);
                    mDownloadTv.setTextSize(7);
                    break;
                case 3:
                	mDownloadTv.setText(getResources().getString(R.string.plugin_p_download_install_now));
                    drawable = mContext.getResources().getDrawable(R.drawable.green_app_download_completed);
                    mDownloadTv.setTextSize(7);
                    break;
                case 4:
                	mDownloadTv.setText(getResources().getString(R.string.plugin_promotion_defail_open_btn));
                	drawable = mContext.getResources().getDrawable(R.drawable.green_app_download_completed);
                    mDownloadTv.setTextSize(7);
                    break;
                default:
                    drawable = mContext.getResources().getDrawable(R.drawable.green_app_download_down);
                    mDownloadTv.setTextSize(9);
                    break;
            }
            mDownloadIv.setVisibility(View.VISIBLE);
            mDownloadIv.setImageDrawable(drawable);
        }
    }
    //设置文件大小
    public void setmFileSize(String mFileSize) {
        // A blank size keeps any earlier value, hides the size text and shows a dot icon in place
        // of the download icon.
        if (mFileSize != null && !"".equals(mFileSize)) {
            this.mFileSize = mFileSize;
        }else{
        	mDownloadTv.setVisibility(GONE);
        	mDownloadIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.green_show_app_point));
        }
    }
}
