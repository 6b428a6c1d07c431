/*
 * Builds a click upload for one article: setParamValue(Article) replaces the newsid, column,
 * packet and newspacket values, so each call keeps only the latest article's values, and a null
 * article changes nothing.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

/**
 * 点击信息上报bean类.
 *
 */
public class ReportClick extends Report {

    public ReportClick() {
        super();

        setUrl("http://stats.example/stat/click");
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
