/*
 * Bridges a WebView page and native ads. The page calls the JavascriptInterface methods to fetch
 * ad data as JSON and to report exposures and clicks. Finished native loads call back into the
 * page through javascript: URLs. Loaded lists are cached in adSource, keyed either by a tag
 * (liebao_detail, toutiao_list) or by the place key the page asked for, and positions the page
 * sends back index into those lists. If no WebView has been set through setWebview when a load
 * completes, the callback into the page is skipped.
 */
package com.jalmelio.adplugin.green;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brirovik.gold.exposure.GoldParam;
import com.brirovik.gold.exposure.NativeAdFactory;
import com.jalmelio.adplugin.AdApplication;
import com.jalmelio.adplugin.util.Utils;
import com.jalmelio.common.green.GreenActionListener;
import com.jalmelio.common.green.IGreenJs;
import com.jalmelio.golden.frame.BaseBean;
import com.jalmelio.golden.listener.AdLoadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenJs implements IGreenJs {
    Context mContext;
    GreenActionListener mListener;
    WebView view;
    /**
     * Synchronized because loader callbacks and JavaScript bridge calls, which run off the UI
     * thread, both touch this map.
     */
    Map<String,List<BaseBean>> adSource = Collections.synchronizedMap(new HashMap<String,List<BaseBean>>());
    /**
     * Holds the ad last returned by getAdJson_MX, which adClick_MX and isDetailAdShown act on.
     */
    BaseBean currentLb;
    int liebaoIndex = 0;

    /**
     * Grows with every requestInjectedAd call and is never trimmed. clickInjectedAd positions
     * index into it.
     */
    List<BaseBean> toutiaoList;// 头条已经请求过的广告数据
    BaseBean toutiaoDetail;//头条详情页广告
    int toutiaoIndex = 0;

    public GreenJs(Context mc,GreenActionListener listener){
        mContext = mc;
        mListener = listener;
    }

    public void setWebview(Object web){
        if (web != null){
            // A non-WebView object throws ClassCastException. Null leaves any earlier view in
            // place.
            view = (WebView) web;
        }
    }

    public void initNativeAdFactory(final String placekey, int count, final String tag){
        String id = Utils.getGreenPlaceId(mContext,placekey);
        new NativeAdFactory(AdApplication.getInstance()).addAdPlace(new GoldParam()
                .setAdPlaceId(id)
                .setGdtCount(count), new AdLoadListener() {
            @Override
            public void onADLoaded(List<BaseBean> list) {
                if(list!=null&& list.size()>0){
                    // Only these two tags store results, and a list loaded under any other tag is
                    // dropped. Each store replaces the earlier list for that tag and then asks the
                    // page to pull ads.
                    if ("liebao_detail".equals(tag)){
                        adSource.put("liebao_detail",list);
                        if(view!=null){
                            view.loadUrl("javascript:getAdJson_MX()");
                        }
                    } else if ("toutiao_list".equals(tag)){
                        adSource.put("toutiao_list",list);
                        if(view!=null){
                            view.loadUrl("javascript:requestInjectedAd(20)");
                        }
                    }
                }
            }

            @Override
            public void onNoAD(int i, String s) {
            }

            @Override
            public void onADStatusChanged(BaseBean baseBean) {

            }
        }).build();
    }

    public boolean isDetailAdShown(){
        boolean show = false;
        if(view!=null){
            float h1 = view.getContentHeight() * view.getScale();// 网页高度
            int h2 = view.getHeight() + view.getScrollY();// webview高度+已滚动距离
            // Counts as shown when the bottom of the view is within 600 px of the page end, or
            // when the page is scrolled to the top. For example, content 2000 × scale 1.5 = 3000
            // and view 1200 + scroll 1300 = 2500 give a gap of 500, so currentLb's exposure is
            // reported.
            if(Math.abs(h1 - h2)<=600 || view.getScrollY()==0){
                if(currentLb!=null){
                    currentLb.onExposured(view);
                    show = true;
                }
            }
        }
        return show;
    }

    @Override
    @JavascriptInterface
    public synchronized JSONObject getAdJson_MX() {
        if(adSource!=null){
            List<BaseBean> list = adSource.get("liebao_detail");
            if(list!=null){
                JSONObject object = null;
                // Round robin over the stored list: an out-of-range cursor wraps to 0. With 3 ads,
                // successive calls return ads 0, 1, 2, 0, and the ad returned becomes currentLb.
                // The method returns null when nothing is stored under liebao_detail.
                if(liebaoIndex > list.size()-1 || liebaoIndex<0){
                    liebaoIndex=0;
                }
                object = getAdJson(list.get(liebaoIndex));
                currentLb = list.get(liebaoIndex);
                liebaoIndex++;
                return object;
            }
        }
        return null;
    }

    @JavascriptInterface
    public void adClick_MX() {
        if(currentLb!=null){
            Utils.clickAd(mContext,currentLb,view,"");
        }
    }

    @JavascriptInterface
    public void fetchMxListAd(final String key) {
        // Requests ads for the given place key with a count of 20 and stores them under that key,
        // where showMxHtmlAd and clickMxHtmlAd look them up. The page receives them through
        // getMxHtmlAd.
        new NativeAdFactory(AdApplication.getInstance()).addAdPlace(new GoldParam()
                .setAdPlaceId(key)
                .setGdtCount(20), new AdLoadListener() {
            @Override
            public void onADLoaded(List<BaseBean> list) {
                if (list != null && list.size() > 0) {
                    adSource.put(key, list);
                    if (view != null) {
                        // The list's toString joins each object's JSON text as [a, b], and that
                        // text is quoted before being passed to the page.
                        view.loadUrl("javascript:getMxHtmlAd(" + toJsString(String.valueOf(getJsonAds(list))) + ")");
                    }
                }
            }

            @Override
            public void onNoAD(int i, String s) {
                if (view != null) {
                    // When there is no ad, the page receives the string 'null' rather than a
                    // JavaScript null.
                    view.loadUrl("javascript:getMxHtmlAd('" + null + "')");
                }
            }

            @Override
            public void onADStatusChanged(BaseBean baseBean) {

            }
        }).build();
    }


    @JavascriptInterface
    public void fetchMxDetailAd(final String key) {
        // Follows the same flow as fetchMxListAd, but answers the page through getMxListAd.
        new NativeAdFactory(AdApplication.getInstance()).addAdPlace(new GoldParam()
                .setAdPlaceId(key)
                .setGdtCount(20), new AdLoadListener() {
            @Override
            public void onADLoaded(List<BaseBean> list) {
                if(list!=null&& list.size()>0){
                    adSource.put(key,list);
                    if(view!=null){
                        view.loadUrl("javascript:getMxListAd("+toJsString(String.valueOf(getJsonAds(list)))+")");
                    }
                }
            }

            @Override
            public void onNoAD(int i, String s) {
                if(view!=null){
                    view.loadUrl("javascript:getMxListAd('"+null+"')");
                }
            }

            @Override
            public void onADStatusChanged(BaseBean baseBean) {

            }
        }).build();
    }

    @JavascriptInterface
    public void showMxHtmlAd(String key, int pos) {
        List<BaseBean> htmlAd = adSource.get(key);
        // Ignored when nothing is stored for key or when pos is not below the list size.
        if(htmlAd!=null && htmlAd.size()>pos){
            htmlAd.get(pos).onExposured(view);
        }
    }

    @JavascriptInterface
    public void clickMxHtmlAd(String key, int pos) {
        List<BaseBean> htmlAd = adSource.get(key);
        if(htmlAd!=null && htmlAd.size()>pos){
            Utils.clickAd(mContext,htmlAd.get(pos),view,"");
        }
    }

    private static String toJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 2);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * Returns null for a null or empty list. Each entry's position is its index in adlist, which
     * is the value the page passes back to showMxHtmlAd and clickMxHtmlAd. An entry whose put
     * fails is skipped, and later entries keep their adlist index.
     */
    public ArrayList<JSONObject> getJsonAds(List<BaseBean> adlist) {
        ArrayList<JSONObject> arrayList = null;
        if (adlist != null && adlist.size() > 0) {
            arrayList = new ArrayList<>();
            for (int i = 0; i < adlist.size(); i++) {
                JSONObject jsonArray = new JSONObject();
                try {
                    jsonArray.put("position", i);
                    jsonArray.put("IconUrl", adlist.get(i).getIconUrl());
                    jsonArray.put("title", adlist.get(i).getTitle());
                    jsonArray.put("coverUrl", adlist.get(i).getImgUrl());
                    jsonArray.put("body", adlist.get(i).getDesc());
                    jsonArray.put("adlogo", adlist.get(i).getAdMark());
                    arrayList.add(jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * A null bean yields an empty object. A failing put keeps the fields added before it.
     */
    public JSONObject getAdJson(BaseBean bean){
        JSONObject object=new JSONObject();
        if (bean!=null){
            try {
                object.put("IconUrl",bean.getIconUrl());
                object.put("title",bean.getTitle());
                object.put("coverUrl",bean.getImgUrl());
                object.put("body",bean.getDesc());
                object.put("adlogo",bean.getAdMark());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return object;
    }

    @Override
    @JavascriptInterface
    public JSONObject requestInjectedAd(int size) {
        try {
            List<BaseBean> list = adSource.get("toutiao_list");
            if(list!=null && list.size()>0){
                JSONObject jsonObject = new JSONObject();
                if(toutiaoList==null){
                    toutiaoList = new ArrayList<>();
                }
                List<BaseBean> loopList = new ArrayList<>();
                // Takes size ads from the cursor and wraps past the end: with 3 ads, cursor 0 and
                // size 5 it yields 0, 1, 2, 0, 1 and leaves the cursor at 2. Each ad is also
                // appended to toutiaoList, so click positions count every ad handed out so far.
                for(int i=0;i<size;i++){
                    if(toutiaoIndex>list.size()-1){
                        toutiaoIndex=0;
                    }
                    loopList.add(list.get(toutiaoIndex));
                    toutiaoList.add(list.get(toutiaoIndex));
                    toutiaoIndex++;
                }
                // A zero or negative size leaves loopList empty, so the result is null.
                if(loopList.size()>0){
                    JSONArray array = new JSONArray();
                    for(int i=0;i<loopList.size();i++){
                        array.put(i,getAdJson(loopList.get(i)));
                    }
                    jsonObject.put("ads", array);
                    return jsonObject;
                }else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Exception e){
            return null;
        }
    }

    @JavascriptInterface
    public void clickInjectedAd(int pos) {
        // Exposure is reported just before the click.
        if(toutiaoList!=null && pos<toutiaoList.size()){
            toutiaoList.get(pos).onExposured(view);
            Utils.clickAd(mContext,toutiaoList.get(pos),view,"");
        }
    }


    @Override
    @JavascriptInterface
    public JSONObject requestDetailAd() {
        List<BaseBean> list = adSource.get("toutiao_list");
        if(list!=null && list.size()>0){
            // Picks one ad at random from toutiao_list and keeps it for clickDetailAd. Returns
            // null when that list has not been loaded.
            Random rand = new Random();
            toutiaoDetail  = list.get(rand.nextInt(list.size()));
            return getAdJson(toutiaoDetail);
        } else {
            return null;
        }
    }


    @JavascriptInterface
    public void clickDetailAd() {
        if(toutiaoDetail==null){
            return;
        }
        toutiaoDetail.onExposured(view);
        Utils.clickAd(mContext,toutiaoDetail,view,"");
    }
}
