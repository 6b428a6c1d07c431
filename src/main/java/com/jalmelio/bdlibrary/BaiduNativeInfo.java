package com.jalmelio.bdlibrary;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobad.feeds.NativeResponse;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;

/**
 * 百度原生广告实体类
 * The parser builds the request bean from appId (posId and the rest are set after); each ad the
 * SDK returns is wrapped together with that request bean.
 */
public class BaiduNativeInfo extends BaseBean {
    public String appId;
    public String posId = "";
    public String adSource;
    public NativeResponse mResponse;

    public BaiduNativeInfo(String appId) {
        this.appId = appId;
    }

    public BaiduNativeInfo(NativeResponse response, BaseBean request) {
        super(request);
        mResponse = response;
        appId = ((BaiduNativeInfo) request).appId;
        posId = ((BaiduNativeInfo) request).posId;
        adSource = ((BaiduNativeInfo) request).adSource;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public boolean isAPP() {
        return mResponse != null && mResponse.isDownloadApp();
    }

    @Override
    public String getTitle() {
        return mResponse != null ? mResponse.getTitle() : super.getTitle();
    }

    @Override
    public String getDesc() {
        return mResponse != null ? mResponse.getDesc() : super.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mResponse != null ? mResponse.getIconUrl() : logourl;
    }

    @Override
    public String getImgUrl() {
        return mResponse != null ? mResponse.getImageUrl() : super.getImgUrl();
    }

    @Override
    public void onClicked(View view) {
        if (AdsUtils.isRepeatClick())
            return;
        try {
            // Reported once per instance; the SDK click is forwarded every time.
            if (!isClicked && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(1, view.getContext(), this);
                isClicked = true;
            }
            if (mResponse != null) {
                mResponse.handleClick(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            if (!isShown && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(posTag)) {
                ReportUtils.sendAdReport(0, view.getContext(), this);
                isShown = true;
            }
            if (mResponse != null) {
                mResponse.recordImpression(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getReportName() {
        if (mResponse == null)
            return "";
        return (isAPP() ? "app|" : "url|") + getTitle() + "|";
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        return mResponse == null ? "" : AdsUtils.getEncodeStr(mResponse.getTitle());
    }

    @Override
    public String getReportDesc() {
        return mResponse == null ? "" : AdsUtils.getEncodeStr(mResponse.getDesc());
    }

    @Override
    public String getGreenType() {
        return "baidu";
    }
}
