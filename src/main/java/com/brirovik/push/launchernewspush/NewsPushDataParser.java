/*
 * Parses a JSON array string of home news notification entries into PushNotificationModel beans
 * through a lazily created shared instance. isValidData screens each element first, and an element
 * that fails is dropped. A kept element gets tracking params on its news url, its fields copied, a
 * jump type chosen from its uri, and its exposure and click tracking attached through
 * PushDataParser. A failure partway through the array returns the elements parsed so far.
 */
package com.brirovik.push.launchernewspush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.brirovik.push.model.PushNotificationModel;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析首页新闻通知下发数据
 */
public class NewsPushDataParser {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static NewsPushDataParser newsPushDataParser;

    private NewsPushDataParser() {
    }

    public static NewsPushDataParser getInstance() {
        if (newsPushDataParser == null) {
            // The second check, inside the lock, stops two threads that pass the first check
            // together from both constructing one.
            synchronized (NewsPushDataParser.class) {
                if (newsPushDataParser == null) {
                    newsPushDataParser = new NewsPushDataParser();
                }
            }
        }

        return newsPushDataParser;
    }

    /**
     * 解析首页新闻通知下发数据
     * @param context
     * @return
     */
    public List<BaseBean> parserNewsPushData(Context context, String itemData) {
        // This list is returned on any exception, so malformed input gives an empty or partial
        // list rather than null.
        List<BaseBean> newsPushBaseBean = new ArrayList<BaseBean>();

        try {
            JSONArray jsonArray = new JSONArray(itemData);
            if (jsonArray == null || jsonArray.length() < 0) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object throws here and ends the loop, but earlier
                // elements are kept.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject == null) {
                    continue;
                }

                String url = jsonObject.optString("url"); // 新闻url
                String uri = jsonObject.optString("uri"); // 启动itent
                String packageName = jsonObject.optString("packageName"); // adpackagename
                // Validation uses the raw url and uri. For example, url "" with packageName ""
                // cannot pass, so the element is skipped.
                if (isValidData(context, uri, packageName, url) == false) {  //验证合法性
                    continue;
                }

                //url添加参数
                if(!TextUtils.isEmpty(url) && !(jsonObject.isNull("urlTracking"))){
                    url = PushDataParser.getInstance().appendUrlParams(context,
                            url, jsonObject.optJSONArray("urlTracking"));
                }

                PushNotificationModel notificationModel = new PushNotificationModel();

                notificationModel.posTag = jsonObject.optString("adPosId");//广告位ID
                notificationModel.id = jsonObject.optString("adId");//"adid":"3681548007"
                notificationModel.title = jsonObject.optString("title"); // 消息的标题
                notificationModel.description = jsonObject.optString("description"); // 消息的描述
                notificationModel.jumpPackage = packageName;
                notificationModel.url = url;
                // The uri is stored as given, even when the element passed validation only through
                // its url. Any non-empty uri therefore gives "third-app".
                notificationModel.jumpuri = uri;
                if(!TextUtils.isEmpty(uri)){
                    notificationModel.jumptype = "third-app";
                }else{
                    notificationModel.jumptype = "nothing";
                }
                notificationModel.logourl = jsonObject.optString("leftIcon");

                //媒体展示链接追踪
                JSONArray exTrackingArray = jsonObject.optJSONArray("exTracking");
                if(exTrackingArray != null && exTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, exTrackingArray, "exTracking", notificationModel);
                }
                //媒体点击链接追踪
                JSONArray cliTrackingArray = jsonObject.optJSONArray("cliTracking");
                if(cliTrackingArray != null && cliTrackingArray.length()>0) {
                    PushDataParser.getInstance().setTrackingUrl(context, cliTrackingArray, "cliTracking", notificationModel);
                }

                notificationModel.type = "dianou";//填写点优业务ID
                notificationModel.subtype = "url";//填写点优相关的业务类型。
                notificationModel.dataSource = "dianou";//设置数据来源

                newsPushBaseBean.add(notificationModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsPushBaseBean;
    }


    /**
     * 验证数据合法性
     * @param context
     * @return
     */
    private boolean isValidData(Context context, String uri, String packageName, String url) {
        boolean isValidUri = false;

        // The intent is looked up even when a url alone would already pass the element.
        Intent intent = AdsUtils.getExistIntentByUri(context, uri, packageName);
        // The uri counts only if AdsUtils finds an intent for it, the package name is non-empty
        // and AdsUtils reports that package installed.
        if((intent != null) && (TextUtils.isEmpty(packageName) == false)
                && (AdsUtils.checkInstalled(context, packageName) == true)){
            isValidUri = true;
        }

        // 链接或跳转合法才通过验证
        if(isValidUri || !TextUtils.isEmpty(url)){
            return true;
        }

        return false;
    }

}
