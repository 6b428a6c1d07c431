package com.cmcm.newssdk.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.cmcm.newssdk.INewsSdkData;
import com.cmcm.newssdk.db.ArticleDao;
import com.cmcm.newssdk.db.NewsSdkPrefs;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.entity.parser.ArticleResponseParser;
import com.cmcm.newssdk.http.HttpConfig;
import com.cmcm.newssdk.logic.NewsSdkLogic;
import com.cmcm.newssdk.logic.asynctask.ArticleInsertTask;
import com.cmcm.newssdk.logic.asynctask.ArticleQueryTask;
import com.cmcm.newssdk.logic.listener.KLoadListener;
import com.cmcm.newssdk.util.AppVersionUtils;
import com.cmcm.newssdk.util.NetworkUtils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 新闻数据接口实现. Fetches the list with a GET on HttpConfig.url, parses it with
 * ArticleResponseParser and keeps the articles in news_article_a; the list handed back is read
 * from there. Overloads with no column type use type 0, with no page page 1, and with no count
 * the count from NewsSdkPrefs.
 */
public class NewsSdkDataImpl extends INewsSdkData {

    /** Upper bound of a sync wait; Volley's own timeout and retry end a request well before. */
    private static final long SYNC_TIMEOUT_SECONDS = 30;

    private static NewsSdkDataImpl instance = null;

    private Context context;
    private ArticleDao articleDao;

    private NewsSdkDataImpl(Context context) {
        this.context = context;
        articleDao = new ArticleDao(context);
    }

