package com.cmcm.newssdk;

import com.android.volley.VolleyError;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.ArticleResponseData;
import com.cmcm.newssdk.logic.listener.KLoadListener;

/**
 * Abstract news data source. The meaning of an argument depends on which overload is picked:
 * getNewsListAsync(5, 7, listener, tag) reads 5 as columnTypeId and 7 as columnId, while
 * getNewsListAsync(5, "x", listener, tag) reads 5 as columnId and "x" as channelId. Every request
 * carries a caller-chosen tag, and cancelRequest(tag) stops requests by that tag, so a tag shared
 * by several requests cancels all of them. The async overloads return nothing and answer through
 * the KLoadListener. The sync overloads wait for the result and return it, and can throw
 * VolleyError as well as the InterruptedException named in their docs.
 */
public abstract class INewsSdkData {

    /**
     * 获取新闻列表
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param channelId    各合作方新闻ID
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract void getNewsListAsync(final int columnTypeId,final int columnId, final String channelId,
                                          final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻列表
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract void getNewsListAsync(final int columnTypeId,final int columnId,
                                          final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻列表
     *
     * @param columnTypeId       频道类型ID
     * @param columnId       栏目ID
     * @param page         页码
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     *
     *
     */
    public abstract void  getNewsListAsync(final int columnTypeId,final int columnId, final int page,
                                           final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻列表
     *
     * @param columnId       栏目ID
     * @param channelId    各合作方新闻ID
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract void getNewsListAsync(int columnId,String channelId, final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻列表
     *
     * @param columnId       栏目ID
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract void getNewsListAsync(int columnId,final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻频道列表
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param channelId    各合作方新闻ID
     * @param page         页码
     * @param loadedListener 回调接口
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract void getNewsListAsync(final int columnTypeId,final int columnId, final int page,String channelId,
                                          final KLoadListener<ArticleResponseData> loadedListener, String tag);

    /**
     * 获取新闻频道列表 请求异常会抛 InterruptedException
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param channelId    各合作方新闻ID
     * @param page         页码
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(final int columnTypeId,final int columnId, final int page, final String channelId, String tag) throws VolleyError, InterruptedException;

    /**
     * 获取新闻列表 请求异常会抛 InterruptedException
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param page         页码
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(final int columnTypeId,final int columnId, final int page, String tag) throws VolleyError, InterruptedException;

    /**
     * 获取新闻列表 请求异常会抛 InterruptedException
     *
     * @param columnId       栏目ID
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(int columnId, String tag) throws VolleyError, InterruptedException;

    /**
     * 获取新闻列表 请求异常会抛 InterruptedException
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(final int columnTypeId,final int columnId,String tag) throws VolleyError, InterruptedException;


    /**
     * 获取新闻频道列表 请求异常会抛 InterruptedException
     *
     * @param columnTypeId        频道类型ID
     * @param columnId       栏目ID
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(final int columnTypeId,final int columnId, String channelId,String tag) throws VolleyError, InterruptedException;

    /**
     * 获取新闻列表 请求异常会抛 InterruptedException
     *
     * @param columnId       栏目ID
     * @param channelId    各合作方新闻ID
     * @param tag            唯一tag（自定义，好区分请求，用于在停止请求时指定停止哪个请求）
     */
    public abstract ArticleResponseData getNewsListSync(int columnId,String channelId,String tag) throws VolleyError, InterruptedException;


    /**
     * 取消网络请求
     *
     * @param tag 唯一tag
     */
    public abstract void cancelRequest(String tag);

    /**
     * 预加载
     */
    public abstract void preloadArticleAsync(int i ,int columnId, String obj);

    /**
     * The article operations below take an article by aid or as an Article object; each
     * implementation defines what its long result means.
     */
    public abstract long deleteNewsArticleByAid(long aid);

    public abstract long updateNewsArticleIsRead(long aid);

    public abstract long updateNewsArticle(Article article);

    public abstract void releaseLockNewsArticle(boolean forceRelease);

    public abstract void updateNewsArticleDisable(Article article);
}
