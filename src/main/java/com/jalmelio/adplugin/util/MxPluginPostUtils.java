package com.jalmelio.adplugin.util;

import android.content.Context;

import com.jalmelio.adplugin.widget.gbaidusb.util.buildutils.DevHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 统计数据上报
 */
public class MxPluginPostUtils {

	/**
	 * 把一条统计记录（JSON）作为请求体 POST 到 url，url 为 null 时发往数据收集地址 DevHelper.getAlcUrl()。
	 * desCode 和 tag 作为请求参数一并带上，act、module 不为 null 时也带上。失败时再试 retry 次。
	 * 在调用者的线程上执行（统计上报线程）。
	 */
	public static void postInfo(Context context, JSONObject data, String url, String desCode,
			String act, String module, String tag, int retry) {
		StringBuilder target = new StringBuilder(url == null ? DevHelper.getAlcUrl() : url);
		target.append(target.indexOf("?") < 0 ? "?" : "&").append("code=").append(URLEncoder.encode(String.valueOf(desCode)))
				.append("&tag=").append(URLEncoder.encode(String.valueOf(tag)));
		if (act != null) {
			target.append("&act=").append(URLEncoder.encode(act));
		}
		if (module != null) {
			target.append("&module=").append(URLEncoder.encode(module));
		}
		for (int i = 0; i <= retry; i++) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(target.toString()).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(data.toString().getBytes("UTF-8"));
				out.close();
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}
}
