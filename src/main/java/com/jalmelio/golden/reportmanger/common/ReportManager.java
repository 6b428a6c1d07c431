/*
 * Sends batched events: upload drains EventPool and either posts the batch or caches it when there
 * is no network, and uploadCache resends one stored batch.
 */
package com.jalmelio.golden.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.golden.reportmanger.common.cache.CacheBean;
import com.jalmelio.golden.reportmanger.common.cache.CacheManager;
import com.jalmelio.golden.reportmanger.common.http.HttpHandler;
import com.jalmelio.golden.util.MobileInfo;

public class ReportManager {
    private static String TAG = ReportManager.class.getName();
    /**
     * Common data sent with the current batch; AdReportAgent sets it before events are pooled.
     */
    public static String common;

    static void upload(Context context) {
        // The pool is emptied before the network check, so each batch goes to exactly one of the
        // cache or the HTTP post.
        String data = EventPool.getInstance().getEventDataAndClear();
        if (!TextUtils.isEmpty(data)) {
            if (!MobileInfo.hasNetworkConnection(context)) {//无网络缓存
                CacheManager.getInstance(context).addCache(data, common);
            } else {
                HttpHandler.postData(context, data, common, 0);
            }
        }

    }

    public static void uploadCache(Context context) {
        CacheBean cache = CacheManager.getInstance(context).getCache();
        if (cache != null && !cache.isEmpty()) {
            HttpHandler.postData(context, cache.data, cache.common, 1);
        }
    }
}
