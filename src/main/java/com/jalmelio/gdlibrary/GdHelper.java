/*
 * Keeps a shared-preferences flag that records SDK initialisation, and loads splash ads into a
 * container, relaying each splash event to a SplashActionListener. getConMode supplies the
 * preferences mode for both flag accessors, so they open the same file the same way.
 */
package com.jalmelio.gdlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalmelio.golden.listener.SplashActionListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdHelper {

	/**
	 * Returns 4 on API level 14 or higher and 0 otherwise; the value is passed as the
	 * SharedPreferences mode.
	 */
	public static int getConMode() {

		try {
			if (Build.VERSION.SDK_INT >= 14)
				return 4;
		} catch (Exception e) {}
		return 0;
	}

	public static void setGdtInit(Context context) {

		// commit writes synchronously, so a getGdtInit call that follows sees the flag.
		context.getSharedPreferences("ad_preferences", getConMode()).edit().putBoolean("gdt_init", true).commit();

	}

	/**
	 * Starts GdtInitService, which initialises the SDK and then writes the flag.
	 */
	public static void initGdtService(Context context) {
		context.startService(new Intent(context, GdtInitService.class));
	}

	public static boolean getGdtInit(Context context) {

		return context.getSharedPreferences("ad_preferences", getConMode()).getBoolean("gdt_init", false);

	}

	
	public static void loadGdtSplash(final Activity context, final GdtNativeInfo ad, final ViewGroup container, final SplashActionListener listener) {
		loadGdtSplash(context, ad, container, null, listener);
	}

	/**
	 * Returns without calling the listener when ad, container, appId or posId is missing. An
	 * exception or Error during setup becomes onFailed instead. skiper may be null, as the shorter
	 * overload passes it.
	 */
	public static void loadGdtSplash(final Activity context, final GdtNativeInfo ad, final ViewGroup container, View skiper, final SplashActionListener listener) {

		try {
			if (ad == null || container == null || TextUtils.isEmpty(ad.appId) || TextUtils.isEmpty(ad.posId))
				return;

			new SplashAD(context, skiper, ad.appId, ad.posId, new SplashADListener() {

				public void onADClicked() {
					if (listener != null) {
						listener.onClicked(ad);
					}
				}

				public void onADDismissed() {
					if (listener != null) {
						listener.onDismiss();
					}
				}

				@Override
				public void onADExposure() {

				}

				public void onADPresent() {
					if (listener != null) {
						listener.onPresented(ad, 0, 0);
					}
				}

				// Countdown ticks are forwarded unchanged, in milliseconds.
				public void onADTick(long millisUntilFinished) {
					if (listener != null) {
						listener.onTick(millisUntilFinished);
					}
				}

				public void onNoAD(AdError error) {
					if (listener != null) {
						listener.onFailed(ad);
					}
				}

			}, 3000).fetchAndShowIn(container);

		} catch (Exception | Error e) {
			if (listener != null) {
				listener.onFailed(ad);
			}
		}
	}
}
