/*
 * Stores search keywords in an SQLite table, with one database file per place ID. Methods open the
 * database into the shared db field; getSearchHistory and delHistory close it afterwards through
 * close. Keywords are the primary key, so each word is stored at most once.
 */
package com.brirovik.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirovik.word.BaiduEngineWord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GreenDAOHelper extends SQLiteOpenHelper {
	private final String ID = "_id";
	private final String KEYWORLD = "_keyworld";

	private SQLiteDatabase db;

	public final String TABLE_NAME = "bd_searchhistory";

	/**
	 * _id is always written as 0, so only _keyworld tells rows apart.
	 */
	private final String CREATE_TABLE_Local = "CREATE TABLE " + TABLE_NAME
			+ " ( " + ID + " INTEGER" + " ," + KEYWORLD + " TEXT PRIMARY KEY" + " )";


	private GreenDAOHelper(Context context,String name, SQLiteDatabase.CursorFactory factory) {
		// Schema version 1; raising it makes onUpgrade drop and recreate the table, losing all
		// stored history.
		super(context, name, factory, 1);
	}

	public GreenDAOHelper(Context context,String placeid) {
		this(context,placeid+".db",null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_Local);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * 
	 * 保存搜索词到数据库
	 * */
	public long saveSearchHistory(String searchword) {
		try {
			db = getWritableDatabase();
			// Inserting a keyword already stored violates the primary key and throws; the catch
			// swallows it, and the result is 0 either way.
			db.execSQL("insert into " + TABLE_NAME + " (" + ID + ", "
					+ KEYWORLD + ") values (?,?)", new Object[] {0, searchword });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public List<String> getSearchHistory() {
		List<String> list = new ArrayList<String>();
		Cursor c = null;
		try {
			db = getReadableDatabase();
			c = db.query(TABLE_NAME, null, null, null, null, null,
					null);

			while (c.moveToNext()) {
				BaiduEngineWord local = new BaiduEngineWord();
				local.id = String.valueOf(c.getInt(c
						.getColumnIndexOrThrow(ID)));
				local.desc = c.getString(c
						.getColumnIndexOrThrow(KEYWORLD));
				list.add(c.getString(c.getColumnIndexOrThrow(KEYWORLD)));
			}
			// Reverses the order the query returned rows in, since the query sets no ORDER BY.
			Collections.reverse(list);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close(db, c);
		}
		return list;
	}


	public long delHistory(String keyworld) {
		long ret = 0;
		try {
			String sqlClause = "DELETE FROM "
					+ TABLE_NAME + "  where "
					+ KEYWORLD + " = ?";
			db = getWritableDatabase();
			db.execSQL(sqlClause, new String[] { keyworld });
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close(db, null);
		}
		return ret;
	}

	public void deleteAllHistory() {
		try {
			db = getWritableDatabase();
			String table = TABLE_NAME;
			db.delete(table, null, null);
		} catch (Exception exception) {
			// The database is closed here only when the delete throws; after a successful delete
			// it stays open in db.
			close(db, null);
		}
	}

	public void close(SQLiteDatabase db, Cursor c) {
		try {
			// The cursor is closed first; the database is closed in finally whether or not that
			// fails, and the catch also tries to close it.
			if (c != null && !c.isClosed()) {
				c.close();
			}
		} catch (Exception e) {
			try {
				if (db != null && db.isOpen()) {
					db.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} finally {
			try {
				if (db != null && db.isOpen()) {
					db.close();
				}
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		}
	}
}
