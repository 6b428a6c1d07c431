package com.jalmelio.adplugin.module.holder.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brirovik.label.LabelData;
import com.jalmelio.adplugin.R;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.IHolder;
import com.jalmelio.common.green.ModuleBase;

/**
 * 网页 holder（布局 m_h5_normal）：WebView 加 H5Controller 的地址栏。
 * tag 为 "htmldata" 时 content 是一段广告 HTML：不显示地址栏，页面加载完回调
 * onPresent("about:blank")，点链接回调 onClick(url) 并在插件的网页里打开链接。
 * 其他 tag 时加载网址，链接在本页打开。openjs 非空时给页面打开 JS 接口（JsGameRewardImp）。
 */
public class H5Holder implements IHolder {

    public static final String HTML_DATA = "htmldata";

    Context mContext;
    View mRoot;
    ViewGroup mTitleContainer;
    ViewGroup mWebContainer;
    ViewGroup mFullscreenContainer;
    WebView mWeb;
    public View mBackLayout;
    H5Controller mController;
    GreenActionListener mListener;
    View mCustomView;
    WebChromeClient.CustomViewCallback mCustomCallback;

    String mUrl;
    String mTag;
    String mOpenjs;
    boolean jsOpened = false;

    public H5Holder(Context context) {
        mContext = context;
        initView();
    }

    public H5Holder(Context context, String url, String tag, String openjs) {
        this(context);
        reloadUrl(url, tag, openjs);
    }

    public H5Holder(Context context, String content, String tag, String openjs, GreenActionListener listener) {
        this(context);
        mListener = listener;
        reloadUrl(content, tag, openjs);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        mRoot = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.m_h5_normal, null);
        mTitleContainer = (ViewGroup) mRoot.findViewById(R.id.web_title_container);
        mWebContainer = (ViewGroup) mRoot.findViewById(R.id.web_container);
        mFullscreenContainer = (ViewGroup) mRoot.findViewById(R.id.fullscreen_container);
        mWeb = (WebView) mRoot.findViewById(R.id.web);
        mBackLayout = mRoot.findViewById(R.id.web_back);

        mController = new H5Controller(mContext);
        mController.setWebView(mWeb);
        mTitleContainer.addView(mController.getTitleView());

        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mListener != null) {
                    mListener.onClick(url);
                }
                // 广告 HTML 留在原处，链接交给插件的网页打开
                if (isHtmlData()) {
                    Utils.handleUrl(mContext, url, "", mTag);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mController.setCurrentUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mController.setCurrentUrl(url);
                if (mListener != null) {
                    mListener.onPresent(url);
                }
            }
        });

        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mController.setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mController.setProgress(newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                mController.setWebIcon(icon);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 全屏视频放进 fullscreen_container，盖住网页
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomCallback = callback;
                mFullscreenContainer.addView(view);
                mFullscreenContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    private boolean isHtmlData() {
        return HTML_DATA.equals(mTag);
    }

    private void hideCustomView() {
        if (mCustomView == null) {
            return;
        }
        mFullscreenContainer.removeView(mCustomView);
        mFullscreenContainer.setVisibility(View.GONE);
        mCustomView = null;
        if (mCustomCallback != null) {
            mCustomCallback.onCustomViewHidden();
            mCustomCallback = null;
        }
    }

    /**
     * 重新加载：tag 为 "htmldata" 时 url 是 HTML 内容，否则是网址
     */
    public void reloadUrl(String url, String tag, String openjs) {
        mUrl = url;
        mTag = tag;
        mOpenjs = openjs;
        openJs();
        if (isHtmlData()) {
            mTitleContainer.setVisibility(View.GONE);
            if (mBackLayout != null) {
                mBackLayout.setVisibility(View.GONE);
            }
            mWeb.loadDataWithBaseURL(null, url == null ? "" : url, "text/html", "utf-8", null);
        } else {
            mTitleContainer.setVisibility(View.VISIBLE);
            if (mBackLayout != null) {
                mBackLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(url)) {
                mController.setCurrentUrl(url);
                mWeb.loadUrl(url);
            }
        }
    }

    /**
     * 页面要 JS 接口时（openjs 非空）挂上激励视频接口，只挂一次；它需要 Activity
     */
    private void openJs() {
        if (jsOpened || TextUtils.isEmpty(mOpenjs) || !(mContext instanceof Activity)) {
            return;
        }
        mWeb.addJavascriptInterface(new JsGameRewardImp((Activity) mContext, new JsGameRewardImp.RewardAction() {
            @Override
            public void rewardLoaded() {
                callPage("rewardLoaded");
            }

            @Override
            public void rewardClicked() {
                callPage("rewardClicked");
            }

            @Override
            public void rewardLoadFail() {
                callPage("rewardLoadFail");
            }

            @Override
            public void rewardShown() {
                callPage("rewardShown");
            }

            @Override
            public void rewardClosed() {
                callPage("rewardClosed");
            }

            @Override
            public void rewarded() {
                callPage("rewarded");
            }
        }), JsGameRewardImp.JS_REWARD_NAME);
        jsOpened = true;
    }

    /**
     * 通知页面：调用页面上同名的 JS 函数（页面没定义时什么也不做）
     */
    private void callPage(String function) {
        if (mWeb != null) {
            mWeb.loadUrl("javascript:if(window." + function + "){" + function + "();}");
        }
    }

    public View getRootView() {
        return mRoot;
    }

    /**
     * web 模块：加载 label 的网址与 jstag
     */
    @Override
    public Object refreshHolder(ModuleBase module) {
        try {
            LabelData label = (LabelData) module.getLabel();
            if (label.getUrl() != null && !label.getUrl().equals(mUrl)) {
                reloadUrl(label.getUrl(), label.getPlaceId(), label.getJsTag());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return mRoot;
    }

    /**
     * 网页退一步；全屏视频时先退出全屏。没有可退的返回 false
     */
    public boolean goback() {
        if (mCustomView != null) {
            hideCustomView();
            return true;
        }
        return mController.goback();
    }

    public void onResume() {
        if (mWeb != null) {
            mWeb.onResume();
        }
    }

    public void onPause() {
        if (mWeb != null) {
            mWeb.onPause();
        }
    }

    @Override
    public void showAd() {
    }

    @Override
    public void destory() {
        if (mWeb != null) {
            hideCustomView();
            mWebContainer.removeView(mWeb);
            mWeb.destroy();
            mWeb = null;
        }
    }
}
