/*
 * Builds one Retrofit service for posting report data, created lazily on the first
 * getAdReportInterface call. Every request passes first through an interceptor that appends device
 * mobile information as a query parameter, then through a logger at body level, with 8-second
 * connect and read timeouts. The single service method posts form fields to a full URL that the
 * caller supplies.
 */
package com.brirovik.flow.reportmanger.common.http;

import android.content.Context;

import com.jalmelio.golden.util.MobileInformation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class HttpClient {
    private static HttpClient mClient = null;


    /**
     * reportInterface is assigned only as a side effect of the constructor, so it is non-null once
     * mClient has been built.
     */
    private static ReportInterface reportInterface;
    /**
     * Only the context of the first call is used; contexts passed later are ignored.
     */
    public static ReportInterface getAdReportInterface(Context context) {
        if (mClient == null) {
            mClient = new HttpClient(context);
        }
        return reportInterface;
    }

    private class MobileInfoParameterIntercetor implements Interceptor{
        Context mContext;
        public MobileInfoParameterIntercetor(Context context){
            this.mContext = context;
        }
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The mobileInfo value is computed again for each request, using the context captured
            // when the client was built.
            Request request = chain.request();
            // Adds mobileInfo to the query string of every request, including the full @Url passed
            // to reportData. toString() is already URL-encoded, so it goes in as encoded.
            HttpUrl httpUrl = request.url()
                                     .newBuilder()
                                     .addEncodedQueryParameter("mobileInfo",MobileInformation.getInstance(mContext).toString())
                                     .build();
            request = request.newBuilder()
                             .url(httpUrl)
                             .build();
            return chain.proceed(request);
        }
    }

    private HttpClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        MobileInfoParameterIntercetor mobileInfoParameterIntercetor = new MobileInfoParameterIntercetor(context);
        // Interceptors run in the order they were added, so the logger already sees the URL with
        // mobileInfo attached.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                                                  .addInterceptor(mobileInfoParameterIntercetor)
                                                  .addInterceptor(logging)
                                                  .connectTimeout(8, TimeUnit.SECONDS)
                                                  .readTimeout(8, TimeUnit.SECONDS)
                                                  .build();
        // Retrofit requires a base URL, but because reportData takes an @Url that is an absolute
        // address, the base is only used for relative paths.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        reportInterface = retrofit.create(ReportInterface.class);
    }

    public interface ReportInterface {
        /**
         * data, conn and report_time go in the form-encoded body, while the query string comes
         * from the url argument plus the interceptor.
         */
        @FormUrlEncoded
        @POST
        Call<ReportResponse> reportData(@Url String url, @Field("data") String data, @Field("conn") String conn, @Field("report_time") String report_time);
    }

}
