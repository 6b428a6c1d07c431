// Stand-in for the JD Kepler SDK (com.kepler.jd.login): opens JD pages in the JD app. There is no JD
// app here, so an open reports status 3 (not installed) with the url, on the main Looper.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {

    static final int NOT_INSTALLED = 3;

    private static final KeplerApiManager sWebViewService = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return sWebViewService;
    }

    public KelperTask openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter,
                                         final OpenAppAction action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(NOT_INSTALLED, url);
            }
        });
        return new KelperTask();
    }
}
