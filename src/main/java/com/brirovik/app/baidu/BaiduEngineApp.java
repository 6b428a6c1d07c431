/*
 * Handles clicks on a downloadable app bean of green type "baiduer". If the package is installed,
 * the click launches it and sets status to 1; otherwise, in the statuses that allow a download, it
 * either downloads from a known fileurl or first fetches app details, builds fileurl and a
 * download-callback tracking URL from the JSON, and then downloads. The DownloadReceiver is
 * obtained once per bean.
 */
package com.brirovik.app.baidu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brirovik.app.BaseApp;
import com.brirovik.app.RequestAppParam;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.DownloadReceiver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduEngineApp extends BaseApp {

	/**
	 * Obtained lazily on the first download and kept, so later downloads of the same bean reuse
	 * it.
	 */
	DownloadReceiver receiver;

	@Override
	public String getGreenType() {
		return "baiduer";
	}

	@Override
	public void onClicked(final View v) throws Throwable {
		super.onClicked(v);
		if (AdsUtils.checkInstalled(v.getContext(), packageName)) {
			try {
				Intent LaunchIntent = v.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
				v.getContext().startActivity(LaunchIntent);
				// Any exception from the launch is swallowed, and status then stays unchanged.
				status = 1;
			} catch (Exception e) {
			}
		} else {
			AdsUtils.eLog("greenapp", "onclick status==>" + status + " fileurl==>" + fileurl, v.getContext());
			// Only statuses 0, 8, 16 and 3 start a download; status 4 shows a toast, and any other
			// status does nothing.
			if (status == 0 || status == 8 || status == 16
					|| status == 3) {
				// An empty fileurl means the details have not been fetched yet, so the download
				// waits for the detail response.
				if (TextUtils.isEmpty(fileurl)) {
					requestBaiduDownloadData(
							v.getContext(),
							"http://m.baidu.com/api?action=appdetail"
									+ RequestAppParam.getBaiduDownloadUrlParam(v.getContext(), packageName));
				} else {
					downloadBaiduApp(v.getContext());
				}
			} else if (status == 4) {
				Toast.makeText(v.getContext(), "拼命下载中...", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void requestBaiduDownloadData(final Context context, String url) {
		AdsUtils.eLog("greenapp", "request baidu download==>" + url, context);
		BD_NetworkUtils http = new BD_NetworkUtils();
		http.get(url, new BD_NetworkCallback<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				parseBaiduDownloadData(context, t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

		});
	}

	private void parseBaiduDownloadData(Context context, String data) {
		try {
			JSONObject obj = new JSONObject(data);
			// Expects a body shaped like
			// {"result":{"app":{"download_url":...,"dl_callback":...}}}; a missing object or empty
			// download_url returns without downloading.
			JSONObject objResult = obj.optJSONObject("result");
			JSONObject objAppDetail = objResult == null ? null : objResult.optJSONObject("app");
			if (objAppDetail == null) {
				return;
			}

			String downloadurl = objAppDetail.optString("download_url", "");
			String callbackurl = objAppDetail.optString("dl_callback", "");
			if (TextUtils.isEmpty(downloadurl)) {
				return;
			}
			fileurl = downloadurl + RequestAppParam.getBaiduDownloadParam(context);
			AdsUtils.eLog("greenapp", "baidu download url===>" + fileurl + " callback==>" + callbackurl, context);
			if (!TextUtils.isEmpty(callbackurl)) {
				callbackurl = callbackurl + RequestAppParam.getBaiduReportParam(context);
				// downTracking may be null before the first callback, so it is created on demand;
				// each successful parse with a callback appends another entry.
				if (downTracking == null) {
					downTracking = new ArrayList<String>();
				}
				downTracking.add(callbackurl);
			}
			downloadBaiduApp(context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void downloadBaiduApp(Context context) {
		if (!TextUtils.isEmpty(fileurl)) {
			if (receiver == null) {
				receiver = AdsUtils.getDownloadReceiver(context, this);
			}
			AdsUtils.downloadApp(context, this);
		}
	}

}
