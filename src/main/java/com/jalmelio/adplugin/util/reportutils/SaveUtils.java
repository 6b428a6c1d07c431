/*
 * Static helpers for local storage and data handling: they pick a storage root path, report free
 * bytes on external storage, throttle a server request to once a day through a time kept in
 * SharedPreferences, extract a zip stream into a directory, and deflate byte arrays. Each helper
 * stands alone, and none of them relies on instance state.
 */
package com.jalmelio.adplugin.util.reportutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.jalmelio.adplugin.util.SharePreferenceUtils;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * SD卡的工具类，可以获取SDCard路径、剩余空间等
 * 
 */
public class SaveUtils {
	public static final int BUFFER = 1024;
	/**
	 * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
	 */
	private static final int G_BDTUIGUANG_APP_mTimeDiff = 24 * 3600 * 1000;

	public SaveUtils() {
	}

	/**
	 * 获取SD卡路径
	 */
	public static String getSDPath(Context context) {
		File sdDir = null;
		// Uses external storage when it is mounted, falls back to the cache dir if reading it
		// throws, uses the files dir when it is not mounted, and returns "" if no directory
		// resolves.
		if (hasExternalStorage()) {
			try {
				sdDir = Environment.getExternalStorageDirectory();
			} catch (Exception e) {
				sdDir = context.getCacheDir();
			}
		} else {
			sdDir = context.getFilesDir();
		}
		return sdDir != null ? sdDir.toString() : "";
	}

