/*
 * Loads self-run ads for one placement and hands the parsed beans to the task listener. The ads
 * come from the server, or from cached JSON when there is no network and the offline flag is set.
 * loadData picks the source and builds the request URL; handleJson parses the response, fills
 * mData and updates the per-placement cache. isFinished marks a completed load and isClosed
 * suppresses the listener callback. handleJson and the failure callback each set isFinished and
 * notify the listener unless the task is closed.
 */
package com.brirovik.gold.mx;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.brirovik.gold.utils.MxParser;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.maker.BaseNativeTask;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdSharedPreference;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 加载自投广告返回数据
 */
public class MxAdTask extends BaseNativeTask {

    public MxAdTask(Context context, BaseTask.TaskListener listener) {
        super(context, listener);
        mTimeout = 3000;
        mType = TYPE;
    }

    @Override
    public void loadData(Object param) {
        // While a previous load is still running, only isClosed is cleared so that load's result
        // reaches the listener again; no new request starts.
        if (!isFinished) {
            isClosed = false;
        } else {
            super.loadData(param);

            // Cached JSON is used only when there is no network and the request carries the
            // offline flag; any other combination goes to the server.
            if (!MobileInfo.hasNetworkConnection(mContext) && mParam.getFlag() == AdConstant.OFFLINE_FLAG) {
                String json = AdSharedPreference.getAdResourceByPlaceId(mContext, mParam.getAdPlaceId());
                handleJson(json);
            } else {
                String adUrl = AdsUtils.getMxAdResourceUrl(mContext, mParam.getAdPlaceId());
                // Optional parameters are appended only when set: an empty keyword or uid, or a
                // negative index, count or position, adds nothing. For keyword "k", tabindex 2 and
                // every other value unset, the suffix is "&keyword=k&index=2". Only the uid is
                // passed through Uri.encode.
                adUrl = adUrl
                        + (TextUtils.isEmpty(mParam.getKeyword()) ? "" : "&keyword=" + mParam.getKeyword())
                        + (mParam.getTabindex() > -1 ? "&index=" + mParam.getTabindex() : "")
                        + (mParam.getLimit() > -1 ? "&adcount=" + mParam.getLimit() : "")
                        + (mParam.getPageindex() > -1 ? "&position=" + mParam.getPageindex() : "")
                        + (TextUtils.isEmpty(mParam.getUid()) ? "" : "&extra=" + Uri.encode(mParam.getUid()));

                AdsUtils.eLog("list LOADER-->" + adUrl, mContext);

                http.get(adUrl, new BD_NetworkCallback<String>() {
                    @Override
                    public void onSuccess(String t) {
                        handleJson(t);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        isFinished = true;
                        if (mListener != null && !isClosed)
                            mListener.taskCallback(MxAdTask.this);
                    }

                });
            }
        }


    }

    private void handleJson(String t) {
        try {
            // Responses of 20 characters or fewer skip parsing and finish with no data.
            if (t != null && t.length() > 20) {
                JSONObject jsonObject = new JSONObject(t);
                // code 不是数字时直接抛出，按无数据处理
                Integer.parseInt(jsonObject.getString("code"));

                JSONObject data = jsonObject.optJSONObject("data");

                AdsUtils.eLog("id==>" + mParam.getAdPlaceId() + " list json-->" + t, mContext);

                List<BaseBean> ads = null;
                if (data != null) {
                    String posTag = data.optString("id", "");
                    ads = MxParser.parseAds(mContext, data, posTag, mParam.getGdtCount());
                }

                if (ads != null && ads.size() > 0) {
                    mData.addAll(ads);

                    // When ads were found and the flag is not offline, the stored copy is cleared
                    // to an empty string; with the offline flag the raw response is kept for a
                    // later offline load.
                    if (mParam.getFlag() != AdConstant.OFFLINE_FLAG)
                        AdSharedPreference.setAdResourceByPlaceId(mContext, mParam.getAdPlaceId(), "");
                    else
                        AdSharedPreference.setAdResourceByPlaceId(mContext, mParam.getAdPlaceId(), t);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Reached on every path, including parse errors and empty results, so the listener is
        // called unless the task was closed.
        isFinished = true;

        if (mListener != null && !isClosed)
            mListener.taskCallback(MxAdTask.this);
    }


    public static final String TYPE = "mxad";

}
