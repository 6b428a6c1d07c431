/*
 * Turns one JSON push object into a single PushFXModel inside a list, for either a web URL target
 * or a mini-program target. After the gate checks it fills the model's jump fields, appends
 * dynamic parameters to the URL, and lets PushDataParser.setTrackingUrl attach exposure and click
 * tracking lists to the model. The result is an empty list when an exception is thrown, for
 * example on JSON that fails to parse, null when a gate rejects, and otherwise a one-element list.
 */
package com.brirovik.push.feixin;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.brirovik.push.model.PushFXModel;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FXPushDataParser {
    private static FXPushDataParser newsPushDataParser;

    private FXPushDataParser() {

    }

    public static FXPushDataParser getInstance() {
        if (newsPushDataParser == null) {
            synchronized (FXPushDataParser.class) {
                if (newsPushDataParser == null) {
                    newsPushDataParser = new FXPushDataParser();
                }
            }
        }
        return newsPushDataParser;
    }

    /**
     * Returns null when a mini-program target's app is missing or isValidData fails. Malformed
     * JSON yields an empty list instead.
     */
    public List<BaseBean> parserFXPushData(Context context, String content) {
        List<BaseBean> newsPushBaseBean = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(content);
            if (null == object) {
                newsPushBaseBean = null;
            } else {
                String url = object.optString("url");
                String uri = object.optString("uri");
                String packageName = object.optString("packageName");
                String adtype = object.optString("jumpType");
                // A mini-program target needs a fixed app package to be installed; without it the
                // method returns null before any other field is used.
                if ("miniprogram".equals(adtype) && !AdsUtils.checkInstalled(context, "com.tencent.mm")) {
                    return null;
                }
                // A rejection here makes the whole result null rather than an empty list.
                if (!isValidData(context, uri, packageName, url)) {
                    newsPushBaseBean = null;
                } else {
                    PushFXModel notificationModel = new PushFXModel();
                    // Parameters are appended only to a non-empty url with a non-null
                    // "urlTracking"; for mini-program targets this url is not stored, since the
                    // model takes "wxPath" instead.
                    if (!TextUtils.isEmpty(url) && !object.isNull("urlTracking")) {
                        url = PushDataParser.getInstance().appendUrlParams(context, url, object.optJSONArray("urlTracking"));
                    }
                    // For a mini-program the model's url holds the in-app path and appId the
                    // "wxId" value; missing keys become "".
                    if ("miniprogram".equals(adtype)) {
                        notificationModel.url = object.optString("wxPath", "");
                        notificationModel.appId = object.optString("wxId", "");
                        notificationModel.subtype = "miniprogram";
                    } else {
                        notificationModel.subtype = "url";
                        notificationModel.url=url;
                    }
                    notificationModel.posTag = object.optString("adPosId");
                    notificationModel.id = object.optString("adId");
                    notificationModel.title = object.optString("title");
                    notificationModel.description = object.optString("description");
                    notificationModel.jumpPackage = packageName;
                    notificationModel.jumpuri = uri;
                    // A non-empty "uri" marks the jump as opening another app; otherwise jumptype
                    // is "nothing" whatever url holds.
                    if (!TextUtils.isEmpty(uri)) {
                        notificationModel.jumptype = "third-app";
                    } else {
                        notificationModel.jumptype = "nothing";
                    }
                    notificationModel.logourl = object.optString("leftIcon");
                    JSONArray exArr = object.optJSONArray("exTracking");
                    // Tracking arrays are optional; setTrackingUrl stores the lists on the model
                    // itself, so its return value is not needed.
                    if (exArr != null && exArr.length() > 0) {
                        PushDataParser.getInstance().setTrackingUrl(context, exArr, "exTracking", notificationModel);
                    }
                    JSONArray cliArr = object.optJSONArray("cliTracking");
                    if (cliArr != null && cliArr.length() > 0) {
                        PushDataParser.getInstance().setTrackingUrl(context, cliArr, "cliTracking", notificationModel);
                    }
                    notificationModel.type = "dianou";
                    notificationModel.dataSource = "dianou";
                    newsPushBaseBean.add(notificationModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsPushBaseBean;
    }

    /**
     * The installed-package check runs only when AdsUtils finds an intent for uri and packageName
     * and packageName is non-empty; the result is that check or url being non-null.
     */
    private boolean isValidData(Context context, String uri, String packageName, String url) {
        boolean validAPP = false;
        Intent intent = AdsUtils.getExistIntentByUri(context, uri, packageName);
        if (intent != null && !TextUtils.isEmpty(packageName)) {
            validAPP = AdsUtils.checkInstalled(context, packageName);
        }
        return validAPP || url != null;
    }
}
