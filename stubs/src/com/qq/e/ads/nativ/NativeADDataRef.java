// Stand-in for the GDT ad SDK (com.qq.e.ads.nativ): one native ad. Tests build one and hand it to
// NativeAD.setNextAd.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {

    private final String mTitle;
    private final String mDesc;
    private final String mIconUrl;
    private final String mImgUrl;
    private final boolean mApp;

    public NativeADDataRef(String title, String desc, String iconUrl, String imgUrl, boolean app) {
        mTitle = title;
        mDesc = desc;
        mIconUrl = iconUrl;
        mImgUrl = imgUrl;
        mApp = app;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getImgUrl() {
        return mImgUrl;
    }

    public boolean isAPP() {
        return mApp;
    }

    public void onExposured(View view) {
    }

    public void onClicked(View view) {
    }
}
