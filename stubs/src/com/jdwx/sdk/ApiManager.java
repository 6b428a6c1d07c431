// Stand-in for the jdwx SDK (com.jdwx.sdk): opens a page in the JD or WeChat app. There is no such SDK
// here, so each open fails with an exception (the caller lets it reach onClicked).
package com.jdwx.sdk;

import android.content.Context;

public class ApiManager {

    private static final ApiManager sInstance = new ApiManager();

    public static ApiManager getInstance() {
        return sInstance;
    }

    public void registerApp(Context context, String weixinAppCode, String jdAppCode, boolean debug) {
    }

    public void openUrl(Context context, String url) {
        throw new UnsupportedOperationException("no JD SDK here");
    }

    public void openWeixin(Context context, String uri) {
        throw new UnsupportedOperationException("no WeChat SDK here");
    }

    public void openJdApp(Context context, String uri) {
        throw new UnsupportedOperationException("no JD SDK here");
    }
}
