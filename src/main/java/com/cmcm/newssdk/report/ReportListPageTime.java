/*
 * Builds the list-page stay-time upload; an article contributes only its packet, replacing any
 * earlier value, and a null article changes nothing.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

/**
 * 列表在界面上停留时间上报参数bean类.
 *
 */
public class ReportListPageTime extends Report {

    /** 从列表界面打开到关闭时间间隔 */
    public static final String PARAM_KEY_STAY_TIME = "staytime";

    public ReportListPageTime() {
        super();

        setUrl("http://stats.example/stat/listpagetime");
    }

    protected void addArticleParams(Article article) {
        if (article != null) {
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
