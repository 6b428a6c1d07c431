package com.mx.jalvovia;

import android.content.Context;

import com.mx.jalvovia.download.BaseFileEntity;

/**
 * 文件下载请求：RequestControl 把其中的 BaseFileEntity 交给 download.DownloadService 下载，
 * 不经过 HttpStack。
 */
public class FileRequest extends Request<BaseFileEntity> {

	public FileRequest(String url, BaseFileEntity fileEntity, Context context) {
		super(url, RequestMethod.GET, fileEntity, context);
		// DownloadService 只收到文件信息，地址随之带过去
		if (fileEntity.getDownloadUrl() == null) {
			fileEntity.setDownloadUrl(url);
		}
	}

	public BaseFileEntity getFileEntity() {
		return getmFileEntity();
	}

	public void setFileEntity(BaseFileEntity fileEntity) {
		setmFileEntity(fileEntity);
	}

	/**
	 * 下载结果由 DownloadService 广播，这里没有内容要解析
	 */
	@Override
	void parseNetworkResponse(NetworkResponse response) {
	}
}
