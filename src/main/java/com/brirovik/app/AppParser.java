/*
 * Turns the app-list JSON returned by the server into BaseApp beans, picking the subclass from
 * each entry's source_iden. Apps that are already installed are left out. Each remaining bean gets
 * encoded report fields and one download-tracking URL and one install-tracking URL from AppLog.
 * DefaultAppTask calls it with the response body and the ad place id.
 */
package com.brirovik.app;

import android.content.Context;

import com.brirovik.app.baidu.BaiduEngineApp;
import com.brirovik.app.myapp.MyAppEngineApp;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * app的解析类
 */
public class AppParser {
    /**
     * Returns null when code is not 200, when data or data.list is missing, or when anything
     * throws, including malformed JSON. Otherwise it returns a list, which may be empty if every
     * entry is null or installed.
     */
    public static List<BaseBean> parseApp(Context context, String baseApp, String placeId) {

        try {
            JSONObject root = new JSONObject(baseApp);
            int code = root.optInt("code");
            if (code != 200) {
                return null;
            }
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return null;
            }
            JSONArray array = data.optJSONArray("list");
            if (array == null) {
                return null;
            }


            // Kept separate from the null cases, so a valid response with nothing to show gives an
            // empty list.
            List<BaseBean> apps = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.optJSONObject(i);
                if (app != null) {
                    // A missing source_iden defaults to "apper". Any value other than "baidu",
                    // including that default, builds a MyAppEngineApp.
                    String source = app.optString("source_iden", "apper");
                    BaseApp baseApp1 = null;
                    if ("baidu".equals(source)) {
                        baseApp1 = new BaiduEngineApp();
                    } else {
                        baseApp1 = new MyAppEngineApp();
                    }
                    if (baseApp1 != null) {
                        baseApp1.placeid = placeId;
                        baseApp1.type = "dispatch";
                        baseApp1.subtype = "app";
                        // mark holds the raw source string, and BaseApp.getAdMark reports it as
                        // the ad source.
                        baseApp1.mark = source;
                        baseApp1.id = app.optString("adid", "");
                        baseApp1.posTag = app.optString("placeid", "");
                        baseApp1.appid = app.optString("id", "");
                        baseApp1.packageName = app.optString("package", "");

                        //已安装的应用跳过
                        if (AdsUtils.checkInstalled(context,baseApp1.packageName)) {
                            continue;
                        }
                        baseApp1.icon = app.optString("icon", "");
                        baseApp1.title = app.optString("title", "");
                        baseApp1.filesize = app.optString("filesize", "");
                        baseApp1.desc = app.optString("desc","");
                        baseApp1.brief = app.optString("brief", "");
                        baseApp1.fileurl = app.optString("fileurl", "");
                        baseApp1.downnum = app.optString("downnum", "");
                        baseApp1.reportType = app.optString("reportType","");
                        baseApp1.extraInfo = app.optString("extraInfo","");
                        // dataSource and callback are stored encoded through
                        // AdsUtils.getEncodeStr, not as raw JSON text.
                        baseApp1.dataSource = AdsUtils.getEncodeStr(app.optString("source_name","")) ;
                        JSONObject object = app.optJSONObject("callback");
                        if (object != null) {
                            baseApp1.callback = AdsUtils.getEncodeStr(object.toString());
                        }

                        JSONArray pics = app.optJSONArray("screenshot");
                        if (pics != null) {
                            List<String> picUrls = new ArrayList<>();
                            for (int j = 0; j < pics.length(); j++) {
                                String pic = pics.optString(j);
                                if (pic != null) {
                                    picUrls.add(pic);
                                }
                            }
                            // covers keeps the order of the screenshot array, and
                            // BaseApp.getImgUrl later reads index 1 from it.
                            baseApp1.covers = picUrls;
                        }
                        baseApp1.downTracking = new ArrayList<>();
                        // The tracking URLs are built after all the fields are set, so whatever
                        // AppLog reads from the bean is already filled in.
                        baseApp1.downTracking.add(AppLog.getReportUrl(2,context,baseApp1));

                        baseApp1.installTracking = new ArrayList<>();
                        baseApp1.installTracking.add(AppLog.getReportUrl(3,context,baseApp1));
                        apps.add(baseApp1);
                    }
                }
            }
            return apps;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<BaseBean> parseBaiduApp(){
        return null;
    }
}
