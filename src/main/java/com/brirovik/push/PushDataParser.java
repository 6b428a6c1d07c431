/*
 * Routes push JSON to a scenario parser chosen by keyword, and offers shared helpers those parsers
 * use to append dynamic query parameters to URLs and to build tracking URL lists. The class is a
 * lazily created singleton with no state. Every helper hands each key/value pair to
 * PushUtils.getDynamicUrlParameter, which returns an "&name=value" fragment or an empty string,
 * and concatenates the fragments onto the URL as they are. setTrackingUrl also writes its results
 * into the passed MxNativeInfo, so parsers can call it just for that side effect.
 */
package com.brirovik.push;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.gold.bean.MxNativeInfo;
import com.brirovik.push.feixin.FXPushDataParser;
import com.brirovik.push.iconbubble.IconBubbleDataParser;
import com.brirovik.push.launchernewspush.NewsPushDataParser;
import com.brirovik.push.launchernotification.NotificationDataParser;
import com.brirovik.push.launcherpendant.PendantDataParser;
import com.brirovik.push.weatherwidget.WeatherWidgetParser;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushDataParser {
    private static PushDataParser pushDataParser;

    private PushDataParser() {

    }

    /**
     * The lock is taken only while the instance is still null; after that every call returns the
     * cached object.
     */
    public static PushDataParser getInstance() {
        if (pushDataParser == null) {
            synchronized (PushDataParser.class) {
                if (pushDataParser == null) {
                    pushDataParser = new PushDataParser();
                }
            }
        }
        return pushDataParser;
    }

    /**
     * 解析不同场景的推送数据
     *
     * @param context
     * @param pushData
     * @return
     */
    public List<BaseBean> parserPushData(Context context, String pushData, String keyword) {
        // Keywords are compared exactly and case-sensitively; any keyword not listed, including
        // null, gives null, which PushDataLoader reports as a failure.
        List<BaseBean> baseBeanList;
        if ("launcher_pendant".equals(keyword)) {
            baseBeanList = PendantDataParser.getInstance().parserPendant(context, pushData);
        } else if ("launcher_icon_bubble".equals(keyword)) {
            baseBeanList = IconBubbleDataParser.getInstance().parserIconBubble(context, pushData);
        } else if ("launcher_notification".equals(keyword)) {
            baseBeanList = NotificationDataParser.getInstance().parserNotificationData(context, pushData);
        } else if ("launcher_news_push".equals(keyword)) {
            baseBeanList = NewsPushDataParser.getInstance().parserNewsPushData(context, pushData);
        } else if ("pendant_letter_v696".equals(keyword)) {
            baseBeanList = FXPushDataParser.getInstance().parserFXPushData(context, pushData);
        } else if ("weather_widget".equals(keyword)) {
            baseBeanList = WeatherWidgetParser.getInstance().parserWeather(context, pushData);
        } else {
            baseBeanList = null;
        }
        return baseBeanList;
    }

    /**
     * 解析url链接跟踪
     *
     * @param context
     * @param url
     * @param parameter
     * @return
     */
    public String appendUrlParams(Context context, String url, JSONArray parameter) {
        if (parameter.length() >= 0) {
            String urlParam = "";
            try {
                // Each element must be an object holding a "params" array of {key, value} objects;
                // e.g. [{"params":[{"key":"width","value":"w"}]}] appends "&w=" plus the screen
                // width.
                for (int i = 0; i < parameter.length(); i++) {
                    JSONObject jsonObject = parameter.getJSONObject(i);
                    JSONArray paramArr = jsonObject.getJSONArray("params");
                    if (paramArr != null && paramArr.length() >= 0) {
                        for (int j = 0; j < paramArr.length(); j++) {
                            JSONObject object = paramArr.getJSONObject(j);
                            String key = object.optString("key");
                            String value = object.optString("value");
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                urlParam += PushUtils.getInstance().getDynamicUrlParameter(context, key, value);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the walk, but fragments gathered before it are still
                // appended below.
                e.printStackTrace();
            }
            // Fragments start with "&" and are appended unchanged, e.g. "p?x=1" plus "&w=1080"
            // gives "p?x=1&w=1080".
            url += urlParam;
        }
        return url;
    }

    /**
     * 解析跟踪曝光和点击链接数据
     *
     * @param context
     * @param urlArray
     * @return
     */
    public List<String> setTrackingUrl(Context context, JSONArray urlArray, String type, MxNativeInfo mxNativeInfo) {
        List<String> urlList;
        if (urlArray.length() < 0) {
            urlList = null;
        } else {
            urlList = new ArrayList<>();
            String urlParam = "";
            String httpMethod = "";
            try {
                for (int i = 0; i < urlArray.length(); i++) {
                    JSONObject jsonObject = urlArray.getJSONObject(i);
                    String url = jsonObject.optString("url");
                    // Entries with an empty "url" are skipped and add nothing to the list.
                    if (!TextUtils.isEmpty(url)) {
                        // Overwritten for each kept entry, so the reportType stored after the loop
                        // comes from the last entry that has a URL.
                        httpMethod = jsonObject.optString("httpmethod");
                        // getJSONArray throws when "params" is missing, which jumps to the catch;
                        // URLs added before stay in the list, but reportType and the tracking
                        // fields are then not set.
                        JSONArray paramArr = jsonObject.getJSONArray("params");
                        if (paramArr != null && paramArr.length() >= 0) {
                            for (int j = 0; j < paramArr.length(); j++) {
                                JSONObject object = paramArr.getJSONObject(j);
                                String key = object.optString("key");
                                String value = object.optString("value");
                                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                                    urlParam += PushUtils.getInstance().getDynamicUrlParameter(context, key, value);
                                }
                            }
                            url += urlParam;
                            // Reset so each URL carries only the fragments from its own params.
                            urlParam = "";
                            urlList.add(url);
                        }
                    }
                }
                mxNativeInfo.reportType = httpMethod;
                // "exTracking" lists go under key "0" of a new map that replaces any earlier one;
                // "cliTracking" replaces clickTracking; any other type only sets reportType.
                if ("exTracking".equals(type)) {
                    mxNativeInfo.showTracking = new HashMap<>();
                    mxNativeInfo.showTracking.put("0", urlList);
                } else if ("cliTracking".equals(type)) {
                    mxNativeInfo.clickTracking = urlList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The returned list is the same object stored in mxNativeInfo.
        return urlList;
    }

    /**
     * Unlike appendUrlParams, parameter here is a flat array of {key, value} objects; a malformed
     * element stops the loop, and fragments gathered before it are still appended.
     */
    public String appendNotificationUrlParams(Context context, String url, JSONArray parameter) {
        int length = parameter.length();
        if (length >= 0) {
            String params = "";
            for (int i = 0; i < length; i++) {
                try {
                    JSONObject obj = parameter.getJSONObject(i);
                    String key = obj.optString("key");
                    String value = obj.optString("value");
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        params += PushUtils.getInstance().getDynamicUrlParameter(context, key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }

            }
            url += params;
        }
        return url;
    }

}
