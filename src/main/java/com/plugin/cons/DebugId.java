package com.plugin.cons;

/**
 * 广告位 placekey → 广告位 id（测试环境），Utils.getGreenPlaceId 在 debug 标记下按字段名反射读取。
 * The real values are the owner's test ad-server place ids, which this repo does not hold; each
 * field holds its own key as a plain stand-in value.
 */
public class DebugId {
    public static final String search_hotword = "search_hotword";
    public static final String search_webservice = "search_webservice";
    public static final String search_banner = "search_banner";
    public static final String intesearch_home = "intesearch_home";
}
