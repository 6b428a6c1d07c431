package com.mx.jalvovia;

import android.os.Message;

import com.mx.jalvovia.utils.FileUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 
 * 使用HttpURLConnection 实现HTTP的网络请求类 (GET || POST)
 * 
 */
public class HttpUrlStack implements HttpStack {

	@Override
	public void performRequest(Request<?> request, NetworkListener<?> listener) throws IOException {
		boolean post = request.getMethod() == Request.RequestMethod.POST;
		String params = encodeParams(request.getParams());
		String url = request.getUrl();
		// GET 参数接在地址后面，POST 参数放在表单中
		if (!post && params.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + params;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(Constants.SOCKET_TIMEOUT);
			conn.setReadTimeout(request.getTimeout() > 0 ? request.getTimeout() : Constants.SOCKET_TIMEOUT);
			conn.setRequestProperty("User-Agent", Constants.USER_AGENT);
			addHeaders(conn);
			if (post) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + Constants.ENCODING_TYPE);
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes(Constants.ENCODING_TYPE));
				out.close();
			}
			int statues = conn.getResponseCode();
			if (statues == 200) {
				NetworkResponse response = new NetworkResponse(statues,
						FileUtils.inputString2String(conn.getInputStream(), Constants.ENCODING_TYPE), null);
				request.setResponse(response);
				sendMessage(Constants.REQUEST_SUCCESS, response, listener);
			} else {
				sendMessage(Constants.REQUEST_FAILED, new NetworkResponse(statues, null, new Exception("请求失败:" + statues)), listener);
			}
		} catch (IOException e) {
			sendMessage(Constants.REQUEST_FAILED, new NetworkResponse(0, null, e), listener);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			request.setFinish(true);
		}
	}

	private static String encodeParams(Map<String, Object> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), Constants.ENCODING_TYPE)).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), Constants.ENCODING_TYPE));
			}
		}
		return sb.toString();
	}

	/**
	 * 添加HEADER，跳过空值
	 */
	private static void addHeaders(HttpURLConnection conn) {
		Map<String, String> headers = Constants.EXTRA_HEADERS;
		if (headers != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				if (entry.getValue() != null && !"".equals(entry.getValue())) {
					conn.setRequestProperty(entry.getKey(), entry.getValue());
				}
			}
		}
	}

	/**
	 * 线程间更新，发送MSG给UI
	 */
	@Override
	public void sendMessage(int what, NetworkResponse response, NetworkListener listener) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = response;
		listener.mHandler.sendMessage(msg);
	}
}
