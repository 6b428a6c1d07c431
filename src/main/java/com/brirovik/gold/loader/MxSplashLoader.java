/*
 * Fetches ads for one place and reports them to whichever listener the constructor received,
 * either an AdLoadListener or a GreenListener. The URL is built once at construction from the
 * place id plus an optional keyword. loadAd sends that URL and parses the response's data object
 * with MxParser, and returnIfneeded then reports either the ads or a no-ad result. The
 * GreenListener receives the ads after conversion by AdsUtils.getGreenfromAd.
 */
package com.brirovik.gold.loader;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.frame.BaseLoader;
import com.brirovik.gold.utils.MxParser;
import com.jalmelio.common.green.GreenBase;
import com.jalmelio.common.green.GreenListener;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.network.BD_NetworkUtils;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MxSplashLoader extends BaseLoader {
	Context mContext;
	GoldParam mParam;
	AdLoadListener mListener;
	GreenListener gListener;
	String mxUrl, placeId;
	List<BaseBean> mxbeans = new ArrayList<BaseBean>();
	BD_NetworkUtils http = new BD_NetworkUtils();

	public MxSplashLoader(Context context, GoldParam param, GreenListener listener) {
		this.mParam = param;
		// Only the keyword is appended here; no other GoldParam field is added to this URL.
		this.mxUrl = AdsUtils.getMxAdResourceUrl(context, mParam.getAdPlaceId());
		this.mxUrl += (TextUtils.isEmpty(mParam.getKeyword()) ? "" : "&keyword=" + mParam.getKeyword());
		this.mContext = context;
		this.placeId = mParam.getAdPlaceId();
		this.gListener = listener;
	}

	public MxSplashLoader(Context context, GoldParam param, AdLoadListener listener) {
		this.mParam = param;
		this.mxUrl = AdsUtils.getMxAdResourceUrl(context, mParam.getAdPlaceId());
		this.mxUrl += (TextUtils.isEmpty(mParam.getKeyword()) ? "" : "&keyword=" + mParam.getKeyword());
		this.mContext = context;
		this.placeId = mParam.getAdPlaceId();
		this.mListener = listener;
	}

	public void loadAd() {
		try {
			AdsUtils.eLog("splash url-->" + mxUrl, mContext);
			http.get(mxUrl, new BD_NetworkCallback<String>() {
				public void onSuccess(String t) {
					super.onSuccess(t);
					try {
						JSONObject jsonObject = new JSONObject(t);
						// A missing or non-numeric code field throws here, and the catch below
						// reports it as a load failure.
						int status = Integer.parseInt(jsonObject.getString("code"));
						JSONObject data = jsonObject.optJSONObject("data");
						if (data != null) {
							String posTag = data.optString("id","");
							mxbeans = MxParser.parseAds(mContext, data, posTag, 0);
							loadPlatform(placeId, mxbeans);
						} else {
							if (mListener != null) {
								mListener.onNoAD(0, "load jalmelio error");
							}
							if (gListener != null) {
								gListener.greenLoadFail("load jalmelio error");
							}
						}
					} catch (Throwable e) {
						if (mListener != null) {
							mListener.onNoAD(0, "load jalmelio error");
						}
						if (gListener != null) {
							gListener.greenLoadFail("load jalmelio error");
						}
						e.printStackTrace();
					}
				}

				// The network error code is only logged; both listeners receive code 0 or a fixed
				// message.
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					AdsUtils.eLog("FAIL-->" + errorNo + " str-->" + strMsg, mContext);
					super.onFailure(t, errorNo, strMsg);
					if (mListener != null) {
						mListener.onNoAD(0, "load jalmelio error");
					}
					if (gListener != null) {
						gListener.greenLoadFail("load jalmelio error");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the parsed ads into a new list, which turns a null result from MxParser into an empty
	 * list, so returnIfneeded reports no ad.
	 */
	private void loadPlatform(String placeId,List<BaseBean> adbeans){
		List<BaseBean> beans = new ArrayList<BaseBean>();
		if (adbeans != null && adbeans.size() > 0) {
			for (int i = 0; i < adbeans.size(); i++) {
				beans.add(adbeans.get(i));
			}
		}
		returnIfneeded(placeId, beans);
	}

	private void returnIfneeded(final String placeId, List<BaseBean> adBeans) {
		AdsUtils.eLog("splash listener-->" + mListener + " adBeans-->" + adBeans + " placeId-->" + placeId, mContext);
		// Ads count as loaded only when the list is non-empty and placeId is non-empty. For
		// example, one parsed ad with a null placeId is reported as no ad.
		if (adBeans != null && adBeans.size() > 0 && placeId != null && placeId.length() > 0) {
			if (mListener != null)
				mListener.onADLoaded(adBeans);
			// The conversion runs even when only the AdLoadListener is set, but its result is used
			// only by the GreenListener.
			List<GreenBase> greens = AdsUtils.getGreenfromAd(adBeans);
			if (gListener != null) {
				gListener.greenLoaded(greens);
			}
		} else {
			if (mListener != null)
				mListener.onNoAD(0, "no ad");
			if (gListener != null) {
				gListener.greenLoadFail("no ad");
			}
			AdsUtils.eLog("splash no ad-->" + placeId, mContext);
		}
	}
}
