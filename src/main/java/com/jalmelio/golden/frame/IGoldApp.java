/*
 * Accessors for app-download items: rating, package name, download link and count, download status
 * and progress, callback and file size.
 */
package com.jalmelio.golden.frame;

public interface IGoldApp {
	// 获取app评分
	public String getAPPScore();

	// 获取APP包名
	public String getPackageName();

	// 获取APP下载地址
	public String getDownloadUrl();

	// 获取APP下载量
	public String getDownloadCount();

	// 获取APP下载状态
	public int getAPPStatus();

	// 获取APP下载进度
	public int getProgress();

	public String getCallback();
	
	// 获取app大小
	public String getFileSize();

}
