/*
 * Keeps report payloads in a local SQLite table and hands them back one at a time in ascending id
 * order. addCache inserts a (common, data) row. popCache reads the next row at or above the
 * in-memory cursor queryDataId, deletes it and advances the cursor. When nothing is found at or
 * above the cursor, the cursor goes back to 1, and an empty table is dropped and recreated. Each
 * call opens the database and then closes it through close, and every exception is swallowed.
 */
package com.brirovik.flow.reportmanger.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class CacheDBHelper extends SQLiteOpenHelper {
    //        ID--String--ID
    private static final String ID = "_id";
    //        DATA--String--数据
    private static final String DATA = "_data";
    //        COMMON--String--header
    private static final String COMMON = "_common";
    private static final String TABLE_CACHE = "cache_table";
    /**
     * The autoincrement primary key makes ids grow in insertion order, and popCache relies on that
     * to return the oldest rows first.
     */
    private static final String SQL_CREATE_TABLE_CACHE = "CREATE TABLE " + TABLE_CACHE + " (" + ID + " " + "INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COMMON + " " + "TEXT," + DATA + " " + "TEXT)";
    private static final String SQL_DELETE_TABLE_CACHE = "DROP TABLE IF EXISTS " + TABLE_CACHE;
    private static final String DATABASE_NAME = "ad_stat.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The cursor is not persisted, so each new helper instance starts again from id 1 and first
     * returns the smallest stored id.
     */
    private int queryDataId = 1;

    CacheDBHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_CACHE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_TABLE_CACHE);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_TABLE_CACHE);
        onCreate(db);
    }

    /**
     * If the insert fails the payload is lost without notice; the database is closed afterwards
     * either way, because the catch lets execution reach close.
     */
    void addCache(String data, String common) {
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COMMON, common);
            values.put(DATA, data);
            db.insert(TABLE_CACHE, null, values);
        } catch (Exception e) {
            //ignore
        }
        close(db, null);
    }

    /**
     * Returns the row with the lowest id not below queryDataId and deletes it, or returns null when there is no
     * such row or on any error.
     */
    CacheBean popCache() {
        CacheBean cache = null;
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = getReadableDatabase();
            // The query selects _id >= cursor, ordered by _id, with a limit of 1. Example with
            // rows 3 and 5 and cursor 1: the first call returns 3 and sets the cursor to 2; the
            // second returns 5 and sets it to 3; the third finds nothing, sees an empty table,
            // recreates it and resets the cursor to 1.
            cur = db.query(TABLE_CACHE, new String[]{ID, COMMON, DATA}, ID + ">=?",
                    new String[]{String.valueOf(queryDataId)}, null, null, ID, "1");

            if (cur != null) {
                // Ids are read in ascending order; a missing id is skipped and the next stored
                // row is returned.
                queryDataId++;
                if (cur.moveToNext()) {
                    String id = String.valueOf(cur.getInt(cur.getColumnIndex(ID)));
                    String common = cur.getString(cur.getColumnIndex(COMMON));
                    String data = cur.getString(cur.getColumnIndex(DATA));
                    cache = new CacheBean();
                    cache.id = id;
                    cache.common = common;
                    cache.data = data;
                    // The row is deleted as soon as it has been read, so it is gone even if the
                    // caller never manages to resend it.
                    db.delete(TABLE_CACHE, ID + " = ? ", new String[]{id});
                } else {
                    // The table is rebuilt only when it is truly empty. If rows remain below the
                    // cursor, the table is kept, and resetting the cursor lets the next call reach
                    // them.
                    if (DatabaseUtils.queryNumEntries(db, TABLE_CACHE) == 0) {
                        db.execSQL(SQL_DELETE_TABLE_CACHE);
                        onCreate(db);
                    }
                    queryDataId = 1;
                }
            }
        } catch (Exception e) {
            //ignore
        } finally {
            close(db, cur);
        }
        return cache;
    }

    /**
     * The cursor and the database are closed in separate try blocks, so a failure closing the
     * cursor still lets the database close; null arguments are skipped.
     */
    private void close(SQLiteDatabase db, Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            //ignore
        }
        try {
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
