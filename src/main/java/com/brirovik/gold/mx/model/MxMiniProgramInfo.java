/*
 * Self-run mini-program ad: appPath serves as the target URL and as the encoded report URL. appId
 * and jumpPackage are exposed for the launch, and the green type is "miniprogram".
 */
package com.brirovik.gold.mx.model;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdsUtils;

/**
 * 自投广告中的小程序
 */
public class MxMiniProgramInfo extends MxNativeInfo {
    public int jumpversion;
    public String jumpuri;
    public String jumpaction;
    public String jumpPackage;

    public String appPath = "";
    public String appId = "";

    @Override
    public String getTargetUrl() {
        return appPath;
    }

    @Override
    public String getGreenTitle() {
        return title;
    }

    @Override
    public String getReportUrl() {
        return AdsUtils.getEncodeStr(appPath);
    }

    @Override
    public String getReportName() {
        // An empty subtype reports as "url"; e.g. subtype unset, imgurl "i" and appPath "p" gives
        // "url|i|p", and a null imgurl appears as the text null.
        return (TextUtils.isEmpty(subtype) ? "url" : subtype) + "|"
                + imgurl + "|"
                + (TextUtils.isEmpty(appPath) ? "" : appPath);
    }

    @Override
    public String getGreenType() {
        return "miniprogram";
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getGreenPackage() {
        return jumpPackage;
    }

    @Override
    public String getGreenDesc() {
        return super.getGreenDesc();
    }

    @Override
    public String getJumpPackage() {
        return jumpPackage;
    }

    @Override
    public String getJumpAction() {
        return jumpaction;
    }

}
