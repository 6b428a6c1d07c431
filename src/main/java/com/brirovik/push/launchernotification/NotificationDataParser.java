/*
 * Parses one JSON object string for a status bar notification into a list holding one
 * PushNotificationModel. The type field decides which link is read: "url" reads url and passes it
 * through appendNotificationUrlParams, and "uri" reads uri and passes it through appendUrlParams,
 * both with urlTrackingParams. The jump type then prefers a uri. Failing that, it uses the url
 * when isVaildLocalTaoBao accepts the package, and otherwise it is "nothing". Exposure and click
 * tracking are attached last.
 */
package com.brirovik.push.launchernotification;

import android.content.Context;
import android.text.TextUtils;

import com.brirovik.push.PushDataParser;
import com.brirovik.push.model.PushNotificationModel;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;
import com.jalmelio.golden.util.MobileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析状态栏通知
 */
public class NotificationDataParser {

    private static NotificationDataParser notificationDataParser;

    private NotificationDataParser() {
    }

    public static NotificationDataParser getInstance() {
        if (notificationDataParser == null) {
            synchronized (NotificationDataParser.class) {
                if (notificationDataParser == null) {
                    notificationDataParser = new NotificationDataParser();
                }
            }
        }

        return notificationDataParser;
    }

    /**
     * 解析状态栏通知栏数据
     * @param context
     * @return
     */
    public List<BaseBean> parserNotificationData(Context context, String notificationData) {
        // The model is added only after every field is set, so a parse error anywhere returns an
        // empty list.
        List<BaseBean> notificaitonBaseBean = new ArrayList<BaseBean>();
        try {
            JSONObject notificationObject = new JSONObject(notificationData);
            if ((notificaitonBaseBean == null) || (notificaitonBaseBean.size() < 0)) {
                return null;
            }

            PushNotificationModel notificationInfo = new PushNotificationModel();
            notificationInfo.posTag = notificationObject.optString("adPosId");
            notificationInfo.id = notificationObject.optString("adId");
            notificationInfo.title = notificationObject.optString("title");
            notificationInfo.description = notificationObject.optString("description");
            // Any other value of type, including a missing key, reads neither link, and url stays
            // "".
            String type = notificationObject.optString("type");
            String url = "";
            if("url".equals(type)){//跳转url
                url = notificationObject.optString("url");

                //url添加参数
                if(!TextUtils.isEmpty(url) && !(notificationObject.isNull("urlTrackingParams"))){
                    // The url branch uses a different appender than the uri branch below, though
                    // both read urlTrackingParams.
                    url = PushDataParser.getInstance().appendNotificationUrlParams(context,
                            url, notificationObject.optJSONArray("urlTrackingParams"));
                }
                notificationInfo.url = url;
            }else if("uri".equals(type)){//启动uri
                String uri = notificationObject.optString("uri");

                //uri添加参数
                if(!TextUtils.isEmpty(uri) && !(notificationObject.isNull("urlTrackingParams"))){
                    uri = PushDataParser.getInstance().appendUrlParams(context,
                            uri, notificationObject.optJSONArray("urlTrackingParams"));
                }
                notificationInfo.jumpuri = uri;
            }

            // The package is read after the link handling because the jump type check below needs
            // it.
            notificationInfo.jumpPackage = notificationObject.optString("packageName");
            notificationInfo.logourl = notificationObject.optString("leftIcon");
            notificationInfo.imgurl = notificationObject.optString("desImg");

            // A uri wins. The second branch is reachable only for type "url", since url stays ""
            // otherwise. For example, type "url" with a matching package at installed version 130
            // gives the package-specific jump type, with jumpuri set to the url.
            if(!TextUtils.isEmpty(notificationInfo.jumpuri)){
                notificationInfo.jumptype = "third-app";
            }else if(!TextUtils.isEmpty(url) && isVaildLocalTaoBao(context, notificationInfo.jumpPackage)){
                notificationInfo.jumptype = "taobao";
                // jumpuri carries the web url for this jump type, because no uri was set.
                notificationInfo.jumpuri = url;
            }else{
                notificationInfo.jumptype = "nothing";
            }


            //媒体展示链接追踪
            JSONArray exTrackingArray = notificationObject.optJSONArray("exTracking");
            // optJSONArray returns null when exTracking or cliTracking is missing, and that
            // tracking is skipped.
            if(exTrackingArray != null && exTrackingArray.length()>0) {
                PushDataParser.getInstance().setTrackingUrl(context, exTrackingArray, "exTracking", notificationInfo);
            }
            //媒体点击链接追踪
            JSONArray cliTrackingArray = notificationObject.optJSONArray("cliTracking");
            if(cliTrackingArray != null && cliTrackingArray.length()>0) {
                PushDataParser.getInstance().setTrackingUrl(context, cliTrackingArray, "cliTracking", notificationInfo);
            }

            notificationInfo.type = "dianou";
            notificationInfo.subtype = "url";
            notificationInfo.dataSource = "dianou";

            notificaitonBaseBean.add(notificationInfo);
        }catch (Exception e){
            e.printStackTrace();
        }

        return notificaitonBaseBean;
    }


    /**
     * 判断本地淘宝是否可用
     * @param context
     * @return
     */
    public boolean isVaildLocalTaoBao(Context context, String packageName) {
        // Only one fixed package name can pass, and it must be installed with
        // MobileInfo.getApkVersion reporting at least 123. For example, a reported version of 122
        // returns false.
        if(!"com.taobao.taobao".equals(packageName)) {
            return false;
        }

        if (AdsUtils.checkInstalled(context, "com.taobao.taobao")
                && (MobileInfo.getApkVersion(context, "com.taobao.taobao") >= 123)) {
            return true;
        }

        return false;
    }

}
