/*
 * Loads native ad beans for one place into a list that grows across calls. loadData starts at most
 * one request at a time using the done flag, and stops requesting once the consecutive failure
 * count exceeds three; a non-empty load resets that count. The timeout is 2500 ms until a first
 * success, and 8000 ms for every request after one.
 */
package com.brirovik.flow;

import android.content.Context;
import android.net.Uri;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

public class AdLoader implements ThirdLoader {
	String mPlaceId;
	String mKeyword = "";
	Context mContext;
	/**
	 * Accumulated across all successful loads and never cleared here; getContent returns this same
	 * list.
	 */
	List<BaseBean> content = new ArrayList<BaseBean>();
	boolean done = true;
	int failcounter = 0;
	int requestcounter = 0;
	int requesttimeout = 2500;

	int mTabindex = -1;

	public AdLoader(Context c, String placeid) {
		mContext = c;
		mPlaceId = placeid;
	}

	public AdLoader(Context context, String placeid, String keyword, int tabindex) {
		mContext = context;
		mPlaceId = placeid;
		mKeyword = keyword;
		mTabindex = tabindex;
	}

	@Override
	public List<BaseBean> getContent() {
		return content;
	}

	@Override
	public void loadData(final String tag, final ThirdLoadListener listener) {
		AdsUtils.eLog("flow load ad data==>" + mPlaceId + " done==>" + done + " failcount==>" + failcounter, mContext);
		// Counts 0..3 proceed and 4 blocks, so four failed attempts in a row stop further
		// requests, e.g. fail, fail, fail, fail leaves failcounter at 4.
		if (done && failcounter <= 3) {
			done = false;
			if (requestcounter > 0) {
				requesttimeout = 8000;
			}

			new NativeAdFactory(mContext).addAdPlace(
					new GoldParam().setAdPlaceId(mPlaceId).setGdtCount(5)
							.setTabindex(mTabindex)
							// the keyword comes encoded from GoldParam.getKeyword, and setKeyword encodes it
							.setKeyword(Uri.decode(mKeyword.replace('+', ' ')))
							.setTimeout(requesttimeout), new AdLoadListener() {

						@Override
						public void onADLoaded(List<BaseBean> refs) {
							if (refs != null && refs.size() > 0) {
								AdsUtils.eLog(mPlaceId + " flow ad return ==>" + refs.size(), mContext);
								content.addAll(refs);
								listener.loadSuccess(tag);
								failcounter = 0;
								requestcounter ++;
							} else {
								listener.loadFail(tag);
								failcounter++;
							}
							// done is reset in both callbacks so the next loadData can issue a
							// request.
							done = true;
						}

						@Override
						public void onNoAD(int errorCode, String errorStr) {
							listener.loadFail(tag);
							failcounter++;
							done = true;
						}

						@Override
						public void onADStatusChanged(BaseBean ref) {

						}
					}).build();
		}
	}

}
