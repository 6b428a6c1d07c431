/*
 * Sends one report asynchronously and ties its outcome to the cache. On a transport failure the
 * payload is stored through CacheManager so it can be resent later. When a reply body carries code
 * 200, ReportManager.uploadCache is called so that cached reports follow.
 */
package com.brirovik.flow.reportmanger.common.http;

import android.content.Context;

import com.brirovik.flow.reportmanger.common.ReportConstants;
import com.brirovik.flow.reportmanger.common.ReportManager;
import com.jalmelio.golden.reportmanger.common.cache.CacheManager;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.MobileInformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpHandler {
    private static String TAG = HttpHandler.class.getName();

    public static void postData(final Context context, final String data, final String common, final int isCache) {
        // common is appended without encoding, so it must already be a query fragment; iscache
        // marks whether this send is a resend from the cache.
        String url = ReportConstants.getReportUrl(context)+ MobileInformation.getInstance(context).toBaseUrl()+common+"&iscache="+isCache;
        // The report time is sent in whole seconds since the epoch.
        String time = String.valueOf(System.currentTimeMillis()/1000);
        String net = String.valueOf(MobileInfo.getCurNetWorkForWifiOrG(context).getValue());
        Call<ReportResponse> call = HttpClient.getAdReportInterface(context).reportData(url,data,net,time);
        call.enqueue(new Callback<ReportResponse>() {
            @Override
            public void onResponse(Call<ReportResponse> call, Response<ReportResponse> response) {
                // Retrofit gives a null body for a non-2xx reply, so such a reply, like a body
                // whose code is not 200, is neither cached nor followed by an upload; only
                // onFailure keeps the payload.
                ReportResponse reportResponse = response.body();
                if(reportResponse != null && reportResponse.code == 200) {
                    ReportManager.uploadCache(context);
                }
            }

            @Override
            public void onFailure(Call<ReportResponse> call, Throwable t) {
                CacheManager.getInstance(context).addCache(data, common);
            }
        });
    }
}
