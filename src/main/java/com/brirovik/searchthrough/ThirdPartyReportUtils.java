/*
 * Sends tracking pings: each non-empty URL in a list gets a GET on its own new thread, with the
 * plugin user agent when one is available. The response body is never read. The thread only waits
 * for the status code and then disconnects, and any error ends it silently.
 */
package com.brirovik.searchthrough;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalmelio.golden.util.MobileInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ThirdPartyReportUtils {

	public static void requestThirdParytReportUrl(Context context, List<String> urlList) {
		if (urlList != null && urlList.size() > 0) {
			for (int i = 0; i < urlList.size(); i++) {
				String url = urlList.get(i);
				if (!TextUtils.isEmpty(url)) {
					reportUrl(context, url);
				}
			}
		}
	}
	
	public static void reportUrl(final Context context, final String url) {
		// The user agent is read on the calling thread, before the background thread starts.
		final String useragent = MobileInfo.getPluginUserAgent(context);
		Thread thread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					URL recordUrl = new URL(url.toString());
					conn = (HttpURLConnection) recordUrl.openConnection();
					if (useragent != null) {
						conn.setRequestProperty("user-agent", useragent);
					}
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.setUseCaches(false);
					// Build.VERSION.SDK is the API level as text; below 8, keep-alive is turned
					// off for the whole process before the request.
					if (Integer.parseInt(Build.VERSION.SDK) < 8) {
						System.setProperty("http.keepAlive", "false");
					}
					
					// getResponseCode sends the request and waits for the reply; the status itself
					// is ignored.
					conn.getResponseCode();
					
				} catch (Exception e) {
					return;
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			};

		};
		thread.start();
	}
}
