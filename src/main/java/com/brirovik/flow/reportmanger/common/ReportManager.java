/*
 * Sends pooled report events together with the shared common string. upload drains EventPool and
 * posts the batch, or stores it in CacheManager when there is no network, and uploadCache later
 * posts one stored batch with its own saved common value.
 */
package com.brirovik.flow.reportmanger.common;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.golden.reportmanger.common.cache.CacheBean;
import com.jalmelio.golden.reportmanger.common.cache.CacheManager;
import com.brirovik.flow.reportmanger.common.http.HttpHandler;
import com.jalmelio.golden.util.MobileInfo;

public class ReportManager {
	private static String TAG = ReportManager.class.getName();
	/**
	 * Set by AdReportAgent.addEvent before each event is pooled, and sent or cached together with
	 * the whole batch.
	 */
	public static String common;
	/**
	 * 上报事件池中的数据, 无网时存入本地缓存
	 *
     * @param context 上下文
     */
    static void upload(Context context) {
        // The pool is drained before sending, so a batch is either posted or cached once and not
        // sent again by a later call.
        String req = EventPool.getInstance().getEventDataAndClear();
        if (!TextUtils.isEmpty(req)) {
            if (!MobileInfo.hasNetworkConnection(context)) {
                CacheManager.getInstance(context).addCache(req, common);
            }else {
                // 有网直接发，无网缓存
                HttpHandler.postData(context, req, common, 0);
            }
        }
    }

	/**
	 * 缓存上报
	 *
     * @param context
     */
    public static void uploadCache(Context context) {
        CacheBean cb = CacheManager.getInstance(context).getCache();
        if (cb != null && !cb.isEmpty()) {
            // The last argument passes 1 here and 0 for live batches in upload.
            HttpHandler.postData(context, cb.data, cb.common, 1);
        }

	}

}
