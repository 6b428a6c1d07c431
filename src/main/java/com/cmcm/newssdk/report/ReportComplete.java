/*
 * Builds a completion-degree upload for one article, filling column, packet and newspacket but not
 * the article id, and names the keys for text and image completion. Each call replaces the earlier
 * values; a null article leaves the parameters unchanged.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

/**
 * 新闻完成度信息上报bean类.
 *
 */
public class ReportComplete extends Report {

    /** 文本完成度 */
    public static final String PARAM_KEY_TEXT_PROGRESS = "textcompletedegress";

    /** 图片完成度 */
    public static final String PARAM_KEY_IMAGE_PROGRESS = "picturecomplete";

    /**
     * The implicit super() call leaves an empty map and a batch limit of 0 before the URL is set.
     */
    public ReportComplete() {

        setUrl("http://stats.example/stat/complete");
    }

    protected void addArticleParams(Article article) {
        if (article != null) {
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