	/**
	 * 判断SD Card是否存在
	 */
	public static boolean hasExternalStorage() {
		// Only the exact MEDIA_MOUNTED state counts, so storage mounted read-only returns false.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}


	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static long getSdcardAvailableSize() {
		try {
			if (hasExternalStorage()) {
				StatFs stat = new StatFs(getExternalStoragePath());
				// Newer APIs give long block values; the older int values are cast to long before
				// multiplying, since for example 4096-byte blocks × 1,000,000 blocks =
				// 4,096,000,000 would overflow an int.
				return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ? stat.getBlockSizeLong() * stat.getAvailableBlocksLong() : (long) stat.getBlockSize() * stat.getAvailableBlocks();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached when storage is not mounted or StatFs throws, so 0 means both "no space" and
		// "unknown".
		return 0;
	}

	/**
	 * 取得外存Root路径
	 */
	public static String getExternalStorageStrPath() {
		// Returns null when the root directory is null; for a File, toString gives the same text
		// as getPath.
		String ret = null;
		File rootDirectory = Environment.getExternalStorageDirectory();
		if (rootDirectory != null) {
			ret = rootDirectory.toString();
		}
		return ret;
	}

	/**
	 * 取得外存Root路径
	 */
	private static String getExternalStoragePath() {
		String ret = null;
		File rootDirectory = Environment.getExternalStorageDirectory();
		if (rootDirectory != null) {
			ret = rootDirectory.getPath();
		}
		return ret;
	}

	/**
	 * Static and shared by every getContent call; the network callback overwrites it.
	 */
	static String urlContent="";
	/**
	 * 取得SD卡的绝对路径
	 */
	public static String getSDcardAbsolutePath() {
		String ret = null;
		File rootDirectory = Environment.getExternalStorageDirectory();
		if (rootDirectory != null) {
			ret = rootDirectory.getAbsolutePath();
		}
		return ret;
	}

	/**
	 * 访问网络获取内容，结果在回调中写入urlContent
	 */
	private static String getContent(String url) {
		BD_NetworkUtils networkUtils = new BD_NetworkUtils();
		networkUtils.get(url,
				new BD_NetworkCallback<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						urlContent = t;
					}

				});
		// Returns whatever urlContent holds when get() returns, so the onSuccess value shows up
		// here only if the callback has already run.
		return urlContent;
	}

	/**
	 * //提供可下载接口的判断
	 */
	private static Boolean isgetBdServerApp(Context ctx) {
		Boolean bl = false;
		long openApp_NewestTime = SharePreferenceUtils
				.getServerBdAppDataPreTime(ctx);// 从sp中获得的上一次时间
		// Worked case: stored 0 means first use, so the current time is saved and the result is
		// true; later a gap above 86,400,000 ms, such as 25 hours, saves a new time and returns
		// true, while 23 hours returns false and leaves the stored time unchanged.
		if (openApp_NewestTime == 0) {// 第一次访问该接口，即刻保存该时间。
			long cusertime = System.currentTimeMillis();
			// 保存该时间
			SharePreferenceUtils.setServerBdAppDataPreTime(ctx, cusertime);
			bl = true;
		} else if ((System.currentTimeMillis() - openApp_NewestTime) > G_BDTUIGUANG_APP_mTimeDiff) {// 判断过期时间
			SharePreferenceUtils.setServerBdAppDataPreTime(ctx,
					System.currentTimeMillis());
			bl = true;
		} else
			bl = false;
		return bl;
	}
	
	
	
	//获取弱化壁纸的缓存地址（文件夹）
	public static String getVagueWallpaperCacheDir(Context con) {
		String path = "";
		File file = con.getFilesDir();
		if (file != null) {
			// Gives "<filesDir>/vague/" with a trailing slash, or "" when the files dir is null.
			path = con.getFilesDir().getPath()+"/vague/";
		}
		return path;
	}
	
	
	
	/**
	 * Unzips the entries of the stream into dir.
	 */
	public static void unZipByInputStream(Context ctx,InputStream fi,File dir) throws IOException{
		// Bytes pass through a CRC32 checksum wrapper, then the zip parser, then a buffer, and
		// entry contents are read from the buffer.
		CheckedInputStream csumi = new CheckedInputStream(fi, new CRC32());   
		ZipInputStream in = new ZipInputStream(csumi);     
		BufferedInputStream bi = new BufferedInputStream(in);  
		java.util.zip.ZipEntry ze = null;  
		// The trailing separator matters: for dir /data/out, an entry "../out2/x" resolves to
		// /data/out2/x, which shares the text "/data/out" but not "/data/out/", so it is rejected
		// with an IOException.
		String dirPath = dir.getCanonicalPath() + File.separator;
		while ((ze = in.getNextEntry()) != null) {  
			
			String entryName = ze.getName();   
			// Reject entries that would be written outside dir
			if (!new File(dir, entryName).getCanonicalPath().startsWith(dirPath)) {
				throw new IOException("Invalid zip entry: " + entryName);
			}
			// Directory entries only create folders and carry no bytes to copy.
			if (ze.isDirectory()) {
				new File(dir, entryName).mkdirs();
				continue;
			}
			// Save file to local
			int count;
			byte data[] = new byte[BUFFER]; 
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dir+"/"+entryName));  
			try {
				// The read returns -1 at the end of the current entry, and the next getNextEntry
				// moves the stream on to the following one.
				while((count = bi.read(data))!= -1){
					bos.write(data,0,count);  
				}  
			} finally {
				// Closing in finally releases the output file even when a read or write fails
				// partway through an entry.
				bos.close();  
			}
		}  
		// Closing the outermost wrapper also closes the zip stream, the checksum stream and the
		// caller's stream fi.
		bi.close(); 
	}
	
	
     /**
      * Returns the zlib-deflated form of data, or null if compression throws; the bytes are taken
      * after compress has closed the deflater, so the stream's trailer is included.
      */
     public static byte[] compressnew(byte[] data) {

		 ByteArrayInputStream bais = new ByteArrayInputStream(data);
		 ByteArrayOutputStream baos = new ByteArrayOutputStream();

		 // 压缩
		 try {
			 compress(bais, baos);
			 byte[] output = baos.toByteArray();

			 baos.flush();
			 baos.close();
			 bais.close();
			 return output;
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 return null;
		}


	public static void compress(InputStream is, OutputStream os)
			throws Exception {

		// Writes zlib-format output; close() finishes the deflate stream and also closes os.
		DeflaterOutputStream gos = new DeflaterOutputStream(os);

		int count;
		byte data[] = new byte[1024];
		while ((count = is.read(data, 0, 1024)) != -1) {
			gos.write(data, 0, count);
		}
		gos.flush();
		gos.close();
	}

	
	
	
}
