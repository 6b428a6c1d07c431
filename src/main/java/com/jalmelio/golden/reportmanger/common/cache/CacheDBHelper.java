package com.jalmelio.golden.reportmanger.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * 数据库helper
 */
class CacheDBHelper extends SQLiteOpenHelper {

    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "ad_stat.db";
    private static final String TABLE_CACHE = "cache_table";

    private static final String ID = BaseColumns._ID;
    private static final String DATA = "_data";
    private static final String COMMON = "_common";

    // CREATE TABLE cache_table (_id INTEGER PRIMARY KEY AUTOINCREMENT,_common TEXT,_data TEXT)
    private static final String SQL_CREATE_TABLE_CACHE =
            "CREATE TABLE " + TABLE_CACHE + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COMMON + " TEXT," +
                    DATA + " TEXT" +
                    ")";

    // DROP TABLE IF EXISTS cache_table
    private static final String SQL_DELETE_TABLE_CACHE =
            "DROP TABLE IF EXISTS " + TABLE_CACHE;

    /**
     * Lowest id popCache asks for. It starts at 1, moves past each row that is returned, and goes
     * back to 1 once a lookup finds no row.
     */
    private int queryDataId = 1;

    CacheDBHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        // 注意，这里使用applicationContext,防止内存泄露
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_CACHE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 默认是升级后清空所有本地的缓存数据
        // This database is only a cache for online data, so its upgrade policy is to discard all data
        // instead of migration.
        db.execSQL(SQL_DELETE_TABLE_CACHE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 默认是降级后清空所有本地的缓存数据
        // This database is only a cache for online data, so its downgrade policy is to discard all data
        // instead of discarding the old tables and create newTable tables.
        db.execSQL(SQL_DELETE_TABLE_CACHE);
        onCreate(db);
    }

    /**
     * 增加Cache
     *
     * @param data   ...
     * @param common ...
     */
    void addCache(String data, String common) {
        // A failed insert is ignored and the report is not kept.
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            values.put(COMMON, common);
            values.put(DATA, data);

            // Insert the new row
            db.insert(TABLE_CACHE, null, values);

        } catch (Exception e) {
        }

        // Runs after the catch, so the database is closed whether or not the insert succeeded.
        close(db, null);
    }

    /**
     * 弹出Cache
     *
     * @return ...
     */
    CacheBean popCache() {
        // Returns the row with the lowest id not below queryDataId and deletes it. Returns null when
        // there is no such row or when any step throws.
        CacheBean bean = null;
        SQLiteDatabase db = null;
        Cursor mCursor = null;

        try {
            db = getReadableDatabase();
            mCursor = db.query(TABLE_CACHE,
                    new String[]{ID, COMMON, DATA},
                    // Define 'where' part of query. without index.
                    ID + ">=?",
                    new String[]{String.valueOf(queryDataId)},
                    null,
                    null,
                    // sorted
                    ID,
                    "1"); //this is limit which means one.
            if (mCursor != null) {
                // Advances before the row is checked. A found row moves on to the next id, and the
                // empty branch below sets it back to 1.
                queryDataId += 1;
                if (mCursor.moveToNext()) {
                    // Kept as a string because the delete below takes it as a selection argument.
                    String id = String.valueOf(mCursor.getInt(mCursor.getColumnIndex(ID)));
                    queryDataId = Integer.parseInt(id) + 1;
                    String common = mCursor.getString(mCursor.getColumnIndex(COMMON));
                    String data = mCursor.getString(mCursor.getColumnIndex(DATA));

                    bean = new CacheBean();
                    bean.id = id;
                    bean.common = common;
                    bean.data = data;

                    // 取出后删除该条数据
                    db.delete(TABLE_CACHE, ID + " = ? ", new String[]{id});
                } else {
                    // 读完后就直接是清空了数据
                    // Before set to 'queryDataId = 1;' needs to drop the table.
                    db.execSQL(SQL_DELETE_TABLE_CACHE);
                    // Dropping cache_table also drops its AUTOINCREMENT counter, so rows in the
                    // recreated cache_table are numbered from 1 again, matching this reset.
                    onCreate(db);
                    queryDataId = 1;
                }
            }

        } catch (Exception e) {
        } finally {
            // Runs on success, on an empty result and on any exception.
            close(db, mCursor);
        }

        return bean;
    }

    /**
     * Closes the cursor before the database. Each step catches its own errors, so a failing cursor
     * close still lets the database close.
     */
    private void close(SQLiteDatabase db, Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
        }

        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
        }
    }

}
