/*
 * Receives request outcomes through a set of empty callbacks that subclasses override as needed.
 * mHandler is built with Handler's no-argument constructor, so it runs on the looper of the thread
 * that creates the listener. It casts each Message's obj to NetworkResponse and calls the callback
 * matching the message's Constants code. onStart is never called from this handler.
 */
package com.mx.jalvovia;

import android.os.Handler;
import android.os.Message;

/**
 * 网络请求回调类
 * 
 */
public class NetworkListener<T> {

	/**
	 * 异步操作
	 */
	public Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Pause, stop and finish do not read the response, so obj may be null for them; an
			// unmatched what code is ignored.
			NetworkResponse response = (NetworkResponse) msg.obj;
			switch (msg.what) {
			case Constants.REQUEST_SUCCESS:
				onSuccess((T) response.getData());
				break;
			case Constants.REQUEST_FAILED:
				onFailed(response.getStatusCode(), response.getException());
				break;
			case Constants.REQUEST_PROGRESS:
				onProgress(response.getCurrent(), response.getTotal());
				break;
			case Constants.REQUEST_PAUSE:
				onPause();
				break;
			case Constants.REQUEST_STOP:
				onStop();
				break;
			case Constants.REQUEST_FINISH:				
				onFinish();
				break;
			}
		}
	};

	/**
	 * 请求成功
	 * 
	 * @param response
	 *            请求的返回的内容
	 */
	public void onSuccess(T response) {
	}

	/**
	 * 请求失败
	 * 
	 * @param error
	 *            请求失败返回的错误
	 */
	public void onFailed(int code, Exception error) {
	}

	/**
	 * 请求开始
	 */
	public void onStart() {
	}

	/**
	 * 请求进度
	 * 
	 * @param current
	 *            当前进度
	 * @param count
	 *            总数
	 */
	public void onProgress(float current, float count) {
	}

	/** 断点续传，当暂停下载后，响应回调 */
	public void onPause() {
	}

	/** 断点续传，当取消下载后，响应回调 */
	public void onStop() {
	}

	/** 断点续传，当下载结束后，响应回调 */
	public void onFinish() {
	}
}
