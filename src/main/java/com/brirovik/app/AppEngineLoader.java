/*
 * Fetches an app list over HTTP for one place id and hands it to an AdLoadListener. loadApp issues
 * a GET, AppParser.parseApp turns the response body into beans tagged with the stored place id,
 * and the listener receives either the non-empty list through onADLoaded or onNoAD with code 0.
 */
package com.brirovik.app;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;

import java.util.List;

public class AppEngineLoader {
	/**
	 * One network helper per loader, reused by every loadApp call on this instance.
	 */
	BD_NetworkUtils http = new BD_NetworkUtils();
	Context mContext;
	String mPlaceid;

	public AppEngineLoader(Context context, String placeid) {
		mContext = context;
		mPlaceid = placeid;
	}

	public void loadApp(String url, final AdLoadListener listener) {
		AdsUtils.eLog("greenapp", "load app url===>" + url, mContext);
		http.get(url, new BD_NetworkCallback<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				AdsUtils.eLog("greenapp", "load app===>" + t, mContext);
				List<BaseBean> data = AppParser.parseApp(mContext, t, mPlaceid);
				// A null or empty parse result is reported exactly like a network failure, so the
				// listener sees a single "no app" path for both.
				if (data != null && data.size() > 0) {
					AdsUtils.eLog("greenapp", "load app size==>" + data.size(), mContext);
					if (listener != null) {
						listener.onADLoaded(data);
					}
				} else {
					if (listener != null) {
						listener.onNoAD(0, "no app");
					}
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				if (listener != null) {
					listener.onNoAD(0, "no app");
				}
			}

		});
	}

}
