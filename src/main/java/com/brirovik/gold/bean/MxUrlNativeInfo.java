/*
 * Native ad that opens a target URL, which MxNativeParser.parseUrl fills from targeturl.
 */
package com.brirovik.gold.bean;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdsUtils;

public class MxUrlNativeInfo extends MxNativeInfo {
    public String url = "";

    @Override
    public String getTargetUrl() {
       return url;
    }

    @Override
    public String getGreenTitle() {
        return title;
    }

    @Override
    public String getReportUrl() {
       return AdsUtils.getEncodeStr(url);
    }

    @Override
    public String getReportName() {
        // Example: subtype "rc", imgurl "c.jpg" and url "u" give "rc|c.jpg|u"; an empty subtype is
        // written as "url".
        return (TextUtils.isEmpty(subtype) ? "url" : subtype) + "|" + imgurl + "|" + (TextUtils.isEmpty(url) ? "" : url);
    }

    @Override
    public String getGreenType(){return "url";}
}
