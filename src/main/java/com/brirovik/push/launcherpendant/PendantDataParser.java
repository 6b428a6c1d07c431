/*
 * Parses pull-down bar data into PushPendantModel beans, accepting either a single JSON object or
 * a JSON array of them. The object form is tried first and returns a one-element list. If the text
 * is not an object, the JSONException is swallowed and the same text is parsed as an array, and at
 * most its first ten elements are used. Each entry gets tracking params on its url, a jump type
 * from its uri, its dialog texts from getDialogsContent, and exposure and click tracking through
 * PushDataParser.
 */
package com.brirovik.push.launcherpendant;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.brirovik.push.model.PushPendantModel;
import com.jalmelio.golden.frame.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下拉条数据解析
 */
public class PendantDataParser {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static PendantDataParser pendantDataParser;

    private PendantDataParser() {}

    public static PendantDataParser getInstance() {
        if(pendantDataParser == null) {
            synchronized (PendantDataParser.class) {
                // Rechecked inside the lock so that threads racing the first call construct only
                // one instance.
                if(pendantDataParser == null) {
                    pendantDataParser = new PendantDataParser();
                }
            }
        }

        return pendantDataParser;
    }

    /**
     * 下拉条数据解析
     * @param context
     * @param data
     * @return
     */
    public List<BaseBean> parserPendant(Context context, String data) {
        // Both parse attempts share this list. The object path adds to it only just before
        // returning, so the array path always starts with it empty.
        List<BaseBean> adResource = new ArrayList<BaseBean>();

        try {
            //兼容轮播通知为对象的形式
            JSONObject obj = new JSONObject(data);
            if (obj != null) {
                PushPendantModel pushPendantModel = new PushPendantModel();

                String iconUrl = obj.optString("icon");     // 图片URL
                String url = obj.optString("url");      // 展示链接
                // Only the display url gets tracking params; the uri is stored as given.
                if(!TextUtils.isEmpty(url) && !(obj.isNull("urlTracking"))){
                    url = PushDataParser.getInstance().appendUrlParams(context,
                            url, obj.optJSONArray("urlTracking"));
                }
                JSONArray dialogsArray = obj.optJSONArray("dialogs");  //通知文案

                pushPendantModel.title = obj.optString("title");
                pushPendantModel.posTag = obj.optString("adPosId");//广告位ID
                pushPendantModel.id = obj.optString("adId");//"adid":"3681548007"
                pushPendantModel.imgurl = iconUrl;
                pushPendantModel.jumpPackage = obj.optString("packageName");
                pushPendantModel.url = url;             // 展示链接
                pushPendantModel.jumpuri =  obj.optString("uri");   // 启动itent
                if(!TextUtils.isEmpty(pushPendantModel.jumpuri)){
                    pushPendantModel.jumptype = "third-app";
                }else{
                    pushPendantModel.jumptype = "nothing";
                }

                // dialogs is null when the array is missing or empty.
                ArrayList<String> dialogsList = getDialogsContent(dialogsArray);
                pushPendantModel.dialogs = dialogsList; //解析dialogs字段

                //媒体展示链接追踪
                JSONArray exTrackingArray = obj.optJSONArray("exTracking");
                // In the object form, a missing exTracking or cliTracking array is skipped and
                // the model is still returned.
                if(exTrackingArray != null && exTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, exTrackingArray, "exTracking", pushPendantModel);
                }
                //媒体点击链接追踪
                JSONArray cliTrackingArray = obj.optJSONArray("cliTracking");
                if(cliTrackingArray != null && cliTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, cliTrackingArray, "cliTracking", pushPendantModel);
                }

                pushPendantModel.type = "dianou";
                pushPendantModel.subtype = "url";
                pushPendantModel.dataSource = "dianou";

                adResource.add(pushPendantModel);

                // Returning here means array parsing is never tried once the object form succeeds.
                return adResource;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            //对象解析失败后，兼容为通知轮播的形式
            JSONArray array = new JSONArray(data);
            if ((array == null) || (array.length() < 0)) {
                return null;
            }

            // Caps the result at ten entries. For example, an array of 15 objects yields indexes 0
            // to 9.
            for (int i = 0; i < array.length() && i<10; i++) {
                // A non-object element throws, and the catch below keeps the entries added before
                // it.
                JSONObject obj = array.getJSONObject(i);
                if (obj == null) {
                    continue;
                }

                String iconUrl = obj.optString("icon");     // 图片URL
                PushPendantModel pushPendantModel = new PushPendantModel();
                String url = obj.optString("url"); // 展示链接
                if(!TextUtils.isEmpty(url) && !(obj.isNull("urlTracking"))){
                    url = PushDataParser.getInstance().appendUrlParams(context,
                            url, obj.optJSONArray("urlTracking"));
                }
                JSONArray dialogsArray = obj.optJSONArray("dialogs");  //通知文案

                pushPendantModel.title = obj.optString("title");
                pushPendantModel.posTag = obj.optString("adPosId");//广告位ID
                pushPendantModel.id = obj.optString("adId");//"adid":"3681548007"
                pushPendantModel.imgurl = iconUrl;
                pushPendantModel.jumpPackage = obj.optString("packageName");
                pushPendantModel.url = url;             // 展示链接
                pushPendantModel.jumpuri =  obj.optString("uri");   // 启动itent
                if(!TextUtils.isEmpty(pushPendantModel.jumpuri)){
                    pushPendantModel.jumptype = "third-app";
                }else{
                    pushPendantModel.jumptype = "nothing";
                }

                // Built the same way as in the object path, so both forms produce identical models
                // for identical fields.
                ArrayList<String> dialogsList = getDialogsContent(dialogsArray);
                pushPendantModel.dialogs = dialogsList; //解析dialogs字段

                //媒体展示链接追踪
                JSONArray exTrackingArray = obj.optJSONArray("exTracking");
                // Here a missing tracking array is skipped and the element is still added.
                if(exTrackingArray != null && exTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, exTrackingArray, "exTracking", pushPendantModel);
                }
                //媒体点击链接追踪
                JSONArray cliTrackingArray = obj.optJSONArray("cliTracking");
                if(cliTrackingArray != null && cliTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, cliTrackingArray, "cliTracking", pushPendantModel);
                }

                pushPendantModel.type = "dianou";
                pushPendantModel.subtype = "url";
                pushPendantModel.dataSource = "dianou";

                adResource.add(pushPendantModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return adResource;
    }

    /**
     * 获取通知的文案
     * @return
     */
    public ArrayList<String> getDialogsContent(JSONArray dialogsArray) {
        // Returns null rather than an empty list when the array is missing or empty, and drops
        // empty entries. For example, ["a","","b"] gives [a, b], while [""] gives an empty,
        // non-null list.
        ArrayList<String> dialogsList =  null;

        //获取文案
        if(dialogsArray != null && dialogsArray.length()>0) {
            dialogsList = new ArrayList<String>();
            for (int j = 0; j < dialogsArray.length(); j++) {
                String dialog = dialogsArray.optString(j);
                if (!TextUtils.isEmpty(dialog)) {
                    dialogsList.add(dialog);
                }
            }
        }

        return dialogsList;
    }

}
