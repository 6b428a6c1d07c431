package com.jalmelio.golden.util;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.sdk.statistics.MxStatAgent;

import java.util.LinkedHashMap;

/**
 * 广告上报：展示、点击、下载、安装、填充 (AdConstant 的 Collect.* 地址)，以及行为统计事件。
 */
public class ReportUtils {

	/**
	 * 上报地址：type (0 展示，1 点击，2 下载，3 安装，4 填充) 的 Collect 地址 + 广告 id (id) + 广告位 (placeid) + 来源 (source) + getMxReportParam
	 */
	public static String getReportUrl(int type, Context context, BaseBean bean) {
		String url;
		switch (type) {
		case 0:
			url = AdConstant.getMxAdShowReporturl(context);
			break;
		case 1:
			url = AdConstant.getMxAdClickReporturl(context);
			break;
		case 2:
			url = AdConstant.getMxAdDownReporturl(context);
			break;
		case 3:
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
		new BD_NetworkUtils().get(getReportUrl(type, context, bean), null);
	}

	/**
	 * 填充上报：count 为拿到的广告数，msg 为失败原因
	 */
	public static void sendFillReport(Context context, BaseBean bean, int count, String msg) {
		new BD_NetworkUtils().get(getReportUrl(4, context, bean) + "&count=" + count + "&msg=" + AdsUtils.getEncodeStr(msg), null);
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
