/*
 * Base bean for native ads that holds creative fields and tracking URL lists and drives exposure
 * and click reporting. onExposured and reportExposure call onExposAnyTime, which fires third-party
 * show tracking by elapsed seconds. They then send one internal exposure report, guarded by
 * isShown. A click fires clickTracking and internal report 1. Each tracking URL is requested on
 * its own thread and its response is ignored. Subclasses override getReportUrl and the
 * type-specific getters.
 */
package com.brirovik.bean;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;
import com.jalmelio.golden.util.ReportUtils;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class MxNativeInfo extends BaseBean implements Serializable {

	/**
	 * native广告类型，大于0时上报为非自营
	 */
	public int adtype = 0;
	public String imgurl = "";
	/**
	 * 标题
	 */
	public String title;
	/**
	 * 广告图片
	 */
	public List<String> covers;
	/**
	 * 描述
	 */
	public String description;
	/**
	 * logo图路径
	 */
	public String logourl;
	public String showtype = "0";
	/**
	 * {@link #position} 广告的位置信息
	 */
	public int position;
	/**
	 * 监测上报方式，"post"时开启输出
	 */
	public String reportType;
	/**
	 * useragent
	 */
	public String useragent;
	/**
	 * 是否是热门
	 */
	public boolean isHot;
	/**
	 * 跳转类型，如 taobao、jingdong、third-app
	 */
	public String jumptype;

	/* 展示监测 */
	public Map<String, List<String>> showTracking;
	/* 点击监测 */
	public List<String> clickTracking;

	/**
	 * Zero means no exposure has been seen yet; the first exposure stores the current time here.
	 */
	public long lastExposTime;// 用于展现监测

	@Override
	public String getIconUrl() {
		return logourl;
	}

	/**
	 * 简要描述
	 */
	@Override
	public String getDesc() {
		return description;
	}

	@Override
	public String getImgUrl() {
		return imgurl;
	}

	@Override
	public boolean isAPP() {
		return "app".equals(subtype);
	}

	@Override
	public String getAdtype() {
		return type;
	}

	@Override
	public boolean isAdAvailable(Context context) {
		return true;
	}

	@Override
	public String getAdMark() {
		return mark;
	}

	@Override
	public int getPosition() {
		return position;
	}

	/**
	 * 是否是热门
	 * 
	 * @return
	 */
	@Override
	public boolean isHot() {
		return isHot;
	}

	/**
	 * 广告图片
	 */
	@Override
	public List<String> getCovers() {
		return covers;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getJumpType() {
		return jumptype;
	}

	@Override
	public void onClicked(View v) throws Throwable {
		// Repeat clicks, as judged by AdsUtils, and a null view report nothing.
		if (!AdsUtils.isRepeatClick()) {
			if (v != null) {
				startTracking(clickTracking);
				ReportUtils.sendAdReport(1, v.getContext(), this);
			}
		}
	}

	@Override
	public synchronized void onExposAnyTime() {
		try {
			if (showTracking != null) {
				List<String> showUrls;
				// showTracking is keyed by seconds as strings; key "0" fires on the first
				// exposure.
				if (lastExposTime == 0) {
					showUrls = showTracking.get("" + 0);
					showTracking.remove("0");
					lastExposTime = System.currentTimeMillis();
				} else {
					// Elapsed time is rounded up to whole seconds with a minimum of 1, e.g. 2300
					// ms gives 2.3 and key "3", and 400 ms gives key "1". Each key is removed once
					// read, so it fires at most once. A key whose second is skipped between
					// exposures never fires.
					long time = System.currentTimeMillis() - lastExposTime;
					double showTime = time / 1000.0;
					if (showTime < 1) {
						showTime = 1;
					}
					int showSeconds = (int) Math.ceil(showTime);
					showUrls = showTracking.get("" + showSeconds);
					showTracking.remove("" + showSeconds);
				}
				startTracking(showUrls);
			}
		} catch (Exception e) {

		}
	}

	public void startTracking(List<String> trackingUrl) {
		if (trackingUrl != null && trackingUrl.size() > 0) {
			for (int i = 0; i < trackingUrl.size(); i++) {
				String trackurl = trackingUrl.get(i);
				// Null, empty and shorter-than-five-character entries are skipped.
				if (!TextUtils.isEmpty(trackurl) && trackurl.length() >= 5) {
					reportAdMonitor(trackurl);
				}
			}
		}
	}

	private void reportAdMonitor(final String impUrl) {
		// Each URL gets its own thread so the network request runs off the calling thread.
		Thread nwthread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					URL url = new URL(impUrl.toString());
					// 打开一个http链接
					conn = (HttpURLConnection) url.openConnection();
					if (useragent != null) {
						conn.setRequestProperty("user-agent", useragent);
					}
					conn.setRequestMethod("GET");
					// For "post" only output is enabled; the method set above is left as it is.
					if ("post".equals(reportType)) {
						conn.setDoOutput(true);// post
					}
					conn.setDoInput(true);
					conn.setUseCaches(false);
					// 旧版本系统关闭keep-alive
					if (Integer.parseInt(android.os.Build.VERSION.SDK) < 8) {
						System.setProperty("http.keepAlive", "false");
					}
					// Reading the response code sends the request; the code itself is discarded.
					conn.getResponseCode();
				} catch (Exception e) {
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		};
		nwthread.start();
	}

	@Override
	public void onExposured(View v) {
		if (v != null) {
			try {
				// The user agent is refreshed before tracking so that monitor requests send it.
				useragent = MobileInfo.getPluginUserAgent(v.getContext());
				onExposAnyTime();
				// The internal exposure report goes out once per instance and needs both id and
				// posTag.
				if (!isShown && !TextUtils.isEmpty(id)
						&& !TextUtils.isEmpty(posTag)) {
					ReportUtils.sendAdReport(0, v.getContext(), this);
					isShown = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 上报曝光，同时做展现监测和内部曝光上报。
	 * 
	 * @param context
	 */
	public void reportExposure(Context context) {
		// Does the same as onExposured without a view, so the stored user agent is not refreshed.
		try {
			onExposAnyTime();
			if (!isShown && !TextUtils.isEmpty(id)
					&& !TextUtils.isEmpty(posTag)) {
				ReportUtils.sendAdReport(0, context, this);
				isShown = true;
			}
		} catch (Exception e) {

		}
	}

	/* 子类按各自的目标地址重载 */
	@Override
	public String getReportUrl() {
		return "";
	}

	@Override
	public String getReportRefer() {
		// adtype above 0 reports "AA_SELFRUN_N"; 0 or less reports "AA_SELFRUN_Y".
		if (adtype > 0) {
			return "AA_SELFRUN_N";
		}
		return "AA_SELFRUN_Y";
	}

	@Override
	public String getReportTitle() {
		return AdsUtils.getEncodeStr(title);
	}

	@Override
	public String getReportDesc() {
		return AdsUtils.getEncodeStr(description);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getShowType() {
		return showtype;
	}

	public int getGreenPosition() {
		return position;
	}
}
