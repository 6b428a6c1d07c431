/*
 * Builds the final-list upload for one article, replacing newsid, column and packet with that
 * article's values on each call; a null article changes nothing.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

/**
 * 新闻阅读最终列表信息上报bean类.
 *
 */
public class ReportFinalNews extends Report {

    public ReportFinalNews() {
        super();

        setUrl("http://stats.example/stat/finalnews");
    }

    protected void addArticleParams(Article article) {
        if (article != null) {
            setParamValue("newsid", article.getArticleId());

            setParamValue("column", article.getColumnId());

            setParamValue("packet", article.getPacket());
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
