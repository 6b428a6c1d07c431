/*
 * Sends one report to the server without blocking and lets the outcome decide what happens to the
 * local cache. postData builds the request URL from the configured report URL, the device's base
 * query string, the caller's common part and the iscache flag. It then posts data together with
 * the current network type and a timestamp in seconds. A response whose body has code 200 makes
 * ReportManager.uploadCache send stored reports. A transport failure stores the same data and
 * common through CacheManager so they can be sent later.
 */
package com.jalmelio.golden.reportmanger.common.http;

import android.content.Context;

import com.brirovik.flow.reportmanger.common.http.HttpClient;
import com.brirovik.flow.reportmanger.common.http.ReportResponse;
import com.jalmelio.golden.reportmanger.MobileInformation;
import com.jalmelio.golden.reportmanger.common.ReportConstants;
import com.jalmelio.golden.reportmanger.common.ReportManager;
import com.jalmelio.golden.reportmanger.common.cache.CacheManager;
import com.jalmelio.golden.util.MobileInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpHandler {

    private static String TAG = HttpHandler.class.getName();

    /**
     * 对网络返回的response的处理类
     * 1,如果网络访问失败需要存储到本地数据库中,当返回的code=200的时候,上传本地缓存的数据
     */
    public static void postData(final Context context, final String data, final String common, final int isCache) {
        MobileInformation info = MobileInformation.getInstance(context);
        String baseurl = ReportConstants.getReportUrl(context) + info.toBaseUrl() + common + "&iscache=" + isCache;
        // Unix time in whole seconds: integer division drops the milliseconds, e.g. 12345678 ms
        // becomes "12345".
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        String netType = String.valueOf(MobileInfo.getCurNetWorkForWifiOrG(context).getValue());
        Call<ReportResponse> call = HttpClient.getAdReportInterface(context).reportData(baseurl, data, netType, t);
        call.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, final Response<ReportResponse> response) {
                ReportResponse resp = response.body();
                // A missing body or any code other than 200 does nothing. Such a report is neither
                // cached nor resent, because only onFailure stores it.
                if (resp != null) {
                    if (resp.code == 200) {
                        // 上传本地缓存的数据
                        ReportManager.uploadCache(context);
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
                // 加入到本地数据库中
                CacheManager.getInstance(context).addCache(data, common);
            }
        });
    }

}
