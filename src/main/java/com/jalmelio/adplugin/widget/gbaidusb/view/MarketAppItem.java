package com.jalmelio.adplugin.widget.gbaidusb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.green.PluginActivity;
import com.jalmelio.adplugin.util.AppUtils;
import com.jalmelio.adplugin.util.PluginConfig;
import com.jalmelio.adplugin.widget.gbaidusb.bean.DownloadUrlInfo;
import com.jalmelio.adplugin.widget.gbaidusb.market.AppImageLoader;
import com.jalmelio.adplugin.widget.gbaidusb.market.ImageRequest;
import com.jalmelio.adplugin.widget.gbaidusb.market.MarketApp;
import com.jalmelio.adplugin.widget.gbaidusb.market.SizeFormatter;
import com.jalmelio.adplugin.widget.gbaidusb.util.DownloadUrlParser;
import com.jalmelio.adplugin.widget.gbaidusb.util.UrlParams;
import com.jalmelio.base.net.HttpRequest;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One app entry in the market list. The MarketApp bound through setContainerTag drives the
 * download button.
 */
public class MarketAppItem extends LinearLayout implements View.OnClickListener {
    private LinearLayout container;
    private DownloadUrlInfo urlInfo;
    private Context context;
    RecyclingImageView appImage;
    private TextView nameText;
    private MarketApp currentApp = null;
    private LinearLayout downloadLayout;
    private ImageView downloadImage;
    private TextView downloadText;
    HashMap imageCache;
    AppImageLoader appLoader;
    HashMap pendingImages;
    private String partner;
    private String fileSize;
    private PluginActivity activity;
    
    public MarketAppItem(Context context) {
        this(context, null);
    }
    
    public MarketAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        partner = PluginConfig.getValue("search_app_from_source", this.context);
        // The view must be created with a PluginActivity context, or this cast throws.
        activity = (PluginActivity) context;
        imageCache = new HashMap();
        appLoader = new AppImageLoader(context);
        pendingImages = new HashMap();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All children are looked up inside the container, so the layout must nest them under it.
        container = (LinearLayout) findViewById(R.id.p_holder_market_app_item_container);
        appImage = (RecyclingImageView) container.findViewById(R.id.p_holder_market_app_item_img);
        nameText = (TextView) container.findViewById(R.id.p_holder_market_app_item_name);
        downloadText = (TextView) container.findViewById(R.id.p_holder_market_app_item_download_des);
        
