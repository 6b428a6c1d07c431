/*
 * An "hd" ad bean that fires third-party tracking URLs on display and click. The first onExposured
 * stores a start time in the static EVENT_IMP_TIME_START, captures a user agent, fires every
 * showTracking URL and sends the show reports. onClicked does nothing when AdsUtils reports a
 * repeat click. Otherwise it reports when id and posTag are both set and fires every clickTracking
 * URL. Each URL goes through replace and is requested with a GET on its own thread.
 */
package com.brirovik.gold.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.ReportUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class MXInteractivePushInfo extends BaseBean {

	public List<String> showTracking;
	public List<String> clickTracking;
	public String imgUrl;
	public String posId = "";
	public String url = "";
	public String title = "";
	public String souce = "";

	public String logourl;
	public String appId;
	public String useragent;
	/**
	 * Static, so all instances share it; each first exposure of any instance overwrites it, and
	 * replace uses it for every instance's URLs.
	 */
	public static String EVENT_IMP_TIME_START;

	public MXInteractivePushInfo() {
	}

	/**
	 * After the base copy, type and dataSource are forced to "hd", which getAdtype and the reports
	 * then see.
	 */
	public MXInteractivePushInfo(MXInteractivePushInfo nativeGdt) {
		super(nativeGdt);
		this.type = "hd";
		this.dataSource = "hd";
	}

	@Override
	public String getIconUrl() {
		return imgUrl;
	}

	@Override
	public String getImgUrl() {
		return imgUrl;
	}

	@Override
	public void onClicked(View v) {
		if (!AdsUtils.isRepeatClick()) {
			try {
				if (!TextUtils.isEmpty(this.id)) {
					if (!TextUtils.isEmpty(this.posTag)) {
						ReportUtils.sendAdReport(1, v.getContext(), this);
						AdsUtils.reportDianouStat(v.getContext(), "click", this);
					}
				}
				if (clickTracking != null && clickTracking.size() > 0) {
					for (int i = 0; i < clickTracking.size(); i++) {
						String trackurl = replace(clickTracking.get(i));
						// URLs that are empty or shorter than five characters after substitution
						// are skipped.
						if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
							reportAdMonitor(trackurl);
						}
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onExposured(View v) {
		try {
			if (!isShown) {
				// The start time and user agent are set before onExposAnyTime, because replace and
				// reportAdMonitor read them while building the show-tracking requests.
				EVENT_IMP_TIME_START = System.currentTimeMillis() + "";
				useragent = MobileInfo.getPluginUserAgent(v.getContext());
				onExposAnyTime();
				ReportUtils.sendAdReport(0, v.getContext(), this);
				AdsUtils.reportDianouStat(v.getContext(), "show", this);
				isShown = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void onExposAnyTime() {
		try {
			if (showTracking != null && showTracking.size() > 0) {
				for (int i = 0; i < showTracking.size(); i++) {
					String trackurl = replace(showTracking.get(i));
					if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
						reportAdMonitor(trackurl);
					}
				}
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Starts one thread per URL; getResponseCode is what sends the request, the body is never
	 * read, failures are ignored, and the connection is closed in finally.
	 */
	private void reportAdMonitor(final String impUrl) {
		Thread thread = new Thread() {
			public void run() {
				HttpURLConnection conn = null;
				try {
					URL u = new URL(impUrl.toString());
					conn = (HttpURLConnection) u.openConnection();
					if (useragent != null) {
						conn.setRequestProperty("user-agent", useragent);
					}
					conn.setRequestMethod("GET");
					if ("post".equals(reportType)) {
						conn.setDoOutput(true);
					}
					conn.setDoInput(true);
					conn.setUseCaches(false);
					// Build.VERSION.SDK is parsed as an int; below API 8 keep-alive is turned off
					// process-wide.
					if (Integer.parseInt(Build.VERSION.SDK) < 8) {
						System.setProperty("http.keepAlive", "false");
					}
					conn.getResponseCode();
				} catch (Exception e) {
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		thread.start();
	}

	@Override
	public String getAdtype() {
		return this.type;
	}

	@Override
	public boolean isAdAvailable(Context context) {
		return false;
	}

	@Override
	public String getReportName() {
		return "url|" + getTitle() + "|";
	}

	@Override
	public String getReportRefer() {
		return "AA_GDT";
	}

	/**
	 * Fills time macros. With EVENT_IMP_TIME_START "12345", "t__EVENT_IMP_TIME_START__" becomes
	 * "t=12345", and both __EVENT_TIME_START__ and __EVENT_TIME_END__ become the current millis.
	 * Before any exposure the static is null and the text "=null" is inserted. Null or empty input
	 * is returned unchanged.
	 */
	public static String replace(String url) {
		if (!TextUtils.isEmpty(url)) {
			url = url.replaceAll("__EVENT_IMP_TIME_START__", "=" + EVENT_IMP_TIME_START);
			url = url.replaceAll("(__EVENT_TIME_START__|__EVENT_TIME_END__)", System.currentTimeMillis() + "");
		}
		return url;
	}

	@Override
	public String getAdMark() {
		return mark;
	}

	@Override
	public String getId() {
		return this.id;
	}

	@Override
	public String getGreenType() {
		return "hd";
	}

	@Override
	public String getShowType() {
		return "0";
	}

	@Override
	public int getNewsShowType() {
		// Any newsShowtype above 5 maps to 6 and all others map to 5, e.g. 7 gives 6 and 2 gives
		// 5.
		return this.newsShowtype > 5 ? 6 : 5;
	}

	@Override
	public int getNewsType() {
		return 0;
	}

	@Override
	public String getTargetUrl() {
		// The click URL gets its time macros filled at each call, so two calls can return
		// different strings.
		String clickUrl = replace(url);
		return clickUrl;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public String getSouce(){
		return souce;
	}
	@Override
	public String toString() {
		return "id=" + this.id + "&posTag=" + this.posTag + "&showTracking=" + showTracking
				+ "&&clickTracking=" + clickTracking + "&&imgUrl=" + imgUrl + "&&posId=" + posId
				+ "&&url=" + url + "&&title=" + title+"&&source="+souce;
	}

}
