/*
 * Models an app-install ad: a click launches the app if its package is installed, and otherwise
 * starts an APK download through MXHttpClient and follows it through a broadcast receiver. The
 * status and progress fields are shared by onClicked, download and DownloadReceiver. The receiver
 * writes them from broadcast type codes, and onClicked reads status to decide whether a click
 * starts a download or only shows a toast. The receiver is registered at most once at a time and
 * drops itself on some codes, so a later download registers a new one.
 */
package com.brirovik.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.ReportUtils;
import com.mx.jalvovia.MXHttpClient;
import com.mx.jalvovia.download.BaseFileEntity;

import java.util.List;

public class MxAppNativeInfo extends MxNativeInfo {
	public int status;// 应用状态
	public String downnum;// 下载量
	public String downloadurl;// app下载地址
	public int grade;// 应用评定星级
	public String packageName;// 应用包名
	public int progress;
	public String size;// 应用大小
	public List<String> downTracking;// 下载监测链接
	public List<String> installTracking;// 安装监测链接

	@Override
	public int getAPPStatus() {
		return status;
	}

	@Override
	public String getDownloadCount() {
		return downnum;
	}

	@Override
	public String getAPPScore() {
		// Concatenation turns the int rating into text, e.g. grade 4 gives "4".
		return "" + grade;
	}

	@Override
	public String getPackageName() {
		return packageName;
	}

	@Override
	public String getDownloadUrl() {
		return downloadurl;
	}

	@Override
	public String getReportUrl() {
		// For app ads the reported URL is the encoded download URL.
		return AdsUtils.getEncodeStr(downloadurl);
	}

	@Override
	public String getReportName() {
		// Null or empty parts become empty strings, e.g. title "Demo" with no package gives
		// "app|Demo|".
		return "app|" + (TextUtils.isEmpty(title) ? "" : title) + "|"
				+ (TextUtils.isEmpty(packageName) ? "" : packageName);
	}

	@Override
	public int getProgress() {
		return progress;
	}

	@Override
	public void onClicked(View v) throws Throwable {
		super.onClicked(v);
		if (AdsUtils.checkInstalled(v.getContext(), packageName)) {
			try {
				v.getContext().startActivity(
						v.getContext().getPackageManager()
								.getLaunchIntentForPackage(packageName));
				// Status becomes 1 only when startActivity returns; the catch swallows any launch
				// failure and leaves status unchanged.
				status = 1;
			} catch (Exception e) {

			}
		} else {
			// A download starts only from statuses 0, 8, 16 or 3, which the receiver sets on codes
			// 9002, 9001/9004 and 9003. Status 4, set while progress arrives, only shows a toast,
			// so a running download is not requested again. It also requires subtype "app" and a
			// non-empty download URL.
			if (status == 0 || status == 8 || status == 16 || status == 3) {
				if ("app".equals(subtype)) {
					if (!TextUtils.isEmpty(downloadurl)) {
						download(v.getContext());
					}
				}
			} else if (status == 4) {
				Toast.makeText(v.getContext(), "拼命下载中...", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public String getGreenType() {
		return "app";
	}

	/**
	 * Null means no receiver is registered; the receiver sets it back to null after unregistering
	 * itself.
	 */
	private DownloadReceiver receiver;

	private void download(final Context context) {
		try {
			// The receiver is registered on the application context so that it outlives the
			// clicked view.
			if (receiver == null) {
				receiver = new DownloadReceiver();
				IntentFilter intentFilter = new IntentFilter();
				intentFilter
						.addAction("com.jalmelio.http.action.promotion.filedownload.downloading");
				context.getApplicationContext().registerReceiver(receiver, intentFilter);
			}
			// The entity is filled only when packageName, id and posTag are all present; otherwise
			// an empty entity still goes to doFileRequest.
			BaseFileEntity info = new BaseFileEntity();
			if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(id)
					&& !TextUtils.isEmpty(posTag)) {
				info.setAdId(id);
				info.setAdPlaceId(posTag);
				info.setPackageName(packageName);
				// ReportUtils builds the internal tracking URLs for the download step (code 2) and
				// the install step (code 3).
				String downTrackin = ReportUtils.getReportUrl(
						2, context, this);
				info.setDownInnerTracking(downTrackin);
				String installTrackin = ReportUtils.getReportUrl(
						3, context, this);
				info.setInstallInnerTracking(installTrackin);
				// Outer report method is 1 for "post" and 0 for anything else, matching how
				// reportType is read for monitor requests.
				if ("post".equals(reportType)) {
					info.setOutterReportMethod(1);
				} else {
					info.setOutterReportMethod(0);
				}
				// Only non-empty third-party tracking lists are passed on.
				if (downTracking != null && downTracking.size() > 0) {
					info.setDownOutterTracking(downTracking);
				}
				if (installTracking != null && installTracking.size() > 0) {
					info.setInstallOutterTracking(installTracking);
				}
				info.setIconUrl(logourl);
				info.setDownloadUrl(downloadurl);
				info.setFileSource(1);
				info.setFileTitle(title);
				info.setFileType(".apk");
			}
			MXHttpClient mxHttpClient = MXHttpClient.getInstance(context);
			mxHttpClient.doFileRequest(downloadurl, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * As a non-static inner class it writes the enclosing ad's status, progress and receiver
	 * fields.
	 */
	class DownloadReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent != null
						&& "com.jalmelio.http.action.promotion.filedownload.downloading"
								.equals(intent.getAction())) {
					BaseFileEntity item = (BaseFileEntity) intent
							.getSerializableExtra("itemdata");
					// All downloads share one broadcast action, so each ad ignores items whose
					// package name differs from its own.
					if (item == null || packageName == null
							|| !(packageName.equals(item.getPackageName()))) {
						return;
					}
					int type = intent.getIntExtra("type", -1);
					switch (type) {
					case 9005:
						progress = 0;
						Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT)
								.show();
						break;
					case 9006:
						// The cast drops the fraction, e.g. 42.9 becomes 42.
						int prog = (int) item.getDownloadProgress();
						progress = prog;
						status = 4;
						break;
					case 9002:
						status = 8;
						// Unregistering and clearing the field lets the next download() register a
						// fresh receiver.
						if (receiver != null) {
							context.unregisterReceiver(receiver);
							receiver = null;
						}
						break;
					case 9001:
						status = 16;
						if (receiver != null) {
							context.unregisterReceiver(receiver);
							receiver = null;
						}
						break;
					case 9003:
						// Unlike 9001, 9002 and 9004, this code keeps the receiver registered.
						status = 3;
						break;
					case 9004:
						status = 16;
						if (receiver != null) {
							context.unregisterReceiver(receiver);
							receiver = null;
						}
						break;
					default:
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
