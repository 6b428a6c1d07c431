package com.cmcm.newssdk.http;

/**
 * 新闻接口地址. url is set by NewsSdkPrefs.initSdk on every start and kept only in memory.
 */
public class HttpConfig {

    /** 新闻列表接口(占位地址) */
    public static final String NEWS_LIST_URL = "http://news.example/api/newslist";

    public static String url = NEWS_LIST_URL;
}
