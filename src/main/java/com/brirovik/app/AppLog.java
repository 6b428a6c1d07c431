/*
 * Builds and sends event reports for app beans. getReportUrl maps an event code to an action name
 * and appends the bean's callback, place tag, source mark and device information to the push URL,
 * and sendAppLog posts to that URL only when it is non-empty, swallowing any exception.
 */
package com.brirovik.app;

import android.content.Context;
import android.text.TextUtils;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.reportmanger.MobileInformation;

public class AppLog {
	/***
	 * 获取应用上报URL
	 * 
	 * @param urltype
	 *            0-展示；1-点击；2-下载；3-安装完成
	 * 
	 * @param context
	 * @param bean
	 * @return
	 */
	public static String getReportUrl(int urltype, Context context, BaseBean bean) {
		StringBuffer url = new StringBuffer();
		// only "yingyongbao" sources are reported; others yield an empty url
		if ("yingyongbao".equals(bean.getAdMark())) {
			String actionType = "";
			// Codes outside 0..3 leave actionType empty but the URL is still built, e.g. urltype 5
			// gives "&actionType=&post_data=...".
			switch (urltype) {
			case 0:
				actionType = "show";
				break;
			case 1:
				actionType = "click";
				break;
			case 2:
				actionType = "download";
				break;
			case 3:
				actionType = "install";
				break;
			default:
				break;
			}
			url.append(EngineAppConstants.getSearchAppPushUrl(context))
					.append("&actionType=")
					.append(actionType)
					.append("&post_data=")
					.append(bean.getCallback())
					.append("&placeid=")
					.append(bean.posTag == null ? "" : bean.posTag)
					.append("&sources=")
					.append(bean.getAdMark())
					.append("&mobileInfo=")
					.append(MobileInformation.getInstance(context).toString());

		}
		return url.toString();
	}

	public static void sendAppLog(int urltype, Context context, BaseBean bean) {
		try {
			// The URL is rebuilt for the post rather than reused from this emptiness check; the
			// post callbacks only delegate to the base class, so the response and errors are not
			// acted on here.
			if (!TextUtils.isEmpty(getReportUrl(urltype, context, bean))) {
				BD_NetworkUtils http = new BD_NetworkUtils();
				http.post(getReportUrl(urltype, context, bean), new BD_NetworkCallback<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
					}

				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
