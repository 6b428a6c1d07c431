/*
 * Collects the articles shown in a list for a timed upload with a batch limit of 50. Article ids
 * go under "aids" and news packets under "newspacket", appended by addParamValue or replaced by
 * setParamValue. Column and packet always hold a single value taken from the last article passed.
 */
package com.cmcm.newssdk.report;

import com.cmcm.newssdk.entity.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表显示上报参数bean类.
 *
 */
public class ReportListArticleTime extends Report {

    /** 从停止滑动到开始滑动时间间隔 */
    public static final String PARAM_KEY_STOP_SLIDING_TIME = "eventime";

    /** 从打开列表到关闭列表的时间间隔 */
    public static final String PARAM_KEY_STAY_TIME = "staytime";

    public ReportListArticleTime() {
        super();

        setUrl("http://stats.example/stat/listarticletime");

        setMaxBatchCount(50);
    }

    /**
     * 添加文章
     * @param isAdd true是添加参数的值到已有值的后面，否则设置已有的值为参数的值
     * @param articles 文章
     */
    protected void addArticles(boolean isAdd, Article... articles) {
        // A null or empty array leaves every key untouched.
        if (articles != null && articles.length > 0) {
            List<Long> articleIdList = new ArrayList<Long>();

            List<Object> fullIdList = new ArrayList<Object>();

            String packet = "";
            int columnId = 0;
            for (Article article : articles) {
                articleIdList.add(article.getArticleId());

                fullIdList.add(article.getNewsPacket());

                // Each pass overwrites these, so with articles in columns 3 then 5 the stored
                // column is 5.
                columnId = article.getColumnId();
                packet = article.getPacket();
            }

            // aids
            updateParamValues(isAdd, "aids", articleIdList.toArray());

            // newsPacket
            updateParamValues(isAdd, "newspacket", fullIdList.toArray());

            setParamValue("column", columnId);

            // packet
            setParamValue("packet", packet);
        }
    }

    /**
     * 添加参数
     * @param articles 文章
     */
    public void addParamValue(Article... articles) {
        addArticles(true, articles);
    }

    /**
     * 设置参数
     * @param articles 文章
     */
    public void setParamValue(Article... articles) {
        addArticles(false, articles);
    }

}
