package com.jalmelio.gdlibrary;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.qq.e.ads.nativ.NativeADDataRef;

/**
 * 广点通原生广告实体类
 * The parser builds the request bean from appId (posId, subtype and the rest are set after); each
 * ad the SDK returns is wrapped together with that request bean.
 */
public class GdtNativeInfo extends BaseBean {
    public String appId;
    public String posId = "";
    public String adSource;
    /**
     * Number of ads a GdNativeTask load asks for.
     */
    public int count = 1;
    public NativeADDataRef mNativeAD;

    public GdtNativeInfo(String appId) {
        this.appId = appId;
    }

    public GdtNativeInfo(NativeADDataRef ad, GdtNativeInfo request) {
        super(request);
        mNativeAD = ad;
        appId = request.appId;
        posId = request.posId;
        adSource = request.adSource;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public boolean isAPP() {
        return mNativeAD != null && mNativeAD.isAPP();
    }

    @Override
    public String getTitle() {
        return mNativeAD != null ? mNativeAD.getTitle() : super.getTitle();
    }

    @Override
    public String getDesc() {
        return mNativeAD != null ? mNativeAD.getDesc() : super.getDesc();
    }

    @Override
    public String getIconUrl() {
        return mNativeAD != null ? mNativeAD.getIconUrl() : logourl;
    }

    @Override
    public String getImgUrl() {
        return mNativeAD != null ? mNativeAD.getImgUrl() : super.getImgUrl();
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
            if (mNativeAD != null) {
                mNativeAD.onClicked(view);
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
            if (mNativeAD != null) {
                mNativeAD.onExposured(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getReportName() {
        if (mNativeAD == null)
            return "";
        return (isAPP() ? "app|" : "url|") + getTitle() + "|";
    }

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportTitle() {
        return mNativeAD == null ? "" : AdsUtils.getEncodeStr(mNativeAD.getTitle());
    }

    @Override
    public String getReportDesc() {
        return mNativeAD == null ? "" : AdsUtils.getEncodeStr(mNativeAD.getDesc());
    }

    @Override
    public String getGreenType() {
        return "ade";
    }
}
