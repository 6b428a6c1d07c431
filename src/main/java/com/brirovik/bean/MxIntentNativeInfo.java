/*
 * URL ad that, after the base click tracking, opens its target through another app chosen by
 * jumptype: the Alimama Taobao SDK, the jdwx ApiManager, or a generic intent. Each branch throws a
 * Throwable when the needed app cannot be used, so callers can fall back. Any other jumptype does
 * nothing beyond the base tracking.
 */
package com.brirovik.bean;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alimama.ad.mobile.AlimmTBKAd;
import com.alimama.ad.mobile.model.AdParam;
import com.jdwx.sdk.ApiManager;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

public class MxIntentNativeInfo extends MxUrlNativeInfo {
	public String jumpPackage;
	public int jumpversion;
	public String jumpaction;
	public String jumpuri;

	@Override
	public String getJumpUri() {
		return jumpuri;
	}

	@Override
	public String getJumpPackage() {
		return jumpPackage;
	}

	@Override
	public String getJumpAction() {
		return jumpaction;
	}

	@Override
	public String getGreenType() {
		return "intent";
	}

	@Override
	public void onClicked(View v) throws Throwable {
		super.onClicked(v);
		if ("taobao".equals(jumptype)) {
			if (!AdsUtils.checkInstalled(v.getContext(), "com.taobao.taobao")
					|| MobileInfo.getApkVersion(v.getContext(),
							"com.taobao.taobao") < 123) {
				throw new Throwable("taobao is not installed");
			} else {
				openTaobaoApp(v.getContext(), this.getTargetUrl());
			}
		} else if ("jingdong".equals(jumptype)) {
			// SDK level 10 or lower throws before any install check.
			if (Build.VERSION.SDK_INT <= 10) {
				throw new Throwable("jingdong is not installed");
			}
			// Either package being installed is enough to hand the URL to ApiManager.
			if (AdsUtils.checkInstalled(v.getContext(), "com.jingdong.app.mall")
					|| AdsUtils.checkInstalled(v.getContext(),
							"com.tencent.mm")) {
				ApiManager.getInstance().openUrl(v.getContext(),
						getTargetUrl());
			} else {
				throw new Throwable("jingdong is not installed");
			}
		} else if ("third-app".equals(jumptype)) {
			// The default VIEW action is written back into the field, so getJumpAction returns it
			// afterwards.
			if (TextUtils.isEmpty(jumpaction)) {
				jumpaction = "android.intent.action.VIEW";
			}
			Uri uri = Uri.parse(jumpuri);
			Intent in = new Intent(jumpaction, uri);
			if (!TextUtils.isEmpty(jumpPackage)) {
				in.setPackage(jumpPackage);
			}
			// NEW_TASK lets the view's context start the activity even when that context is not an
			// activity.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Checking first turns a missing handler into this Throwable instead of an exception
			// from startActivity.
			if (AdsUtils.canHandleIntent(v.getContext(), in)) {
				v.getContext().startActivity(in);
			} else {
				throw new Throwable("third app is not installed");
			}
		}
	}

	/**
	 * Builds an AdParam with login 2, the target URL and the context, and hands it to the Taobao
	 * SDK's showDetail.
	 */
	public static void openTaobaoApp(Context ctx, String url)
			throws Throwable {
		AdParam param = new AdParam();
		param.setValue("login", 2);
		param.setValue("url", url);
		param.setValue("appContext", ctx);
		AlimmTBKAd.getDefault().showDetail(param);
	}

}
