/*
 * Singleton SQLite helper for the SDK's database, which holds one table of news articles.
 * getInstance builds the helper once from the application context, so no activity is kept alive,
 * and returns that same object on every later call. onCreate makes the article table, and
 * onUpgrade steps through each version from old to new, running the statements getUpgradeSql gives
 * for each target version.
 */
package com.cmcm.newssdk.db.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcm.newssdk.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class NewsSdkDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cm_news_sdk_db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Written only inside the synchronized getInstance, so concurrent first calls still build a
     * single helper.
     */
    private static NewsSdkDatabase instance = null;

    private NewsSdkDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized NewsSdkDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NewsSdkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    private List<String> getUpgradeSql(int newVersion) {
        List<String> sql = new ArrayList<String>();
        // The switch has no cases, so every version gets an empty list and upgrades run no SQL.
        switch (newVersion) {
        }
        return sql;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // 新闻列表表
            final String CREATE_ARTICLE_TABLE = "CREATE TABLE IF NOT EXISTS news_article_a(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "column_type_id INTEGER," +
                    "column_id INTEGER," +
                    "from_stream INTEGER," +
                    "create_time LONG DEFAULT (strftime('%s','now')*1000)," +//当前时间的毫秒数
                    "read_status INTEGER DEFAULT(0)," +
                    "offline_read_status INTEGER DEFAULT(0)," +//离线阅读的状态
                    "save_status INTEGER DEFAULT(0)," +
                    "aid LONG," +
                    "title VARCHAR," +
                    "behot_time LONG," +
                    "publish_time LONG," +
                    "has_image INTEGER," +
                    "display_type INTEGER," +
                    "image_list TEXT," +
                    "source VARCHAR," +
                    "source_url VARCHAR," +
                    "display_url VARCHAR," +
                    "share_url VARCHAR," +
                    "cid INTEGER," +
                    "cname VARCHAR," +
                    "has_video INTEGER," +
                    "flagid INTEGER," +
                    "ju_type INTEGER DEFAULT(0)," +
                    "reads LONG," +
                    "praisesum INTEGER," +
                    "treadsum INTEGER," +
                    "sharesum INTEGER," +
                    "commentTotal INTEGER," +
                    "page INTEGER," +
                    "packet VARCHAR," +
                    "newspacket VARCHAR," +
                    "expiretime INTEGER DEFAULT(7200000)," +
                    "show_status INTEGER DEFAULT(0) " +
                    ")";
            // IF NOT EXISTS keeps a repeat run from failing on an existing table, and a failure
            // here is only printed.
            db.execSQL(CREATE_ARTICLE_TABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades go one version at a time: going from 1 to 3 asks for the SQL of version 2, then
        // of version 3.
        for (int version = oldVersion; version < newVersion; version++) {
            List<String> sqlList = getUpgradeSql(version + 1);
            for (String sql : sqlList) {
                // A failing statement is logged and the next one still runs, so one bad statement
                // does not stop the rest of the upgrade.
                try {
                    db.execSQL(sql);
                } catch (Exception e) {
                    DebugLog.logErrorWithThrowable(getClass().getSimpleName(), "catch SQLException in onUpgrade() method", e);
                    e.printStackTrace();
                }
            }
        }
    }
}
