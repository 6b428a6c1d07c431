// Stand-in for the maker's download module (com.jalmelio.sdk.modload): downloads the file off the
// main thread into the app's files dir, reports each step as broadcast CALLBACK, and on completion
// fires the "download" trackings of the request's report info.
package com.jalmelio.sdk.modload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.jalmelio.sdk.statistics.MxStatAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;

public class DownloadService {

    private static final String ACTION_CALLBACK = "com.jalmelio.sdk.modload.CALLBACK";
    // Status extra: 1 queued, 2 running (progress / size in bytes), 5 done, 6 error.
    private static final int STATUS_WAITING = 1;
    private static final int STATUS_RUNNING = 2;
    private static final int STATUS_DONE = 5;
    private static final int STATUS_ERROR = 6;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void download(Context context, final DownloadInfo info) {
        final Context app = context.getApplicationContext();
        send(app, info, STATUS_WAITING, 0, 0);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                long done = 0;
                long size = 0;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(info.url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("http " + conn.getResponseCode());
                    }
                    size = Math.max(conn.getContentLength(), 0);
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(info.file);
                    try {
                        byte[] buf = new byte[8192];
                        long lastSent = 0;
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            done += n;
                            if (System.currentTimeMillis() - lastSent > 500) {
                                lastSent = System.currentTimeMillis();
                                send(app, info, STATUS_RUNNING, done, size);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    send(app, info, STATUS_DONE, done, size);
                    track(info);
                } catch (Exception e) {
                    Log.w("DownloadService", "download failed: " + info.url, e);
                    send(app, info, STATUS_ERROR, done, size);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "modload");
        worker.setDaemon(true);
        worker.start();
    }

    /** Broadcasts from the main thread, in order, inside the app. */
    private static void send(final Context context, DownloadInfo info, int status, long progress, long size) {
        final Intent intent = new Intent(ACTION_CALLBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("id", info.id);
        intent.putExtra("package", info.packageName);
        intent.putExtra("url", info.url);
        intent.putExtra("progress", progress);
        intent.putExtra("size", size);
        intent.putExtra("status", status);
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * Sends each "get>>url" / "post>>url" of the "download" section, and its "stat" array (event name
     * first, then "key>>value" items) through MxStatAgent. Runs on the worker thread.
     */
    private static void track(DownloadInfo info) {
        if (TextUtils.isEmpty(info.reportInfo)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(info.reportInfo).optJSONObject("download");
            if (obj == null) {
                return;
            }
            JSONArray urls = obj.optJSONArray("url");
            for (int i = 0; urls != null && i < urls.length(); i++) {
                String[] item = urls.getString(i).split(">>", 2);
                HttpURLConnection conn = (HttpURLConnection) new URL(item[1]).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if ("post".equals(item[0])) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.getOutputStream().close();
                }
                conn.getResponseCode();
                conn.disconnect();
            }
            JSONArray stat = obj.optJSONArray("stat");
            if (stat != null && stat.length() > 0) {
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                for (int i = 1; i < stat.length(); i++) {
                    String[] kv = stat.getString(i).split(">>", 2);
                    params.put(kv[0], kv.length > 1 ? kv[1] : "");
                }
                MxStatAgent.onEvent(stat.getString(0), params);
            }
        } catch (Exception e) {
            Log.w("DownloadService", "tracking failed: " + info.url, e);
        }
    }
}
