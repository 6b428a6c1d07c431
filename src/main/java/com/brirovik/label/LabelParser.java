/*
 * Turns the label service's JSON text into a list of LabelData. parseLabel reads
 * data.backgroundcolor and the data.layout array. A layout item of type "pagers" becomes one
 * container whose pagers hold pages of child modules; any other item goes straight to
 * parseLabelData. Items that parseLabelData rejects for lacking a param object are skipped, and
 * every kept module gets the background colour as its theme. An empty result or any exception
 * yields null rather than an empty list.
 */
package com.brirovik.label;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签解析类
 */
public class LabelParser {

    public static List<LabelData> parseLabel(String data, String pid){
        List<LabelData> labels;

        try{

            labels = null;
            // Input of 10 characters or fewer returns null without parsing.
            if(data==null || data.length()<=10)
                return null;

            JSONObject jo = new JSONObject(data);

            // If data is missing, dataObj is null and the next line throws; the catch below turns
            // that into a null result.
            JSONObject dataObj = jo.optJSONObject("data");

            //标签背景色
            int backgroundcolor = dataObj.optInt("backgroundcolor",0);

            JSONArray arr = dataObj.optJSONArray("layout");
            if(null != arr && arr.length()>0){
                labels = new ArrayList<>();

                for(int i=0;i<arr.length();i++){
                    JSONObject item = arr.optJSONObject(i);
                    if(item==null)
                        continue;

                    String type = item.optString("type","");

                    LabelData label;

                    if("pagers".equals(type)){
                        //分页模块
                        label = new LabelData();
                        label.setType(type);

                        label.setPlaceId(item.optString("placeid"));
                        label.setLabelId(pid);
                        // i counts skipped layout entries too, so module positions can have gaps.
                        label.setModulePosition(i);
                        label.setTheme(backgroundcolor);

                        JSONArray labelArr = item.optJSONArray("item");
                        // A pagers item without an item array is dropped entirely rather than
                        // added empty.
                        if(labelArr==null)
                            continue;

                        label.pagers = new ArrayList<>();

                        for(int j=0;j<labelArr.length();j++){
                            // Each entry of item is itself an array holding one page's modules.
                            JSONArray pagerArray = labelArr.optJSONArray(j);
                            if(pagerArray == null)
                                continue;

                            List<LabelData> lds = new ArrayList<>();
                            //一页中的子模块
                            for(int k=0;k<pagerArray.length();k++){
                                JSONObject obj = pagerArray.optJSONObject(k);
                                if(obj == null)
                                    continue;

                                // k restarts at 0 on every page, so a child's modulePosition is
                                // its place within its page; pagePosition j also counts skipped
                                // pages.
                                LabelData ld = parseLabelData(obj,k,pid);
                                if(ld!=null){
                                    ld.setPagePosition(j);
                                    ld.setTheme(backgroundcolor);
                                    lds.add(ld);
                                }
                            }
                            //一页中的子模块不为空，添加到页中
                            if(lds.size()>0){
                                // Pages with no valid modules are omitted, so a container can be
                                // added with an empty pagers list.
                                label.pagers.add(lds);
                            }
                        }
                    }else {
                        // Null here when the item has no param, and the item is then skipped.
                        label = parseLabelData(item, i, pid);
                    }
                    if(label!=null) {
                        label.setTheme(backgroundcolor);
                        labels.add(label);
                    }
                }

                // An empty list becomes null; labels also stays null when layout is missing or
                // empty.
                if(labels.size()<=0)
                    labels = null;
            }

        }catch (Exception e){
            e.printStackTrace();
            labels = null;
        }

        return labels;
    }

    /**
     * 解析单个子模块，没有param时返回null
     * */
    public static LabelData parseLabelData(JSONObject item, int i, String pid){
        LabelData label = new LabelData();
        label.setLabelId(pid);
        label.setType(item.optString("type",""));
        label.setPlaceId(item.optString("placeid",""));
        label.setReportId(item.optString("report_id", ""));
        label.setReportCid(item.optString("report_cid",""));
        label.setSymbol(item.optString("symbol", "normal"));
        label.setPartner(item.optString("partner_id",""));
        // i is the position given by the caller: the layout index, or the index within a page.
        label.setModulePosition(i);

        JSONObject param = item.optJSONObject("param");
        // Without param the whole module is rejected, although the fields above are already set.
        if(param==null)
            return null;

        JSONArray funcContainer = param.optJSONArray("function");
        if(funcContainer!=null){
            List<LabelFunction> juns = new ArrayList<>();
            for(int j=0;j<funcContainer.length();j++){
                LabelFunction t = new LabelFunction();
                JSONObject jo = funcContainer.optJSONObject(j);
                // Non-object entries are skipped, so functions can be shorter than the JSON array.
                if(jo!=null){
                    t.setType(jo.optString("type", ""));
                    t.setEngine_source(jo.optString("symbol", ""));
                    t.setEngine_name(jo.optString("name", ""));
                    t.setEngine_suggest(jo.optString("suggest_url", ""));
                    t.setEngine_url(jo.optString("prefix", ""));
                    juns.add(t);
                }
            }
            label.setFunctions(juns);
        }
        label.setWidth(param.optInt("width", 0));
        // Height defaults to 1, while width, colume and row default to 0.
        label.setHeight(param.optInt("height", 1));
        label.setColume(param.optInt("colume", 0));
        label.setRow(param.optInt("row", 0));
        label.setTitle(param.optString("title", ""));
        //流量广告位
        label.setFlowsource(param.optString("flowsource", ""));
        //流量广告代码位
        label.setFlowadplaceId(param.optString("flowadplaceid", ""));
        //固定广告代码位
        label.setFixedId(param.optString("fixedadplaceid", ""));
        label.setAlign(param.optString("align", ""));
        label.setUid(param.optString("uid", ""));
        label.setShape(param.optString("shape", ""));
        label.setPlaceholding(param.optString("placeholder", ""));
        label.setCount(param.optInt("count", -1));

        String contentId = param.optString("contentid", "");
        // For example, "42" gives cid 42, and contentId and contentTag are set from it. "abc"
        // throws and leaves cid at -1, so contentTag is "abc" and contentId stays 0.
        int cid = -1;
        try{
            cid = Integer.parseInt(contentId);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(cid>=0) {
            label.setContentId(cid);
            label.setContentTag(String.valueOf(cid));
        }else
            label.setContentTag(contentId);

        // optString without a default returns an empty string for a missing key.
        label.setUrl(param.optString("url"));
        label.setJsTag(param.optString("jstag"));

        return label;
    }


}
