/*
 * An app row in the market list, with an icon, a name and a download button whose label and icon
 * follow the app's status. The caller binds data through setContainerTag, setAppTitle,
 * setmFileSize, setAppRecyImg and setDownloadButtonText. A tap on the button reads the tagged
 * G_PromotionAppInfo. For an app not yet started, it marks the app as downloading and asks
 * fetchDownloadUrl for an APK address. That address comes either from an HTTP request answered
 * through AppDetailCallback or, when no API is configured, from the app's existing URL extended
 * and downloaded at once. Taps on other statuses only send click statistics.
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
import com.brirovik.app.RequestAppParam;
import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.adplugin.widget.gbaidusb.GreenSearchActivity;
import com.jalmelio.adplugin.widget.gbaidusb.bean.DetailAppBean;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionAppInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionCacheTagInfo;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionIconAsyncLoader;
import com.jalmelio.adplugin.widget.gbaidusb.promotion.G_PromotionUtil;
import com.jalmelio.adplugin.widget.gbaidusb.util.MobileInfomationUtils;
import com.jalmelio.adplugin.widget.gbaidusb.util.MxParserUtils;
import com.jalmelio.base.net.HttpRequest;
import com.jalmelio.sdk.imageloader.RecyclingImageView;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * One app entry in the market list. The G_PromotionAppInfo bound through setContainerTag drives the
 * download button.
 */
public class MarketAppItem extends LinearLayout implements View.OnClickListener {
    private LinearLayout container;
    /**
     * Last parsed detail for this row, overwritten by each resolveDownloadUrl call.
     */
    private DetailAppBean urlInfo;
    private Context context;
    RecyclingImageView appImage;
    private TextView nameText;
    /**
     * App whose download this row started; set in the default branch of onDownloadClicked and
     * cleared when a status-1 app is tapped again.
     */
    private G_PromotionAppInfo currentApp = null;
    private LinearLayout downloadLayout;
    private ImageView downloadImage;
    private TextView downloadText;
    /**
     * Icons keyed by image URL; setAppRecyImg reads it before asking the loader.
     */
    HashMap imageCache;
    G_PromotionIconAsyncLoader appLoader;
    HashMap pendingImages;
    /**
     * Source label read once at construction from the search_app_from_source setting and attached
     * to every click statistic.
     */
    private String partner;
    /**
     * Raw size string, shown through G_PromotionUtil.getMBSize for statuses 0 and 2, so it must be
     * set before setDownloadButtonText.
     */
    private String fileSize;
    private GreenSearchActivity activity;
    
    public MarketAppItem(Context context) {
        this(context, null);
    }
    
