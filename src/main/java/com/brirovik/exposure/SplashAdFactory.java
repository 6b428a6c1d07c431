/*
 * Wraps a splash loader for a single ad place. The constructor creates the loader from the place
 * id and the listener, and build starts the load.
 */
package com.brirovik.exposure;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.frame.BaseFactory;
import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.loader.MxSplashLoader;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.listener.AdLoadListener;

public class SplashAdFactory extends BaseFactory {

	MxSplashLoader splashLoader;

	/*
	 * 输入参数：广告位、listener
	 * 拉取广告
	 */
	public SplashAdFactory(Context context, String placeid, AdLoadListener listener) {
		// If any input is missing, no loader is created and build does nothing, so the listener is
		// never called.
		if (context == null || TextUtils.isEmpty(placeid) || listener == null)
			return;
		splashLoader = new MxSplashLoader(context, new GoldParam().setAdPlaceId(placeid), listener);
	}

	public SplashAdFactory(Context context, String placeid, GreenListener listener) {
		if (context == null || TextUtils.isEmpty(placeid) || listener == null)
			return;
		splashLoader = new MxSplashLoader(context, new GoldParam().setAdPlaceId(placeid), listener);
	}

	@Override
	public void build() {
		if (splashLoader != null)
			splashLoader.loadAd();
	}

}
