/*
 * Default search and suggestion URLs, each ending in a parameter that the query is appended to.
 */
package com.brirovik.word;

public class EngineWordConstant {

    public final static String DEFAULT_SEARCH_URL = "http://m.baidu.com/s?from=BAIDU_FROM_ID&word=";
    public final static String DEFAULT_SEARCH_SOURCE = "http://m.baidu.com/su?from=BAIDU_FROM_ID&action=opensearch&ie=utf-8&wd=";

}
