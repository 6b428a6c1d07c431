/*
 * Push model of type "notification" that exposes its inherited title, image and logo fields
 * through the getters and keeps the inherited click handling unchanged.
 */
package com.brirovik.push.model;

import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;

public class PushNotificationModel extends MxIntentNativeInfo {

	@Override
	public String getGreenTitle() {
		return title;
	}

	@Override
	public String getGreenImg() {
		return imgurl;
	}

	@Override
	public String getGreenIcon() {
		return logourl;
	}

	@Override
	public String getGreenType() {
		return "notification";
	}

	@Override
	public void onClicked(View view) throws Throwable {
		super.onClicked(view);
	}

}
