// Stand-in for the maker's base library (com.jalmelio.base.net): an HTTP GET on a background thread;
// the body (UTF-8), or the error, goes to the callback on the main thread.
package com.jalmelio.base.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpRequest {

    private static final ExecutorService sWorkers = Executors.newFixedThreadPool(3);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public void request(String url, RequestCallback callback) {
        get(url, callback);
    }

    public void get(final String url, final RequestCallback callback) {
        sWorkers.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                Exception error = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " for " + url);
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    in.close();
                    body = out.toString("UTF-8");
                } catch (Exception e) {
                    error = e;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final String result = body;
                final Exception failure = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure == null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(failure);
                        }
                    }
                });
            }
        });
    }
}
