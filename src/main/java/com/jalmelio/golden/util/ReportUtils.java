package com.jalmelio.golden.util;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.LinkedHashMap;

/**
 * 广告上报：展示、点击、下载、安装、填充 (AdConstant 的 Collect.* 地址)，以及行为统计事件。
 */
public class ReportUtils {

	public static final int TYPE_SHOW = 0;
	public static final int TYPE_CLICK = 1;
	public static final int TYPE_DOWNLOAD = 2;
	public static final int TYPE_INSTALL = 3;
	public static final int TYPE_FILL = 4;

	/**
	 * 上报地址：type 的 Collect 地址 + 广告 id (id) + 广告位 (placeid) + 来源 (source) + getMxReportParam
	 */
	public static String getReportUrl(int type, Context context, BaseBean bean) {
		String url;
		switch (type) {
		case TYPE_SHOW:
			url = AdConstant.getMxAdShowReporturl(context);
			break;
		case TYPE_CLICK:
			url = AdConstant.getMxAdClickReporturl(context);
			break;
		case TYPE_DOWNLOAD:
			url = AdConstant.getMxAdDownReporturl(context);
			break;
		case TYPE_INSTALL:
			url = AdConstant.getMxAdInstallReporturl(context);
			break;
		default:
			url = AdConstant.getMxAdFillReporturl(context);
			break;
		}
		return url + "&id=" + AdsUtils.getEncodeStr(bean.id) + "&placeid=" + AdsUtils.getEncodeStr(bean.posTag)
				+ "&source=" + AdsUtils.getEncodeStr(bean.getDataSource()) + AdsUtils.getMxReportParam(context);
	}

	/**
	 * 展示 (0) 或点击 (1) 上报
	 */
	public static void sendAdReport(int type, Context context, BaseBean bean) {
		if (context != null && bean != null) {
			send(context, getReportUrl(type, context, bean));
		}
	}

	/**
	 * 填充上报：count 为拿到的广告数，msg 为失败原因
	 */
	public static void sendFillReport(Context context, BaseBean bean, int count, String msg) {
		if (context != null && bean != null) {
			send(context, getReportUrl(TYPE_FILL, context, bean) + "&count=" + count + "&msg=" + AdsUtils.getEncodeStr(msg));
		}
	}

	private static void send(final Context context, final String url) {
		new BD_NetworkUtils().get(url, new BD_NetworkCallback<String>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				AdsUtils.eLog("report fail " + errorNo + " " + url, context);
			}
		});
	}

	/**
	 * 行为统计事件，交给宿主的统计 SDK
	 */
	public static void sendReportByAgent(String event, LinkedHashMap<String, String> map) {
		MxStatAgent.onEvent(event, map);
	}

	public static void reportDianouStat(Context context, String act, BaseBean bean) {
		AdsUtils.reportDianouStat(context, act, bean);
	}
}
