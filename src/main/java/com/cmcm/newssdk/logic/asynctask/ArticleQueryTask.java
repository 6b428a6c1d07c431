/*
 * Reads a page of stored articles on a background thread and passes them to a KLoadListener
 * wrapped in a fresh ArticleResponseData. doInBackground takes product, channel, column type,
 * count and a cache flag from positional params. It queries ArticleDao only when the count is
 * positive and calls onSucc from the worker thread; exceptions go to onOtherFailure.
 */
package com.cmcm.newssdk.logic.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.cmcm.newssdk.db.ArticleDao;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.logic.listener.KLoadListener;
import com.cmcm.newssdk.util.DebugLog;

import java.util.List;

/**
 * 查询新闻列表异步任务类
 */
public class ArticleQueryTask extends AsyncTask<Object, Integer, Object> {
	
	private static final String TAG = ArticleQueryTask.class.getSimpleName();
	
	private Context context;
	private ArticleDao articleDao;
	
	private int productId = 0;
	private int channelId = 0;
	private int columnTypeId = 0;
	private int articleCount = 0;
	
	private ArticleResponseData articleResponse = null;
	private KLoadListener<ArticleResponseData> listener;
	private boolean fromCache;

	public ArticleQueryTask(Context context, KLoadListener<ArticleResponseData> listener) {
		this.context = context;
		this.listener = listener;
		articleDao = new ArticleDao(this.context);
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			if (params.length > 0 && params[0] != null) {
				this.productId = Integer.parseInt(params[0].toString());
			}
			if (params.length > 1 && params[1] != null) {
				this.channelId = Integer.parseInt(params[1].toString());
			}
			if (params.length > 2 && params[2] != null) {
				this.columnTypeId = Integer.parseInt(params[2].toString());
			}
			if (params.length > 3 && params[3] != null) {
				this.articleCount = Integer.parseInt(params[3].toString());
			}
			if (params.length > 4 && params[4] != null) {
				// Boolean.parseBoolean yields true only for the text "true" in any letter case, so
				// any other value queries with fromCache false.
				this.fromCache = Boolean.parseBoolean(params[4].toString());
			}

			// A count of zero or less, or a null list from the DAO, ends the task with no listener
			// call at all.
			if (articleCount > 0) {
				List<Article> articles = articleDao.loadArticles(productId, channelId,
						columnTypeId, articleCount, fromCache);
				if(articles != null) {
					articleResponse = new ArticleResponseData();
					articleResponse.setArticles(articles);
					
					listener.onSucc(articleResponse);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.logInfo(TAG, "get error: " + e.toString());
			listener.onOtherFailure(e);
		}

		return null;
	}
}
