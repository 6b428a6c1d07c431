/*
 * Fetches ads over HTTP for the MXInteractivePushInfo in mBase and parses the JSON "ads" array
 * into MXInteractivePushInfo beans in mData. The task finishes and notifies the listener (unless
 * closed) on a response, on a network failure, and on any error thrown while starting the request.
 */
package com.brirovik.gold.interpush;

import android.content.Context;

import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.frame.maker.BaseTask;
import com.jalmelio.golden.frame.maker.BaseThirdTask;
import com.jalmelio.golden.network.BD_NetworkCallback;
import com.jalmelio.golden.util.AdConstant;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterPushTask extends BaseThirdTask {
    public static final String TYPE = "hd";

    public InterPushTask(Context context, TaskListener listener) {
        super(context, listener);
        mTimeout = 3000;
        mType = TYPE;
    }

    @Override
    public void loadData(Object base) {
        if (!isFinished) {
            isClosed = false;
            return;
        }
        super.loadData(base);
        try {
            AdsUtils.eLog("load 360 inter push default-->" + System.currentTimeMillis(), mContext);
            // The query adds showid from the bean's posId, md3a from MobileInfo.getMobileIMEI and
            // a fixed os=1 to the base URL from AdConstant.
            String url = AdConstant.getInteractivePushAdurl() + "&showid=" + ((MXInteractivePushInfo) mBase).posId + "&md3a=" + MobileInfo.getMobileIMEI(mContext) + "&os=1";
            AdsUtils.eLog("load 360 inter news url--->" + System.currentTimeMillis() + url, mContext);
            // http is the inherited client; the callbacks below run after this method has
            // returned.
            http.get(url, new BD_NetworkCallback<String>() {
                @Override
                public void onSuccess(String arg0) {
                    super.onSuccess(arg0);
                    AdsUtils.eLog("load 360 inter news--->" + System.currentTimeMillis() + arg0, mContext);
                    if (arg0 != null) {
                        // Beans are collected locally and added after the catch, so a
                        // JSONException keeps the ads parsed before it. Example: if the third of
                        // three entries is malformed, two are added.
                        List<BaseBean> beans = new ArrayList<>();
                        try {
                            JSONObject obj = new JSONObject(arg0);
                            JSONArray adsJa = obj.optJSONArray("ads");
                            if (adsJa != null) {
                                for (int i = 0; i < adsJa.length(); i++) {
                                    // Each ad is built from the request bean, whose constructor
                                    // sets its type and dataSource to "hd".
                                    MXInteractivePushInfo adInfo = new MXInteractivePushInfo(mBase);
                                    JSONObject item = adsJa.getJSONObject(i);
                                    JSONArray clktk = item.optJSONArray("clktk");
                                    // Both tracking lists are created even when the JSON has no
                                    // arrays, so the bean sees empty lists, not null.
                                    adInfo.clickTracking = new ArrayList<>();
                                    adInfo.showTracking = new ArrayList<>();
                                    if (clktk != null) {
                                        for (int j = 0; j < clktk.length(); j++) {
                                            String cl0 = clktk.getString(j);
                                            adInfo.clickTracking.add(cl0);
                                        }
                                    }

                                    // curl becomes the click URL, img the image and desc the
                                    // title; missing keys give "".
                                    adInfo.url = item.optString("curl", "");
                                    adInfo.imgUrl = item.optString("img", "");

                                    adInfo.title = item.optString("desc", "");
                                    JSONArray show = item.optJSONArray("imptk");
                                    if (show != null) {
                                        for (int j = 0; j < show.length(); j++) {
                                            String sh = show.getString(j);
                                            adInfo.showTracking.add(sh);
                                        }
                                    }
                                    beans.add(adInfo);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mData.addAll(beans);
                    }

                    // A null body or an empty "ads" array still finishes the task.
                    isFinished = true;
                    if (mListener != null && !isClosed) {
                        mListener.taskCallback(InterPushTask.this);
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo,
                                      String strMsg) {
                    super.onFailure(t, errorNo, strMsg);

                    // A network failure finishes the task with no data.
                    isFinished = true;
                    //无广告情况也要返回
                    if (mListener != null && !isClosed) {
                        mListener.taskCallback(InterPushTask.this);
                    }
                }
            });
        } catch (Throwable e) {
            // Errors thrown while building the URL or casting mBase also finish the task.
            e.printStackTrace();
            isFinished = true;
            //无广告情况也要返回
            if (mListener != null && !isClosed) {
                mListener.taskCallback(InterPushTask.this);
            }
        }
    }
}