    public MarketAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        partner = SharePreferenceUtils.readStrConfig("search_app_from_source", this.context);
        // The view must be created with a GreenSearchActivity context, or this cast throws.
        activity = (GreenSearchActivity) context;
        imageCache = new HashMap();
        appLoader = new G_PromotionIconAsyncLoader(context);
        pendingImages = new HashMap();
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // All child views are looked up inside container, whose tag later carries the app data.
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
            // A tap on the row itself only records an event; the download control is a separate
            // child with its own listener.
            case R.id.p_holder_market_app_item_container:
                MxStatAgent.onEvent("Search_Appstore_Detailclick_CY");
                break;
            case R.id.p_holder_market_app_item_download_layout:
                onDownloadClicked();
                break;
        }
    }
    
    private void onDownloadClicked() {
        // The container tag must hold the G_PromotionAppInfo set by setContainerTag.
        G_PromotionAppInfo newApp = (G_PromotionAppInfo) container.getTag();
        // The default branch is written first, but as in any switch it only catches statuses other
        // than 1, 3 and 4, such as 0 or 2. It shows the downloading state at once and sets status
        // to 1 before the URL is fetched, so a second tap lands in case 1.
        switch (newApp.getStatus()) {
            default:
                currentApp = newApp;
                downloadImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.green_app_download_pause));
                downloadText.setText(this.getResources().getString(R.string.plugin_p_download_download));
                currentApp.status = 1;
                fetchDownloadUrl(newApp);
                // 开始下载
                break;
            case 1:
                sendClickStat("download", newApp);
                // A second tap while status is 1 only reports a download click and forgets
                // currentApp; the status itself is not changed here.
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
     * Status 0 or 2 shows the file size with the download icon, and 1 shows the downloading text
     * with the pause icon. Status 3 shows the install-now text and 4 the open text. Any other
     * value only swaps in the download icon and leaves the old text. Nothing happens until
     * onFinishInflate has bound the views.
     */
    public void setDownloadButtonText(int status) {
        Drawable dw = null;
        if (downloadText != null) {
            switch (status) {
                case 0:
                case 2:
                    downloadText.setText(G_PromotionUtil.getMBSize(fileSize));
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
            // setTextSize with a plain number is in scaled pixels, so labels are 7 sp whatever the
            // status.
            downloadText.setTextSize(7);
            downloadImage.setImageDrawable(dw);
        }
    }
    
    private void sendClickStat(String keyword, G_PromotionAppInfo app) {
        if (app != null) {
            LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
            hash.put("word", keyword);
            hash.put("packagename", app.getAppPackageName());
            hash.put("partner", partner);
            // charge is 1 when the app carries a non-empty callback URL, otherwise 0.
            if (app.getCallbackUrl() != null && !"".equals(app.getCallbackUrl())) {
                hash.put("charge", "1");
            } else {
                hash.put("charge", "0");
            }
            // enter is allapps only when the hosting activity exists and its isAppsSearch flag is
            // set; every other case reports else.
            if (activity == null || !activity.isAppsSearch) {
                hash.put("enter", "else");
            } else {
                hash.put("enter", "allapps");
            }
            MxStatAgent.onEvent("Search_Appstore_Buttonclick_CY", hash);
        }
    }
    
    /**
     * Parses pkg with one of two MxParserUtils parsers, picked by whether mode contains the
     * literal substring checked here. It then copies the parsed download and callback URLs onto
     * app so startDownload can use them.
     */
    final void resolveDownloadUrl(String mode, String pkg, G_PromotionAppInfo app) {
        if (mode.contains("baidu")) {
            urlInfo = MxParserUtils.detailAppBeanFromBaiduParseJson(pkg, context);
        } else {
            urlInfo = MxParserUtils.detailAppBeanFromMxParseJson(pkg, context);
        }
        app.setAppDownloadedApkUrl(urlInfo.getDowbloadUrl());
        app.setCallbackUrl(urlInfo.getCallBackUrl());
    }
    
    final void startDownload(G_PromotionAppInfo app) {
        // A null or empty APK URL means no download starts and no message is shown.
        if (app.getAppDownloadedApkUrl() != null && !"".equals(app.getAppDownloadedApkUrl())) {
            Utils.downloadApk(context, app.getAppPackageName(), app.getAppTitle(), app.getAppDownloadedApkUrl(), app.getCallbackUrl());
        }
    }
    
    /**
     * 请求下载地址
     */
    public void fetchDownloadUrl(final G_PromotionAppInfo app) {
        // The detail API base comes from the download_detail_app_api setting and defaults to null.
        String downLoadUrl = SharePreferenceUtils.readStrConfig("download_detail_app_api", activity, null);
        if (downLoadUrl != null && !"".equals(downLoadUrl)) {
            // Request parameters for this package are appended to the base. The answer is handled
            // asynchronously by AppDetailCallback, which holds this row, the full URL and the app.
            downLoadUrl += RequestAppParam.getBaiduDownloadUrlParam(activity, app.getAppPackageName());
            
            HttpRequest req = new HttpRequest();
            req.get(downLoadUrl, new AppDetailCallback(MarketAppItem.this,downLoadUrl, app));
        } else {
            // Without a configured API, the app's existing APK URL is extended with a device
            // report string. onDownloadClicked sets currentApp to this same app just before the
            // call, so both names refer to one object on that path.
            app.setAppDownloadedApkUrl(currentApp.getAppDownloadedApkUrl() + MobileInfomationUtils.getDetailApReportStr(context));
            startDownload(app);
        }
    }
    
    public void setAppRecyImg(String imgUrl) {
        // A cached drawable for the URL is shown directly, without touching the loader.
        Drawable cacheImage = (Drawable) imageCache.get(imgUrl);
        G_PromotionCacheTagInfo appImg = new G_PromotionCacheTagInfo();
        appImg.setUrl(imgUrl);
        if (cacheImage != null) {
            appImage.setImageDrawable(cacheImage);
        } else {
            RecyclingImageView view = appImage;
            Object req = this.appLoader.loadDrawableByTag(appImg,new AppImageCallback(MarketAppItem.this,view, imgUrl));
            // When the loader returns null, the image view loads the URL by itself.
            if (req == null) {
                appImage.setImageUrl(imgUrl);
            }
        }
    }
    
}
