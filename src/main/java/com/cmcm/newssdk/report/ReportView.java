/*
 * Collects article impressions for the view upload, skipping ids already stored under "aids" so
 * each article is counted once per report. Every article passed is first handed to
 * NewsSdkDataImpl.updateNewsArticleDisable. Its id and news packet are then queued and written
 * through updateParamValues in append or replace mode.
 */
package com.cmcm.newssdk.report;

import android.content.Context;

import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.impl.NewsSdkDataImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文列表显示上报参数bean类.
 *
 */
public class ReportView extends Report {

    /** 停顿时间 */
    public static final String PARAM_KEY_VIEW_TIME = "viewtime";
    private Context context;

    public ReportView(Context context) {
        super();

        setUrl("http://stats.example/stat/view");
        this.context = context;
    }

    /**
     * 添加文章
     * @param isAdd true是添加参数的值到已有值的后面，否则设置已有的值为参数的值
     * @param articles 文章
     */
    protected void addArticles(boolean isAdd, Article... articles) {
        if (articles != null && articles.length > 0) {
            List<Long> articleIdList = new ArrayList<Long>();

            List<Object> fullIdList = new ArrayList<Object>();
            Integer columnId = null;
            String packet = null;
            for (Article article : articles) {

                // This runs before the duplicate check, so it also happens for articles that are
                // then skipped.
                NewsSdkDataImpl.getInstance(context).updateNewsArticleDisable(article);

                // 已上报过的文章id不再重复添加
                if (getParamsMap().containsKey("aids")) {
                    // The check only sees ids stored by earlier calls, since this call's ids are
                    // written after the loop. Example: with aids [1, 2], addParamValue on articles
                    // 2 and 3 appends only 3, giving [1, 2, 3].
                    List<Object> articleList = getParamsMap().get("aids");
                    if (articleList.contains(article.getArticleId())) {
                        continue;
                    }
                }
                articleIdList.add(article.getArticleId());
                fullIdList.add(article.getNewsPacket());
                columnId = article.getColumnId();
                packet = article.getPacket();
            }

            // aids
            updateParamValues(isAdd, "aids", articleIdList.toArray());

            // newsPacket
            updateParamValues(isAdd, "newspacket", fullIdList.toArray());

            // If every article was skipped, updateParamValues ignores the empty id lists and
            // column and packet stay null, so no key changes.
            if (columnId != null) {
                setParamValue("column", columnId);
            }

            // packet
            if (packet != null) {
                setParamValue("packet", packet);
            }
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
