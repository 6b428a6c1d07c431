// Stand-in for the maker's statistics agent (com.jalmelio.sdk.statistics): sends each event, with
// its params, as a GET to the stats server, off the main thread.
package com.jalmelio.sdk.statistics;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public class MxStatAgent {

    static final String STAT_URL = "http://stats.example/stat/event";

    public static void onEvent(String eventId) {
        onEvent(eventId, Collections.<String, String>emptyMap());
    }

    public static void onEvent(String eventId, String key, String value) {
        onEvent(eventId, Collections.singletonMap(key, value));
    }

    /** Sends STAT_URL?event=eventId&key=value... with every param URL-encoded. */
    public static void onEvent(String eventId, Map<String, String> params) {
        StringBuilder url = new StringBuilder(STAT_URL).append("?event=").append(encode(eventId));
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append('&').append(encode(param.getKey())).append('=').append(encode(param.getValue()));
        }
        final String statUrl = url.toString();
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(statUrl).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.getResponseCode();
                } catch (Exception e) {
                    Log.w("MxStatAgent", "send failed: " + statUrl, e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "stat-agent");
        sender.setDaemon(true);
        sender.start();
    }

    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
