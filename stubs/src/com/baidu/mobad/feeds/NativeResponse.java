// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds): one native ad. Tests build one and hand it
// to BaiduNative.setNextAd.
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {

    private final String mTitle;
    private final String mDesc;
    private final String mIconUrl;
    private final String mImageUrl;
    private final boolean mDownloadApp;

    public NativeResponse(String title, String desc, String iconUrl, String imageUrl, boolean downloadApp) {
        mTitle = title;
        mDesc = desc;
        mIconUrl = iconUrl;
        mImageUrl = imageUrl;
        mDownloadApp = downloadApp;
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

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isDownloadApp() {
        return mDownloadApp;
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }
}
