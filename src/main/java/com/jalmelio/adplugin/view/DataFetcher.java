package com.jalmelio.adplugin.view;

import android.content.Context;
import android.os.Handler;

import com.mx.jalvovia.utils.FileUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GifImageView 的下载任务：在后台线程取回 url 的全部字节，成功发 SET_DATA（obj 为 byte[]），
 * 失败发 LOAD_FAIL（obj 为出错信息）。
 */
public class DataFetcher implements Runnable {
	private Handler mHandler;
	private String mUrl;

	public DataFetcher(Context context, Handler handler, String url) {
		mHandler = handler;
		mUrl = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			mHandler.obtainMessage(GifImageView.SET_DATA, FileUtils.InputStream2Bytes(conn.getInputStream())).sendToTarget();
		} catch (Exception e) {
			mHandler.obtainMessage(GifImageView.LOAD_FAIL, String.valueOf(e)).sendToTarget();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
