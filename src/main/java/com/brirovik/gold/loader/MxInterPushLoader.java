/*
 * Fetches interactive push ads for one position over HTTP and hands them to an AdLoadListener.
 * Each entry of the response's "ads" array becomes a copy of the supplied MXInteractivePushInfo
 * with its own link, image, text and tracking lists. An eight-second Handler message acts as a
 * load limit: if it fires first, it reports onNoAD and sets isTimeout, and later network callbacks
 * then skip the listener. Each path that reports to the listener also removes the pending limit
 * message.
 */
package com.brirovik.gold.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brirovik.gold.bean.MXInteractivePushInfo;
import com.brirovik.gold.frame.BaseLoader;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MxInterPushLoader extends BaseLoader {
	Context mContext;
	AdLoadListener mListener;

	public MxInterPushLoader(Context context, AdLoadListener listener) {
		this.mContext = context;
		this.mListener = listener;
		this.isTimeout = false;
	}

	boolean isTimeout = false;
	final int INTER_PUSH_LOAD_LIMIT = 0x313;
	final int INTER_PUSH_TIMEOUT = 8000;
	BD_NetworkUtils http = new BD_NetworkUtils();
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == INTER_PUSH_LOAD_LIMIT) {
				// The flag is set only after this check, so the first firing reports onNoAD and
				// any later firing on the same loader stays silent.
				if (mListener != null && !isTimeout) {
					mListener.onNoAD(0, "360 interactionpush load fail");
				}
				handler.removeMessages(INTER_PUSH_LOAD_LIMIT);
				isTimeout = true;
			}
		}
	};

	/**
	 * Builds the request URL from the base push URL, the bean's posId and the device IMEI. The
	 * result is reported asynchronously through mListener.
	 */
	public void loadInterPushAdDefault(final MXInteractivePushInfo adBean, int count) {
		try {
			AdsUtils.eLog("load 360 inter push default-->" + System.currentTimeMillis(), mContext);
			// This is sent first, so the eight-second limit also covers the time spent building
			// the URL, not only the wait for the response.
			handler.sendEmptyMessageDelayed(INTER_PUSH_LOAD_LIMIT, INTER_PUSH_TIMEOUT);
			String url = AdConstant.getInteractivePushAdurl() + "&showid=" + adBean.posId + "&md3a="
					+ MobileInfo.getMobileIMEI(mContext) + "&os=1";
			AdsUtils.eLog("load 360 inter news url--->" + System.currentTimeMillis() + url, mContext);
			http.get(url, new BD_NetworkCallback<String>() {
				public void onSuccess(String s) {
					super.onSuccess(s);
					AdsUtils.eLog("load 360 inter news--->" + System.currentTimeMillis() + s, mContext);
					if (s != null && !isTimeout) {
						if (s != null) {
							List<BaseBean> beans = new ArrayList<BaseBean>();
							JSONObject jsonObj;
							try {
								jsonObj = new JSONObject(s);
								JSONArray mArray = jsonObj.optJSONArray("ads");
								if (mArray != null) {
									for (int i = 0; i < mArray.length(); i++) {
										// Each ad starts as a copy built from the passed bean and
										// then gets its own new tracking lists. For example, an
										// entry with two clktk strings and one imptk string gets a
										// clickTracking list of size 2 and a showTracking list of
										// size 1.
										MXInteractivePushInfo adInfo = new MXInteractivePushInfo(adBean);
										JSONObject adAgent = mArray.getJSONObject(i);
										JSONArray clktk = adAgent.optJSONArray("clktk");
										adInfo.clickTracking = new ArrayList<String>();
										adInfo.showTracking = new ArrayList<String>();
										if (clktk != null) {
											for (int j = 0; j < clktk.length(); j++) {
												adInfo.clickTracking.add(clktk.getString(j));
											}
										}
										adInfo.url = adAgent.optString("curl", "");
										adInfo.imgUrl = adAgent.optString("img", "");
										adInfo.title = adAgent.optString("desc", "");
										JSONArray show = adAgent.optJSONArray("imptk");
										if (show != null) {
											for (int j = 0; j < show.length(); j++) {
												adInfo.showTracking.add(show.getString(j));
											}
										}
										beans.add(adInfo);
									}
								}
							} catch (JSONException e) {
								// A JSON error stops parsing but keeps the beans parsed so far.
								// The listener is still called below, possibly with an empty list.
								e.printStackTrace();
							}
							if (mListener != null) {
								mListener.onADLoaded(beans);
							}
							handler.removeMessages(INTER_PUSH_LOAD_LIMIT);
						}

					}
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					if (mListener != null && !isTimeout) {
						mListener.onNoAD(errorNo, "360 load fail");
					}
					handler.removeMessages(INTER_PUSH_LOAD_LIMIT);
				}
			});
		} catch (Throwable e) {
			e.printStackTrace();
			if (mListener != null && !isTimeout) {
				mListener.onNoAD(0, "360 load fail");
			}
			handler.removeMessages(INTER_PUSH_LOAD_LIMIT);
		}

	}

}
