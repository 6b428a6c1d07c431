/*
 * Runs off the main thread to turn a raw article response string into stored articles and hand the
 * stored page back to a KLoadListener. doInBackground reads product, column, column type, count
 * and response text from positional params and parses the text. It then saves the response time,
 * inserts the parsed articles through ArticleDao and reads up to the requested count back from the
 * database before reporting it with onSucc. Parse, insert and number-format failures end in
 * onOtherFailure, and the listener is called from the background thread, not from onPostExecute.
 */
package com.cmcm.newssdk.logic.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.cmcm.newssdk.db.ArticleDao;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.entity.parser.ArticleResponseParser;
import com.cmcm.newssdk.logic.listener.KLoadListener;
import com.cmcm.newssdk.util.DebugLog;

import java.util.List;

/**
 * 插入新闻列表异步任务类
 */
public class ArticleInsertTask extends AsyncTask<Object, Integer, Object> {

	private static final String TAG = ArticleInsertTask.class.getSimpleName();

	private ArticleDao articleDao;
	private Context context;

	private int productId = 0;
	private int columnId = 0;
	private int columnTypeId = 0;
	private int articleCount = 0;
	private ArticleResponseData articleResponse = null;
	
	private KLoadListener<ArticleResponseData> listener;
	
	public ArticleInsertTask(Context context, KLoadListener<ArticleResponseData> listener) {
		this.context = context;
		this.listener = listener;
		// Each task owns its own ArticleDao built from the given context.
		articleDao = new ArticleDao(this.context);
	}

	@Override
	protected Object doInBackground(Object... params) {
		if(params == null) {
			return "OK";
		}
		
		try {
			// Parameters are positional (productId, columnId, columnTypeId, articleCount, response
			// string); a missing or null slot leaves the field at 0, and a non-numeric value
			// throws NumberFormatException, which the catch below reports.
			if (params.length > 0 && params[0] != null) {
				this.productId = Integer.parseInt(params[0].toString());
			}
			if (params.length > 1 && params[1] != null) {
				this.columnId = Integer.parseInt(params[1].toString());
			}
			if (params.length > 2 && params[2] != null) {
				this.columnTypeId = Integer.parseInt(params[2].toString());
			}
			if (params.length > 3 && params[3] != null) {
				this.articleCount = Integer.parseInt(params[3].toString());
			}
			// Without a fifth parameter, or with an empty response string, the task returns
			// without calling the listener at all.
			if (params.length > 4 && params[4] != null) {
				String responseData = params[4].toString();
				if (TextUtils.isEmpty(responseData)) {
					return "OK";
				}
				
				//解析文章响应数据
				this.articleResponse = ArticleResponseParser.parseResponseData(responseData);
				
				if(this.articleResponse != null) {
					long responseTime = articleResponse.getResponseTime();
					// A response time of zero or less is not stored, so any time already stored
					// for this product and column is kept.
					if (responseTime > 0) {
						ArticleDao.setArticleResponseTime(context, this.productId, this.columnId, responseTime);
					}
					
					List<Article> articles = articleResponse.getArticles();
					
					// Null parsed articles are reported through onOtherFailure.
					if(articles != null) {
						//插入文章
						long count = articleDao.insertArticles(productId, columnId, columnTypeId, articles);
						DebugLog.logDebug(TAG, "InsertCount: " + count);						

						//获取文章
						List<Article> nArticles = articleDao.loadArticles(
								productId, columnId, columnTypeId, 0, articleCount);
						
						articleResponse.setArticles(nArticles);
						
						listener.onSucc(articleResponse);
					} else {
						listener.onOtherFailure(new Exception("No articles in response"));
					}
				} else {
					// A parse failure is logged and reported through onOtherFailure.
					DebugLog.logError(TAG, "ParserArticleData error");
					listener.onOtherFailure(new Exception("ParserArticleData error"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.logError(TAG, "insert Article asyn task error" + e.toString());
			listener.onOtherFailure(e);
		}

		return "OK";
	}

	@Override
	protected void onPostExecute(Object result) {
		if (result != null) {
			try {
				"OK".equalsIgnoreCase(result.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