    public static synchronized NewsSdkDataImpl getInstance(Context context) {
        if (instance == null) {
            // Holds the application context, so an Activity passed in is not kept alive.
            instance = new NewsSdkDataImpl(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void getNewsListAsync(int columnTypeId, int columnId, String channelId,
                                 KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(columnTypeId, columnId, 1, channelId, getCount(), loadedListener, tag);
    }

    @Override
    public void getNewsListAsync(int columnTypeId, int columnId,
                                 KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(columnTypeId, columnId, 1, null, getCount(), loadedListener, tag);
    }

    @Override
    public void getNewsListAsync(int columnTypeId, int columnId, int page,
                                 KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(columnTypeId, columnId, page, null, getCount(), loadedListener, tag);
    }

    @Override
    public void getNewsListAsync(int columnId, String channelId, KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(0, columnId, 1, channelId, getCount(), loadedListener, tag);
    }

    @Override
    public void getNewsListAsync(int columnId, KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(0, columnId, 1, null, getCount(), loadedListener, tag);
    }

    @Override
    public void getNewsListAsync(int columnTypeId, int columnId, int page, String channelId,
                                 KLoadListener<ArticleResponseData> loadedListener, String tag) {
        requestAsync(columnTypeId, columnId, page, channelId, getCount(), loadedListener, tag);
    }

    @Override
    public ArticleResponseData getNewsListSync(int columnTypeId, int columnId, int page, String channelId, String tag) throws VolleyError, InterruptedException {
        return requestSync(columnTypeId, columnId, page, channelId, getCount(), tag);
    }

    @Override
    public ArticleResponseData getNewsListSync(int columnTypeId, int columnId, int page, String tag) throws VolleyError, InterruptedException {
        return requestSync(columnTypeId, columnId, page, null, getCount(), tag);
    }

    @Override
    public ArticleResponseData getNewsListSync(int columnId, String tag) throws VolleyError, InterruptedException {
        return requestSync(0, columnId, 1, null, getCount(), tag);
    }

    @Override
    public ArticleResponseData getNewsListSync(int columnTypeId, int columnId, String tag) throws VolleyError, InterruptedException {
        return requestSync(columnTypeId, columnId, 1, null, getCount(), tag);
    }

    /**
     * As its callers use it: the column, how many articles, the source.
     */
    @Override
    public ArticleResponseData getNewsListSync(int columnId, int count, String source, String tag) throws VolleyError, InterruptedException {
        return requestSync(0, columnId, 1, source, count, tag);
    }

    @Override
    public ArticleResponseData getNewsListSync(int columnId, String channelId, String tag) throws VolleyError, InterruptedException {
        return requestSync(0, columnId, 1, channelId, getCount(), tag);
    }

    @Override
    public void cancelRequest(String tag) {
        if (tag != null) {
            NewsSdkLogic.getRequestQueue().cancelAll(tag);
        }
    }

    /**
     * Fetches and stores the column's articles ahead of use: the column, how many, the source.
     */
    @Override
    public void preloadArticleAsync(int columnId, int count, String source) {
        requestAsync(0, columnId, 1, source, count, new KLoadListener<ArticleResponseData>() {
            @Override
            public void onSucc(ArticleResponseData singleton) {
            }

            @Override
            public void onHttpFail(VolleyError error) {
            }

            @Override
            public void onOtherFailure(Exception e) {
            }
        }, null);
    }

    /**
     * Returns the number of rows deleted; the same for the updates below.
     */
    @Override
    public long deleteNewsArticleByAid(long aid) {
        return articleDao.deleteArticleByAid(aid);
    }

    @Override
    public long updateNewsArticleIsRead(long aid) {
        return articleDao.updateArticleIsRead(aid);
    }

    @Override
    public long updateNewsArticle(Article article) {
        return articleDao.updateArticle(article);
    }

    @Override
    public void releaseLockNewsArticle(boolean forceRelease) {
        articleDao.releaseDisabledArticles(forceRelease);
    }

    /**
     * A shown article is not handed out again from the table.
     */
    @Override
    public void updateNewsArticleDisable(Article article) {
        articleDao.updateArticleDisable(article.getArticleId());
    }

    private int getCount() {
        return NewsSdkPrefs.getNewsArticleCount(context);
    }

    /**
     * Without a network the stored articles are read instead. The listener is called on a worker
     * thread.
     */
    private void requestAsync(final int columnTypeId, final int columnId, int page, String channelId, final int count,
                              final KLoadListener<ArticleResponseData> listener, String tag) {
        final int productId = NewsSdkPrefs.getProductId(context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            new ArticleQueryTask(context, listener).execute(productId, columnId, columnTypeId, count, true);
            return;
        }
        StringRequest request = new StringRequest(buildUrl(productId, columnTypeId, columnId, page, channelId, count),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        NewsSdkPrefs.setDataFetchSuccess(context, columnTypeId, columnId, true);
                        new ArticleInsertTask(context, listener).execute(productId, columnId, columnTypeId, count, response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onHttpFail(error);
                    }
                });
        request.setTag(tag);
        NewsSdkLogic.getRequestQueue().add(request);
    }

    /**
     * Null when the reply is empty or not JSON. A failed request throws its VolleyError.
     */
    private ArticleResponseData requestSync(int columnTypeId, int columnId, int page, String channelId, int count,
                                            String tag) throws VolleyError, InterruptedException {
        int productId = NewsSdkPrefs.getProductId(context);
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(buildUrl(productId, columnTypeId, columnId, page, channelId, count),
                future, future);
        request.setTag(tag);
        future.setRequest(request);
        NewsSdkLogic.getRequestQueue().add(request);

        String response;
        try {
            response = future.get(SYNC_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof VolleyError) {
                throw (VolleyError) e.getCause();
            }
            throw new VolleyError(e.getCause());
        } catch (TimeoutException e) {
            // Also ends a wait on a request that cancelRequest stopped.
            request.cancel();
            throw new TimeoutError();
        }
        NewsSdkPrefs.setDataFetchSuccess(context, columnTypeId, columnId, true);

        ArticleResponseData responseData = ArticleResponseParser.parseResponseData(response);
        if (responseData != null) {
            if (responseData.getResponseTime() > 0) {
                ArticleDao.setArticleResponseTime(context, productId, columnId, responseData.getResponseTime());
            }
            // The list handed back is read from the table, like ArticleInsertTask does; when
            // nothing could be stored the parsed list stays.
            if (articleDao.insertArticles(productId, columnId, columnTypeId, responseData.getArticles()) > 0) {
                responseData.setArticles(articleDao.loadArticles(productId, columnId, columnTypeId, 0, count));
            }
        }
        return responseData;
    }

    private String buildUrl(int productId, int columnTypeId, int columnId, int page, String channelId, int count) {
        Uri.Builder builder = Uri.parse(HttpConfig.url).buildUpon()
                .appendQueryParameter("pid", String.valueOf(productId))
                .appendQueryParameter("chid", NewsSdkPrefs.getAppChannelId(context))
                .appendQueryParameter("ctype", String.valueOf(columnTypeId))
                .appendQueryParameter("column", String.valueOf(columnId))
                .appendQueryParameter("page", String.valueOf(page))
                .appendQueryParameter("count", String.valueOf(count))
                .appendQueryParameter("appv", AppVersionUtils.getVersionName(context))
                .appendQueryParameter("net", NetworkUtils.getNetworkType(context));
        if (!TextUtils.isEmpty(channelId)) {
            builder.appendQueryParameter("source", channelId);
        }
        return builder.build().toString();
    }
}
