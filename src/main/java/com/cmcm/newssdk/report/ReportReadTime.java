/*
 * Builds a read-time upload for one article: each setParamValue(Article) call replaces newsid,
 * column, packet and newspacket with that article's values, and PARAM_KEY_READ_TIME names the key
 * for the read duration. A null article changes nothing.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

/**
 * 新闻阅读时间信息上报bean类.
 *
 */
public class ReportReadTime extends Report {

    /** 阅读时间 */
    public static final String PARAM_KEY_READ_TIME = "readtime";

    public ReportReadTime() {
        super();

        setUrl("http://stats.example/stat/readtime");
    }

    protected void addArticleParams(Article article) {
        if (article != null) {
            setParamValue("newsid", article.getArticleId());

            setParamValue("column", article.getColumnId());

            setParamValue("packet", article.getPacket());

            setParamValue("newspacket", article.getNewsPacket());
        }
    }

    /**
     * 设置参数
     * @param article 文章
     */
    public void setParamValue(Article article) {
        addArticleParams(article);
    }

}
