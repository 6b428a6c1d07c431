package com.mx.jalvovia.download;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载文件信息，作为 "itemdata" 在 Intent 中传给 DownloadService 及其广播
 */
public class BaseFileEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String adId;
	private String adPlaceId;
	private String packageName;
	/** 自有的下载、安装上报地址 */
	private String downInnerTracking;
	private String installInnerTracking;
	/** 第三方上报的请求方式：0 get，1 post */
	private int outterReportMethod;
	private ArrayList<String> downOutterTracking;
	private ArrayList<String> installOutterTracking;
	private String iconUrl;
	private String downloadUrl;
	private int fileSource;
	private String fileTitle;
	/** 文件后缀，如 ".apk" */
	private String fileType;
	/** 下载进度 0-100 */
	private float downloadProgress;

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdPlaceId(String adPlaceId) {
		this.adPlaceId = adPlaceId;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDownInnerTracking() {
		return downInnerTracking;
	}

	public void setDownInnerTracking(String downInnerTracking) {
		this.downInnerTracking = downInnerTracking;
	}

	public String getInstallInnerTracking() {
		return installInnerTracking;
	}

	public void setInstallInnerTracking(String installInnerTracking) {
		this.installInnerTracking = installInnerTracking;
	}

	public int getOutterReportMethod() {
		return outterReportMethod;
	}

	public void setOutterReportMethod(int outterReportMethod) {
		this.outterReportMethod = outterReportMethod;
	}

	public List<String> getDownOutterTracking() {
		return downOutterTracking;
	}

	/** 复制一份，保证可以序列化 */
	public void setDownOutterTracking(List<String> downOutterTracking) {
		this.downOutterTracking = new ArrayList<String>(downOutterTracking);
	}

	public List<String> getInstallOutterTracking() {
		return installOutterTracking;
	}

	public void setInstallOutterTracking(List<String> installOutterTracking) {
		this.installOutterTracking = new ArrayList<String>(installOutterTracking);
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileSource(int fileSource) {
		this.fileSource = fileSource;
	}

	public void setFileTitle(String fileTitle) {
		this.fileTitle = fileTitle;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public float getDownloadProgress() {
		return downloadProgress;
	}

	public void setDownloadProgress(float downloadProgress) {
		this.downloadProgress = downloadProgress;
	}
}
