// Stand-in for the jdwx SDK (com.jdwx.sdk): opens a page in the JD or WeChat app. Here each open
// hands the uri to the system as an ACTION_VIEW intent.
package com.jdwx.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ApiManager {

    private static final ApiManager sInstance = new ApiManager();

    public static ApiManager getInstance() {
        return sInstance;
    }

    public void registerApp(Context context, String weixinAppCode, String jdAppCode, boolean debug) {
    }

    public void openUrl(Context context, String url) {
        open(context, url);
    }

    public void openWeixin(Context context, String uri) {
        open(context, uri);
    }

    public void openJdApp(Context context, String uri) {
        open(context, uri);
    }

    private void open(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
