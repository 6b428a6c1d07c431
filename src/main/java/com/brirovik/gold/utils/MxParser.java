/*
 * Turns the "adlist" array of a place's JSON config into BaseBean ad entries, choosing a branch by
 * each entry's "type" string. Most branches create a bean and fill the same common fields: thirdId
 * goes to posId, placeid to posTag, adsource to dataSource and identifier to mark, along with
 * subtype, id, logo and interaction. These branches then drop entries that fail emptiness or
 * length checks. "dianou" entries are handed to MxNativeParser.parseMxNative instead. Every typed
 * branch except "dianou" catches its own exceptions, so a bad entry there is only skipped;
 * anything else that escapes ends the loop at the outer catch.
 */
package com.brirovik.gold.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirovik.cmgame.GameNativeInfo;
import com.brirovik.gold.bean.MXInteractivePushInfo;
import com.brirovik.gold.bean.MxNativeParser;
import com.brirovik.ttsdk.splash.TtadInfo;
import com.jalmelio.bdlibrary.BaiduNativeInfo;
import com.jalmelio.gdlibrary.GdtNativeInfo;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.util.AdConstant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the ad list of a place into beans by ad type.
 */
public class MxParser {

    /**
     * Never returns null. A missing "adlist" key or a non-object element throws JSONException,
     * which the outer catch absorbs, leaving the list empty or partial. Output order follows array
     * order, with skipped entries left out.
     */
    public static List<BaseBean> parseAds(Context context, JSONObject object, String placeid, int index) {

        JSONArray jArray;
        JSONObject jsonADsObj;
        List<BaseBean> adResource = new ArrayList<BaseBean>();
        try {
            jArray = object.getJSONArray("adlist");
            for (int j = 0; j < jArray.length(); j++) {
                jsonADsObj = jArray.getJSONObject(j);
                // optString with a default gives "" when "type" is absent, which matches no
                // branch, so such an entry is silently ignored, as are unknown types.
                final String type = jsonADsObj.optString("type", "");
                if ("ade".equals(type)) {
                    try {
                        GdtNativeInfo ade = new GdtNativeInfo(AdConstant.getGdtAppid(context));
                        // Entries of this type are also dropped outright when the device's
                        // Build.MODEL equals "GT-I9152".
                        if (ade == null || "GT-I9152".equals(Build.MODEL)) {
                            continue;
                        }
                        ade.posId = jsonADsObj.optString("thirdId", "");
                        // Skips entries whose thirdId is missing or shorter than 3 characters.
                        if (TextUtils.isEmpty(ade.posId) || ade.posId.length() < 3) {
                            continue;
                        }
                        ade.type = "ade";
                        ade.posTag = placeid;
                        ade.subtype = jsonADsObj.optString("subtype", "");
                        ade.dataSource = jsonADsObj.optString("adsource", "");
                        ade.id = jsonADsObj.optString("id", "");
                        ade.mark = jsonADsObj.optString("identifier", "");
                        ade.logourl = jsonADsObj.optString("logo", "");
                        // When the entry has no "interactiontype", interaction falls back to
                        // "clickdown".
                        ade.interaction = jsonADsObj.optString("interactiontype", "clickdown");
                        // Runs only after every field is set. An entry without adsource or without
                        // id is discarded, so both are required. Example:
                        // {"type":"ade","thirdId":"12345","id":"7"} is skipped because adsource is
                        // empty.
                        if (TextUtils.isEmpty(ade.dataSource) || TextUtils.isEmpty(ade.id)) {
                            continue;
                        }
                        adResource.add(ade);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("baidu".equals(type)) {
                    try {
                        // Follows the same steps as the "ade" branch but has no device-model
                        // check. A thirdId of "ab" (length 2) is skipped, while "abc" is kept.
                        BaiduNativeInfo baidu = new BaiduNativeInfo(AdConstant.getBaiduAppid(context));
                        if (baidu == null) {
                            continue;
                        }
                        baidu.posId = jsonADsObj.optString("thirdId", "");
                        if (TextUtils.isEmpty(baidu.posId) || baidu.posId.length() < 3) {
                            continue;
                        }
                        baidu.type = "baidu";
                        baidu.posTag = placeid;
                        baidu.subtype = jsonADsObj.optString("subtype", "");
                        baidu.dataSource = jsonADsObj.optString("adsource", "");
                        baidu.id = jsonADsObj.optString("id", "");
                        baidu.mark = jsonADsObj.optString("identifier", "");
                        baidu.logourl = jsonADsObj.optString("logo", "");
                        baidu.interaction = jsonADsObj.optString("interactiontype", "clickdown");
                        if (TextUtils.isEmpty(baidu.dataSource) || TextUtils.isEmpty(baidu.id)) {
                            continue;
                        }
                        adResource.add(baidu);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("dianou".equals(type)) {
                    // Passes "" as the last argument, and a null result is not added. This branch
                    // has no try of its own, so an exception here ends parsing of all later
                    // entries.
                    BaseBean infoADs = MxNativeParser.parseMxNative(context, jsonADsObj, placeid, "");
                    if (infoADs != null) {
                        adResource.add(infoADs);
                    }
                } else if ("hd".equals(type)) {
                    try {
                        MXInteractivePushInfo push = new MXInteractivePushInfo();
                        push.posId = jsonADsObj.optString("thirdId", "");
                        // isEmpty is true only at length 0, so this combined condition skips only
                        // an empty thirdId. A thirdId such as "ab" passes here, unlike in the
                        // "ade" and "baidu" branches.
                        if (TextUtils.isEmpty(push.posId) && push.posId.length() < 3) {
                            continue;
                        }
                        push.type = "hd";
                        push.posTag = placeid;
                        push.subtype = jsonADsObj.optString("subtype", "");
                        push.dataSource = jsonADsObj.optString("adsource", "");
                        push.id = jsonADsObj.optString("id", "");
                        push.mark = jsonADsObj.optString("identifier", "");
                        push.logourl = jsonADsObj.optString("logo", "");
                        push.interaction = jsonADsObj.optString("interactiontype", "clickdown");
                        if (TextUtils.isEmpty(push.dataSource) || TextUtils.isEmpty(push.id)) {
                            continue;
                        }
                        adResource.add(push);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("ttsdk".equals(type) || "ttnative".equals(type)) {
                    try {
                        // Both "ttsdk" and "ttnative" build a TtadInfo and store the matched tag
                        // in type.
                        TtadInfo ttad = new TtadInfo(AdConstant.getTtadAppid(context));
                        ttad.posId = jsonADsObj.optString("thirdId", "");
                        // As in the "hd" branch, only an empty thirdId is skipped here.
                        if (TextUtils.isEmpty(ttad.posId) && ttad.posId.length() < 3) {
                            continue;
                        }
                        ttad.type = type;
                        ttad.posTag = placeid;
                        ttad.subtype = jsonADsObj.optString("subtype", "");
                        ttad.dataSource = jsonADsObj.optString("adsource", "");
                        ttad.id = jsonADsObj.optString("id", "");
                        ttad.mark = jsonADsObj.optString("identifier", "");
                        ttad.logourl = jsonADsObj.optString("logo", "");
                        ttad.interaction = jsonADsObj.optString("interactiontype", "clickdown");
                        if (TextUtils.isEmpty(ttad.dataSource) || TextUtils.isEmpty(ttad.id)) {
                            continue;
                        }
                        adResource.add(ttad);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if ("cmgame".equals(type)) {
                    try {
                        // "cmgame" entries go through no validation, so posId, dataSource and id
                        // may all be empty. logourl is read from "icon" rather than "logo", and
                        // title is filled only in this branch.
                        GameNativeInfo gameNativeInfo = new GameNativeInfo();
                        gameNativeInfo.posId = jsonADsObj.optString("thirdId", "");
                        gameNativeInfo.type = type;
                        gameNativeInfo.posTag = placeid;
                        gameNativeInfo.subtype = jsonADsObj.optString("subtype", "");
                        gameNativeInfo.dataSource = jsonADsObj.optString("adsource", "");
                        gameNativeInfo.id = jsonADsObj.optString("id", "");
                        gameNativeInfo.logourl = jsonADsObj.optString("icon", "");
                        gameNativeInfo.title = jsonADsObj.optString("title", "");
                        adResource.add(gameNativeInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return adResource;
    }

}
