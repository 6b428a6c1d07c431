package com.cmcm.newssdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cmcm.newssdk.db.base.NewsSdkDatabase;
import com.cmcm.newssdk.db.base.NewsSdkPreferences;
import com.cmcm.newssdk.entity.Article;
import com.cmcm.newssdk.entity.impl.ArticleImpl;
import com.cmcm.newssdk.entity.parser.StringListParser;
import com.cmcm.newssdk.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表数据库操作类. Rows live in news_article_a, one per aid in each column; the table has no
 * product column, so productId does not filter rows. Errors are logged and give 0 or an empty
 * list.
 */
public class ArticleDao {

    private static final String TAG = ArticleDao.class.getSimpleName();
    private static final String TABLE = "news_article_a";
    /** Newest batch first, each batch in the server's order. */
    private static final String ORDER = "create_time DESC, _id ASC";

    private NewsSdkDatabase database;

    public ArticleDao(Context context) {
        database = NewsSdkDatabase.getInstance(context);
    }

    /**
     * 保存文章列表的响应时间, keyed by product and column.
     */
    public static void setArticleResponseTime(Context context, int productId, int columnId, long time) {
        try {
            NewsSdkPreferences.getPreferences(context).edit()
                    .putLong("article_response_time_" + productId + "_" + columnId, time).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入文章. Drops the column's expired rows and any older copy of each aid first. Returns the
     * number of rows written.
     */
    public long insertArticles(int productId, int columnId, int columnTypeId, List<Article> articles) {
        long count = 0;
        if (articles == null || articles.isEmpty()) {
            return count;
        }
        try {
            SQLiteDatabase db = database.getWritableDatabase();
            long now = System.currentTimeMillis();
            db.beginTransaction();
            try {
                // Bound values are text; CAST makes the time compare as a number.
                db.delete(TABLE, "column_id=? AND column_type_id=? AND create_time+expiretime<CAST(? AS INTEGER)",
                        new String[]{String.valueOf(columnId), String.valueOf(columnTypeId), String.valueOf(now)});
                for (Article article : articles) {
                    if (article == null) {
                        continue;
                    }
                    db.delete(TABLE, "aid=? AND column_id=? AND column_type_id=?",
                            new String[]{String.valueOf(article.getArticleId()), String.valueOf(columnId), String.valueOf(columnTypeId)});
                    ContentValues values = toContentValues(article);
                    values.put("column_type_id", columnTypeId);
                    values.put("column_id", columnId);
                    values.put("from_stream", article.getFromStream());
                    values.put("create_time", now);
                    if (db.insert(TABLE, null, values) != -1) {
                        count++;
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(TAG, "insertArticles error " + e.toString());
        }
        return count;
    }

    /**
     * 获取文章: rows of the column that have not expired and are not disabled, from offset on. A
     * count of 0 or less gives them all.
     */
    public List<Article> loadArticles(int productId, int columnId, int columnTypeId, int offset, int count) {
        return query("column_id=? AND column_type_id=? AND show_status=0 AND create_time+expiretime>=CAST(? AS INTEGER)",
                new String[]{String.valueOf(columnId), String.valueOf(columnTypeId), String.valueOf(System.currentTimeMillis())},
                count > 0 ? offset + "," + count : null);
    }

    /**
     * 获取文章. fromCache reads every stored row of the column, expired or disabled ones too, for
     * use without a network; otherwise as loadArticles from offset 0.
     */
    public List<Article> loadArticles(int productId, int columnId, int columnTypeId, int count, boolean fromCache) {
        if (!fromCache) {
            return loadArticles(productId, columnId, columnTypeId, 0, count);
        }
        return query("column_id=? AND column_type_id=?",
                new String[]{String.valueOf(columnId), String.valueOf(columnTypeId)},
                count > 0 ? String.valueOf(count) : null);
    }

    public long deleteArticleByAid(long aid) {
        try {
            return database.getWritableDatabase().delete(TABLE, "aid=?", new String[]{String.valueOf(aid)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long updateArticle(Article article) {
        return update(toContentValues(article), "aid=?", new String[]{String.valueOf(article.getArticleId())});
    }

    public long updateArticleIsRead(long aid) {
        ContentValues values = new ContentValues();
        values.put("read_status", 1);
        return update(values, "aid=?", new String[]{String.valueOf(aid)});
    }

    /**
     * 文章已展示: it is no longer handed out by loadArticles until released.
     */
    public long updateArticleDisable(long aid) {
        ContentValues values = new ContentValues();
        values.put("show_status", 1);
        return update(values, "aid=?", new String[]{String.valueOf(aid)});
    }

    /**
     * Hands disabled articles out again: all of them when forceRelease, else the unread ones.
     */
    public long releaseDisabledArticles(boolean forceRelease) {
        ContentValues values = new ContentValues();
        values.put("show_status", 0);
        return update(values, forceRelease ? "show_status=1" : "show_status=1 AND read_status=0", null);
    }

    private long update(ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.getWritableDatabase().update(TABLE, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private List<Article> query(String selection, String[] selectionArgs, String limit) {
        List<Article> articles = new ArrayList<Article>();
        Cursor cursor = null;
        try {
            cursor = database.getReadableDatabase().query(TABLE, null, selection, selectionArgs, null, null, ORDER, limit);
            while (cursor.moveToNext()) {
                articles.add(toArticle(cursor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logError(TAG, "loadArticles error " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return articles;
    }

    private static ContentValues toContentValues(Article article) {
        ContentValues values = new ContentValues();
        values.put("aid", article.getArticleId());
        values.put("title", article.getTitle());
        values.put("publish_time", article.getPublishTime());
        values.put("has_image", article.getHasImage());
        values.put("display_type", article.getDisplayType());
        values.put("image_list", StringListParser.toJsonArrayString(article.getImageList()));
        values.put("source", article.getSourceMedia());
        values.put("source_url", article.getSourceUrl());
        values.put("cid", article.getCategoryId());
        values.put("cname", article.getCategoryName());
        values.put("has_video", article.getHasVideo());
        values.put("flagid", article.getItemCornerIcon());
        values.put("ju_type", article.getLinkageType());
        values.put("reads", article.getClickCount());
        values.put("praisesum", article.getThumbCount());
        values.put("treadsum", article.getTreadCount());
        values.put("sharesum", article.getShareCount());
        values.put("commentTotal", article.getCommentCount());
        values.put("page", article.getPage());
        values.put("packet", article.getPacket());
        values.put("newspacket", article.getNewsPacket());
        // No expire_time from the server keeps the column's default of 2 hours.
        if (article.getExpireTime() > 0) {
            values.put("expiretime", article.getExpireTime());
        }
        return values;
    }

    private static Article toArticle(Cursor cursor) {
        ArticleImpl article = new ArticleImpl();
        article.setAutoId(cursor.getLong(cursor.getColumnIndex("_id")));
        article.setColumnTypeId(cursor.getInt(cursor.getColumnIndex("column_type_id")));
        article.setColumnId(cursor.getInt(cursor.getColumnIndex("column_id")));
        article.setFromStream(cursor.getInt(cursor.getColumnIndex("from_stream")));
        article.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        article.setArticleId(cursor.getLong(cursor.getColumnIndex("aid")));
        article.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        article.setPublishTime(cursor.getLong(cursor.getColumnIndex("publish_time")));
        article.setHasImage(cursor.getInt(cursor.getColumnIndex("has_image")));
        article.setDisplayType(cursor.getInt(cursor.getColumnIndex("display_type")));
        article.setImageList(StringListParser.parseStringList(cursor.getString(cursor.getColumnIndex("image_list"))));
        article.setSourceMedia(cursor.getString(cursor.getColumnIndex("source")));
        article.setSourceUrl(cursor.getString(cursor.getColumnIndex("source_url")));
        article.setCategoryId(cursor.getInt(cursor.getColumnIndex("cid")));
        article.setCategoryName(cursor.getString(cursor.getColumnIndex("cname")));
        article.setHasVideo(cursor.getInt(cursor.getColumnIndex("has_video")));
        article.setItemCornerIcon(cursor.getInt(cursor.getColumnIndex("flagid")));
        article.setLinkageType(cursor.getInt(cursor.getColumnIndex("ju_type")));
        article.setClickCount(cursor.getLong(cursor.getColumnIndex("reads")));
        article.setThumbCount(cursor.getLong(cursor.getColumnIndex("praisesum")));
        article.setTreadCount(cursor.getLong(cursor.getColumnIndex("treadsum")));
        article.setShareCount(cursor.getLong(cursor.getColumnIndex("sharesum")));
        article.setCommentCount(cursor.getLong(cursor.getColumnIndex("commentTotal")));
        article.setPage(cursor.getInt(cursor.getColumnIndex("page")));
        article.setPacket(cursor.getString(cursor.getColumnIndex("packet")));
        article.setNewsPacket(cursor.getString(cursor.getColumnIndex("newspacket")));
        article.setExpireTime(cursor.getLong(cursor.getColumnIndex("expiretime")));
        return article;
    }
}
