/*
 * Handles clicks on an app bean of green type "myapp": an installed package is launched and status
 * set to 1, otherwise a download starts from fileurl when status is 0, 8, 16 or 3, and status 4
 * shows a toast.
 */
package com.brirovik.app.myapp;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brirovik.app.BaseApp;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.DownloadReceiver;

public class MyAppEngineApp extends BaseApp {

	DownloadReceiver receiver;

	@Override
	public String getGreenType() {
		return "myapp";
	}

	@Override
	public void onClicked(View v) throws Throwable {
		super.onClicked(v);
		if (AdsUtils.checkInstalled(v.getContext(), packageName)) {
			try {
				Intent LaunchIntent = v.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
				v.getContext().startActivity(LaunchIntent);
				status = 1;
			} catch (Exception e) {
			}
		} else {
			if (status == 0 || status == 8 || status == 16
					|| status == 3) {
				// No detail request is made here, so an empty fileurl makes the click do nothing.
				if (!TextUtils.isEmpty(fileurl)) {
					if (receiver == null) {
						receiver = AdsUtils.getDownloadReceiver(v.getContext(), this);
					}
					AdsUtils.downloadApp(v.getContext(), this);
				}
			} else if (status == 4) {
				Toast.makeText(v.getContext(), "拼命下载中...", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
