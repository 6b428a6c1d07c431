package com.jalmelio.adplugin.green.interstitiad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalmelio.adplugin.deco.Params;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.BaseInterstiti;
import com.jalmelio.common.green.InterstitiAdListener;
import com.jalmelio.orex.open.GoldInter;
import com.jalmelio.orex.open.InterActionListener;
import com.jalmelio.orex.open.XError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interstitial backed by GoldInter. Once it loads, it passes itself to the listener through
 * onPresent, and show() then displays it.
 */
public class InterstitiAd2 extends BaseInterstiti {

    Activity mContext;
    Params mParam;

    InterstitiAdListener mListener;
    GoldInter mAdData;

    public InterstitiAd2(Activity context, String placekey, final Params param,
            final InterstitiAdListener listener) {
        mContext = context;
        mListener = listener;
        mParam = param;
        String keyw = mParam.getKeyword();
        String placeid = Utils.getGreenPlaceId(mContext, placekey);
        // With a keyword, the place id is replaced by a JSON string. For example, keyword "car"
        // and id "p1" give {"kw":"car","pid":"p1"}. If building it fails, field is still empty and
        // the plain place id is used.
        if(!TextUtils.isEmpty(keyw))
        {
            JSONObject js = new JSONObject();
            String field = "";
            try {
				js.put("kw", keyw);
				js.put("pid", placeid);
				field = js.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
            if(!TextUtils.isEmpty(field))
            	placeid = field;
        }
        
                mAdData = new GoldInter(context, placeid, new InterActionListener() {
					
					@Override
					public void onAdShown() {
						Log.e("testinter", "inter ad shown");
					}
					
					@Override
					public void onAdLoaded() {
						if (mListener != null) {
							// Passes this object so the caller can call show() on it.
							mListener.onPresent(InterstitiAd2.this);
						}
						Log.e("testinter", "inter ad loaded");
					}
					
					@Override
					public void onAdFailed(XError xerr) {
						if (mListener != null) {
							mListener.onFailed(xerr.getErrorMessage());
						}
						Log.e("testinter", "inter ad loaded failed===>" + xerr.getErrorMessage());
					}
					
					@Override
					public void onAdDismiss() {
						if (mListener != null) {
							mListener.onClose();
						}
						Log.e("testinter", "inter ad dismiss");
					}
					
					@Override
					public void onAdClicked() {
						if (mListener != null) {
							mListener.onClick();
						}
						Log.e("testinter", "inter ad clicked");
					}
				});

    }

	@Override
	public void closeInterstitiAd() {
		
	}

    @Override
    public void show() {
        // Both show paths call the same showAd; there is no separate popup variant.
        if (mAdData != null) {
            mAdData.showAd();
        }
    }

    @Override
    public void showAsPopupWindow() {
        if (mAdData != null) {
            mAdData.showAd();
        }
    }

}
