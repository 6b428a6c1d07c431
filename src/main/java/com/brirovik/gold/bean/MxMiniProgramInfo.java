/*
 * Mini-program promotional item. appPath serves as the target URL and, encoded, as the report URL.
 * The jump fields are exposed as in the intent item, typed "miniprogram".
 */
package com.brirovik.gold.bean;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdsUtils;

/**
 * 推广原生-小程序信息
 */
public class MxMiniProgramInfo extends MxNativeInfo {

    public String appPath = "";
    public String appId = "";

    public String jumpaction;
    public String jumpPackage;
    public String jumpuri;
    public int jumpversion;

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
        // With subtype empty, imgurl "i" and appPath "p/q" this gives "url|i|p/q"; a null imgurl
        // appears as "null".
        return (TextUtils.isEmpty(this.subtype)?"url":this.subtype) + "|" + this.imgurl + "|" + (TextUtils.isEmpty(appPath) ? "" : appPath);
    }

    @Override
    public String getGreenType() {
        return "miniprogram";
    }

    @Override
    public String getAppId() {
        return this.appId;
    }

    @Override
    public String getGreenPackage() {
        return this.jumpPackage;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public String getJumpPackage() {
        return this.jumpPackage;
    }

    @Override
    public String getJumpAction() {
        return this.jumpaction;
    }

}
