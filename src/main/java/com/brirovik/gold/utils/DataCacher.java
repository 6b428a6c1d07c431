package com.brirovik.gold.utils;

import android.content.Context;

import com.mx.jalvovia.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

/**
 * 预加载开屏图片：下载 imgUrl 存入本地缓存 getCacheFile(context, imgUrl)。
 */
public class DataCacher implements Runnable {
	Context mContext;
	String mUrl;

	public DataCacher(Context context, String imgUrl) {
		mContext = context;
		mUrl = imgUrl;
	}

	/**
	 * 缓存文件：<cache dir>/splash/<url 的 hashCode>
	 */
	public static File getCacheFile(Context context, String imgUrl) {
		return new File(new File(context.getCacheDir(), "splash"), String.valueOf(imgUrl.hashCode()));
	}

	@Override
	public void run() {
		File file = getCacheFile(mContext, mUrl);
		File temp = new File(file.getPath() + ".tmp");
		try {
			byte[] data = FileUtils.InputStream2Bytes(new URL(mUrl).openStream());
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(temp);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			// 写完再改名，读的一方不会拿到半个文件
			temp.renameTo(file);
		} catch (Exception e) {
			temp.delete();
			e.printStackTrace();
		}
	}
}