        downloadLayout = (LinearLayout) container.findViewById(R.id.p_holder_market_app_item_download_layout);
        downloadImage = (ImageView) container.findViewById(R.id.p_holder_market_app_item_download_img);
        downloadLayout.setOnClickListener(this);
        container.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.p_holder_market_app_item_container:
                MxStatAgent.onEvent("Search_Appstore_Detailclick_CY");
                break;
            case R.id.p_holder_market_app_item_download_layout:
                onDownloadClicked();
                break;
        }
    }
    
    private void onDownloadClicked() {
        // The container tag must hold the MarketApp set by setContainerTag.
        MarketApp newApp = (MarketApp) container.getTag();
        switch (newApp.getState()) {
            // Any state other than 1, 3 or 4 (for example 0 or 2) starts a download and moves the
            // app to state 1.
            default:
                // currentApp is set before fetchDownloadUrl because its fallback branch reads
                // currentApp's download URL.
                currentApp = newApp;
                downloadImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.green_app_download_pause));
                downloadText.setText(this.getResources().getString(R.string.plugin_p_download_download));
                currentApp.state = 1;
                fetchDownloadUrl(newApp);
                // 开始下载
                break;
            // In state 1 a click only sends the "download" stat and clears currentApp. The app's
            // state is left as it is.
            case 1:
                sendClickStat("download", newApp);
                currentApp = null;
                break;
            case 3:
                sendClickStat("quickinstall", newApp);
                break;
            case 4:
                // 已安装
                break;
        }
    }
    
    public void setContainerTag(Object data) {
        container.setTag(data);
    }
    
    public void setAppTitle(String title) {
        nameText.setText(title);
    }
    
    public void setmFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
    
    /**
     * States 0 and 2 show the formatted file size, so setmFileSize must be called first. Unknown
     * states keep the previous text but show the download icon.
     */
    public void setDownloadButtonText(int status) {
        Drawable dw = null;
        if (downloadText != null) {
            switch (status) {
                case 0:
                case 2:
                    downloadText.setText(SizeFormatter.format(fileSize));
                    dw = this.context.getResources().getDrawable(R.drawable.green_app_download_down);
                    break;
                case 1:
                    downloadText.setText(this.getResources().getString(R.string.plugin_p_download_download));
                    dw = this.context.getResources().getDrawable(R.drawable.green_app_download_pause);
                    break;
                case 3:
                    downloadText.setText(this.getResources().getString(R.string.plugin_p_download_install_now));
                    dw = this.context.getResources().getDrawable(R.drawable.green_app_download_completed);
                    break;
                case 4:
                    downloadText.setText(this.getResources().getString(R.string.plugin_promotion_defail_open_btn));
                    dw = this.context.getResources().getDrawable(R.drawable.green_app_download_completed);
                    break;
                default:
                    dw = this.context.getResources().getDrawable(R.drawable.green_app_download_down);
                    break;
            }
            // With this overload the size is in scaled pixels, and it is reapplied for every
            // state.
            downloadText.setTextSize(7);
            downloadImage.setImageDrawable(dw);
        }
    }
    
    private void sendClickStat(String keyword, MarketApp app) {
        if (app != null) {
            // A LinkedHashMap keeps the keys in insertion order: word, packagename, partner,
            // charge, enter.
            LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
            hash.put("word", keyword);
            hash.put("packagename", app.getPackageName());
            hash.put("partner", partner);
            // charge is "1" only when the app has a non-empty charge URL.
            if (app.getChargeUrl() != null && !"".equals(app.getChargeUrl())) {
                hash.put("charge", "1");
            } else {
                hash.put("charge", "0");
            }
            // enter is "allapps" only when an activity is present and came from all apps.
            if (activity == null || !activity.fromAllApps) {
                hash.put("enter", "else");
            } else {
                hash.put("enter", "allapps");
            }
            MxStatAgent.onEvent("Search_Appstore_Buttonclick_CY", hash);
        }
    }
    
    final void resolveDownloadUrl(String mode, String pkg, MarketApp app) {
        // Any mode containing "baidu" picks the Baidu parser. Either result overwrites urlInfo and
        // the app's download and charge URLs.
        if (mode.contains("baidu")) {
            urlInfo = DownloadUrlParser.parseBaiduResult(pkg, context);
        } else {
            urlInfo = DownloadUrlParser.parseResult(pkg, context);
        }
        app.setDownloadUrl(urlInfo.getUrl());
        app.setChargeUrl(urlInfo.getChargeUrl());
    }
    
    final void startDownload(MarketApp app) {
        // Does nothing when the app has no download URL.
        if (app.getDownloadUrl() != null && !"".equals(app.getDownloadUrl())) {
            AppUtils.startDownload(context, app.getPackageName(), app.getAppName(), app.getDownloadUrl(), app.getChargeUrl());
        }
    }
    
    /**
     * 请求下载地址
     */
    public void fetchDownloadUrl(final MarketApp app) {
        String downLoadUrl = PluginConfig.getValueOrDefault("download_detail_app_api", activity, null);
        // With a configured detail API, the URL is resolved asynchronously in AppDetailCallback.
        // Otherwise common parameters are appended to currentApp's URL, and the download starts at
        // once.
        if (downLoadUrl != null && !"".equals(downLoadUrl)) {
            downLoadUrl += UrlParams.buildDetailParams(activity, app.appId);
            
            HttpRequest req = new HttpRequest();
            req.get(downLoadUrl, new AppDetailCallback(MarketAppItem.this,downLoadUrl, app));
        } else {
            // currentApp must be non-null here. onDownloadClicked guarantees this by setting it
            // before the call.
            app.setDownloadUrl(currentApp.getDownloadUrl() + UrlParams.buildCommonParams(context));
            startDownload(app);
        }
    }
    
    public void setAppRecyImg(String imgUrl) {
        // imageCache belongs to this item only, so a hit reuses a drawable that was already loaded
        // for the same URL.
        Drawable cacheImage = (Drawable) imageCache.get(imgUrl);
        ImageRequest appImg = new ImageRequest();
        appImg.setUrl(imgUrl);
        if (cacheImage != null) {
            appImage.setImageDrawable(cacheImage);
        } else {
            RecyclingImageView view = appImage;
            Object req = this.appLoader.loadImage(appImg,new AppImageCallback(MarketAppItem.this,view, imgUrl));
            // If the loader returns no request, the image view loads the URL itself.
            if (req == null) {
                appImage.setImageUrl(imgUrl);
            }
        }
    }
    
}
