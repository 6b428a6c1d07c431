/*
 * Loads an interstitial ad for a GdtNativeInfo position and, once the ad is received, hands it to
 * an InterstitiActionListener wrapped in a GdtInterstiti.
 */
package com.jalmelio.gdlibrary;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.jalmelio.golden.listener.InterstitiActionListener;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

public class GdInterstitiHelper {

	public static int getConMode() {

		try {
			if (Build.VERSION.SDK_INT >= 14)
				return 4;
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Invalid input returns silently, and thrown exceptions or Errors are swallowed, so the
	 * listener hears only the SDK's receive or no-ad events. The listener is called without a null
	 * check, so it must be non-null.
	 */
	public static void loadGdtSplash(final Activity context, final GdtNativeInfo ad,
			final InterstitiActionListener listener) {

		try {
			if (ad == null  || TextUtils.isEmpty(ad.appId) || TextUtils.isEmpty(ad.posId))
				return;

			final InterstitialAD interstitialAD = new InterstitialAD(context, ad.appId, ad.posId);
			interstitialAD.setADListener(new AbstractInterstitialADListener() {
				@Override
				public void onADReceive() {
					GdtInterstiti gdtInterstiti=new GdtInterstiti(interstitialAD);
					listener.onADReceive(gdtInterstiti);
					
				}

				@Override
				public void onNoAD(AdError error) {
					listener.onFailed("onONAD");
				}

			});

			interstitialAD.loadAD();

		} catch (Exception e) {
		} catch (Error e) {
		}
	}
}
