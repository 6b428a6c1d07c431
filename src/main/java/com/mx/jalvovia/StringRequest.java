/*
 * Request whose result reaches its listener as a String: parseNetworkResponse converts the
 * response data with toString and passes it to onSuccess.
 */
package com.mx.jalvovia;

import android.content.Context;

import java.util.Map;

/**
 * 字符串请求
 */
public class StringRequest extends Request<String> {
	private NetworkListener<String> mListener;

	public StringRequest(String url, int method, Map<String, Object> params,String tag,
			Context context, NetworkListener<String> listener) {
		super(url, method, params,tag, context);
		this.mListener = listener;

	}
	/**
	 * 使用默认请求方式 (method 为 0)
	 */
	public StringRequest(String url, Map<String, Object> params,String tag,
			Context context, NetworkListener<String> listener) {
		super(url, 0, params, tag,context);
		this.mListener = listener;

	}

	@Override
	void parseNetworkResponse(NetworkResponse response) {
		// Null data produces no callback at all, neither success nor failure.
		if (response.getData() != null) {
			String data = response.getData().toString();
			mListener.onSuccess(data);
		}
	}
}
