package com.mx.jalvovia.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;
import com.mx.jalvovia.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 文件下载服务：以 "itemdata" (BaseFileEntity) 启动，下载到 Constants 的 juhe 目录，
 * 用 AdsUtils.DOWN_ACTION 广播 "itemdata" 和 "type" (Constants.MSG_DOWNLOAD_*)。
 * 下载完成时发下载上报并打开安装；应用装好 (PACKAGE_ADDED) 时发安装上报。
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final BaseFileEntity item = (BaseFileEntity) intent.getSerializableExtra(Constants.TEXT_ITEM_DATA);
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(item);
				stopSelf(startId);
			}
		}, "DownloadService").start();
		return START_NOT_STICKY;
	}

	private void download(BaseFileEntity item) {
		boolean apk = ".apk".equals(item.getFileType());
		String name = (TextUtils.isEmpty(item.getPackageName()) ? Integer.toHexString(item.getDownloadUrl().hashCode())
				: item.getPackageName()) + (item.getFileType() == null ? "" : item.getFileType());
		File temp = new File(apk ? Constants.JALMELIO_FOLDER_JUHE_APK_TEMP : Constants.JALMELIO_FOLDER_JUHE_OTHER_TEMP, name);
		File file = new File(apk ? Constants.JALMELIO_FOLDER_JUHE_APK_FILE : Constants.JALMELIO_FOLDER_JUHE_OTHER_FILE, name);
		item.setDownloadProgress(0);
		send(item, Constants.MSG_DOWNLOAD_START);
		HttpURLConnection conn = null;
		try {
			temp.getParentFile().mkdirs();
			file.getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(item.getDownloadUrl()).openConnection();
			conn.setConnectTimeout(Constants.SOCKET_TIMEOUT);
			conn.setReadTimeout(Constants.SOCKET_TIMEOUT);
			int code = conn.getResponseCode();
			if (code != 200) {
				throw new Exception("下载失败:" + code);
			}
			long total = conn.getContentLength();
			long current = 0;
			long lastNotify = 0;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buf = new byte[Constants.SOCKET_BUFFER_SIZE];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					current += n;
					// 进度广播最多每 DOWNLOAD_NOTIFY_RETE 毫秒一次
					if (total > 0 && System.currentTimeMillis() - lastNotify >= Constants.DOWNLOAD_NOTIFY_RETE) {
						lastNotify = System.currentTimeMillis();
						item.setDownloadProgress(current * 100f / total);
						send(item, Constants.MSG_DOWNLOAD_PROGRESS);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (file.exists()) {
				file.delete();
			}
			if (!temp.renameTo(file)) {
				throw new Exception("rename failed: " + file);
			}
			item.setDownloadProgress(100);
			send(item, Constants.MSG_DOWNLOAD_COMPLETE);
			track(item.getDownInnerTracking(), item.getDownOutterTracking(), item.getOutterReportMethod());
			if (apk) {
				watchInstall(item);
				install(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
			temp.delete();
			send(item, Constants.MSG_DOWNLOAD_FAIL);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void send(BaseFileEntity item, int type) {
		Intent intent = new Intent(AdsUtils.DOWN_ACTION);
		intent.putExtra(Constants.TEXT_ITEM_DATA, item);
		intent.putExtra(Constants.TEXT_TYPE, type);
		sendBroadcast(intent);
	}

	/**
	 * 自有上报总是 GET，第三方上报按 method：0 get，1 post
	 */
	private static void track(String inner, List<String> outer, int method) {
		BD_NetworkUtils http = new BD_NetworkUtils();
		if (!TextUtils.isEmpty(inner)) {
			http.get(inner, null);
		}
		if (outer != null) {
			for (String url : outer) {
				if (method == 1) {
					http.post(url, null);
				} else {
					http.get(url, null);
				}
			}
		}
	}

	/**
	 * 该包装好时发安装上报，然后注销
	 */
	private void watchInstall(final BaseFileEntity item) {
		if (TextUtils.isEmpty(item.getPackageName())) {
			return;
		}
		IntentFilter filter = new IntentFilter(Constants.INTENT_PACK_INSTALL);
		filter.addDataScheme("package");
		getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getData() != null && item.getPackageName().equals(intent.getData().getSchemeSpecificPart())) {
					context.unregisterReceiver(this);
					track(item.getInstallInnerTracking(), item.getInstallOutterTracking(), item.getOutterReportMethod());
				}
			}
		}, filter);
	}

	private void install(File apk) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
