package com.brirovik.gold.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 预加载开屏图片：下载 imgUrl 存入本地缓存 getCacheFile(context, imgUrl)，显示时从该文件读回。
 * A failed download leaves no file behind.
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
		HttpURLConnection conn = null;
		File file = getCacheFile(mContext, mUrl);
		File temp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(mUrl).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return;
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(temp);
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			// 写完再改名，读的一方不会拿到半个文件
			temp.renameTo(file);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			temp.delete();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
