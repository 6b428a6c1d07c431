package com.jalmelio.golden.network;

import android.os.Handler;
import android.os.Looper;

import com.mx.jalvovia.utils.FileUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 简单的 HTTP GET/POST：请求在后台线程执行，结果回调到主线程。
 * HttpURLConnection follows the JVM proxy settings (http.proxyHost/http.proxyPort) by itself.
 */
public class BD_NetworkUtils {

    private static final int TIMEOUT = 10 * 1000;

    public <T> void get(String url, BD_NetworkCallback<T> callback) {
        request("GET", url, callback);
    }

    /**
     * POST 到 url，参数留在 url 的 query 中，请求体为空
     */
    public <T> void post(String url, BD_NetworkCallback<T> callback) {
        request("POST", url, callback);
    }

    private <T> void request(final String method, final String url, final BD_NetworkCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    conn.setRequestMethod(method);
                    if ("POST".equals(method)) {
                        conn.setDoOutput(true);
                        conn.getOutputStream().close();
                    }
                    final int code = conn.getResponseCode();
                    if (code >= 200 && code < 300) {
                        final String body = FileUtils.inputString2String(conn.getInputStream(), "UTF-8");
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess((T) body);
                                }
                            }
                        });
                    } else {
                        fail(main, callback, new IOException("HTTP " + code + " " + url), code, conn.getResponseMessage());
                    }
                } catch (Throwable e) {
                    fail(main, callback, e, 0, String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "BD_NetworkUtils");
        worker.setDaemon(true);
        worker.start();
    }

    private static void fail(Handler main, final BD_NetworkCallback<?> callback, final Throwable t, final int errorNo, final String strMsg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(t, errorNo, strMsg);
                }
            }
        });
    }
}
