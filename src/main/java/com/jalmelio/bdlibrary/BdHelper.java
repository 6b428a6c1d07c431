/*
 * Wraps two Baidu SDK ad flows in static calls that report through the shared listener interfaces.
 * loadBaiduAdDefault requests native ads for a BaiduNativeInfo position and passes the results on
 * as BaseBean items. loadBaiduSplash attaches a splash ad to a container and relays its events.
 * Neither method keeps state or applies a timeout, so a listener hears only what the SDK reports
 * or what the catch blocks raise.
 */
package com.jalmelio.bdlibrary;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.listener.SplashActionListener;

import java.util.ArrayList;
import java.util.List;

public class BdHelper {

	/**
	 * Every failure path ends in onNoAD with code 0. An empty or null response gives "baidu no
	 * ad", an SDK failure gives the error's text, and an exception or Error thrown while building
	 * the request gives its toString.
	 */
	public static void loadBaiduAdDefault(final Context context, final BaiduNativeInfo adBean, final AdLoadListener listener) {
		try {
			BaiduNative bNative = new BaiduNative(context, adBean.posId, new BaiduNative.BaiduNativeNetworkListener() {
				public void onNativeLoad(List<NativeResponse> baidus) {

					if (baidus != null && baidus.size() > 0) {
						List<BaseBean> baiduNatives = new ArrayList<BaseBean>();
						for (int i = 0; i < baidus.size(); ++i) {

							// Each response is paired with adBean, so every item carries the
							// requesting position's settings; for example, three responses give a
							// list of three items.
							baiduNatives.add(new BaiduNativeInfo(baidus.get(i), adBean));
						}
						
						
						if (listener != null) {
							listener.onADLoaded(baiduNatives);
						}

					} else {
						if (listener != null) {
							listener.onNoAD(0, "baidu no ad");
						}
					}
				}

				@Override
				public void onNativeFail(NativeErrorCode error) {

					if (listener != null) {
						listener.onNoAD(0, error.toString());
					}

				}

			});
			RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(3).confirmDownloading(false).build();
			bNative.makeRequest(requestParameters);
		} catch (Error | Exception e) {		
			e.printStackTrace();
			if (listener != null) {
				listener.onNoAD(0, e.toString());
			}
		}
	}



	public static void loadBaiduSplash(final Activity context, final BaiduNativeInfo ad, final ViewGroup container, final SplashActionListener listener) {
		
		try {
			// A missing ad, container, appId or posId returns without any listener callback.
			if (ad == null || container == null || TextUtils.isEmpty(ad.appId) || TextUtils.isEmpty(ad.posId))
				return;
			new SplashAd(context, container, new SplashAdListener() {
				public void onAdPresent() {
					if (listener != null) {
						listener.onPresented(ad, 0, 0);
					}

				}
				
				// The SDK's message is dropped, and onFailed gets only the ad, as in the catch
				// block below.
				public void onAdFailed(String message) {
					if (listener != null) {
						listener.onFailed(ad);
					}
				}
				
				public void onAdDismissed() {
					if (listener != null) {
						listener.onDismiss();
					}
				}
				
				public void onAdClick() {
					if (listener != null) {
						listener.onClicked(ad);
					}
				}
			}, ad.posId, true);
			
		} catch (Exception | Error e) {
			if (listener != null) {
				listener.onFailed(ad);
			}
		}
	}
}
