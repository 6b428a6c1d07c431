package com.jalmelio.adplugin.widget.gbaidusb.promotion;

import com.jalmelio.adplugin.widget.gbaidusb.data.G_ItemData;

/**
 * 推广应用（应用市场搜索结果和搜索页推荐应用）
 * status: 0 未下载, 1 下载中, 2 暂停, 3 已下载待安装, 4 已安装
 */
public class G_PromotionAppInfo {
	public int status;
	private String appTitle;
	private String appIconUrl;
	private String fileSize;
	private G_ItemData downLoadItem;
	private String appDownloadedApkUrl;
	private String appPackageName;
	private String callbackUrl;
	private String downloadNum;
	private boolean offcial;
	private String[] feature;
	private String appDescribe;
	private String[] screenshot;
	private String sourceName;
	private String sourceIden;
	private String transmitInstallc;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public String getAppIconUrl() {
		return appIconUrl;
	}

	public void setAppIconUrl(String appIconUrl) {
		this.appIconUrl = appIconUrl;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public G_ItemData getDownLoadItem() {
		return downLoadItem;
	}

	public void setDownLoadItem(G_ItemData downLoadItem) {
		this.downLoadItem = downLoadItem;
	}

	public String getAppDownloadedApkUrl() {
		return appDownloadedApkUrl;
	}

	public void setAppDownloadedApkUrl(String appDownloadedApkUrl) {
		this.appDownloadedApkUrl = appDownloadedApkUrl;
	}

	public String getAppPackageName() {
		return appPackageName;
	}

	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setDownloadNum(String downloadNum) {
		this.downloadNum = downloadNum;
	}

	public void setOffcial(boolean offcial) {
		this.offcial = offcial;
	}

	public void setFeature(String[] feature) {
		this.feature = feature;
	}

	public void setAppDescribe(String appDescribe) {
		this.appDescribe = appDescribe;
	}

	public void setScreenshot(String[] screenshot) {
		this.screenshot = screenshot;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourceIden() {
		return sourceIden;
	}

	public String getTransmitInstallc() {
		return transmitInstallc;
	}
}
