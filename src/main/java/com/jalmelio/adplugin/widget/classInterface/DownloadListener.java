package com.jalmelio.adplugin.widget.classInterface;

/**
 * Download state callbacks, each given the download URL; onData instead receives the returned data
 * string.
 */
public interface DownloadListener {
	void onPending(String url);

	/**
	 * 下载开始
	 * @param url
	 */
	void onStart(String url);

	/**
	 * 下载进度回调函数
	 * @param url
	 */
	void onProgress(String url);

	/**
	 * 下载停止
	 * @param url
	 */
	void onStop(String url);

	/**
	 * 下载成功
	 * @param url
	 */
	void onSuccess(String url);

	/**
	 * 下载失败
	 * @param url
	 */
	void onFailed(String url);

	/**
	 * 下载(暂停/断点)
	 * @param url
	 */
	void onPause(String url);

	/**
	 * 下载(连接服务器)
	 * @param url
	 */
	void onResume(String url);


	/**
	 * 下载返回对象
	 * @param data
	 */
	void onData(String data);
}
