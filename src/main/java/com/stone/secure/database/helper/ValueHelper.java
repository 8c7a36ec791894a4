/*
 * Stores string key/value pairs in one SQLite table whose key column is the primary key, in the
 * database file named by the constructor. Each public accessor is synchronized, opens the writable
 * database, runs one query or write, and closes the database before returning. Calls on the same
 * instance are therefore serialized. onUpgrade discards every stored pair by dropping and
 * recreating the table.
 */
package com.stone.secure.database.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;
import java.util.LinkedHashMap;

/**
 * Key - Value 形式存数据的数据库助手
 */
@SuppressWarnings("WeakerAccess")
public class ValueHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper; raising it sends an existing database through onUpgrade, which
     * deletes every stored pair.
     */
    private static int version = 1;
    private static String table_name = "key_value";

    public ValueHelper(Context context, String name) {
        super(context, name, null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = MessageFormat.format("CREATE TABLE IF NOT EXISTS {0}(key TEXT PRIMARY KEY NOT NULL, value TEXT)", table_name);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table_name);
        onCreate(db);
    }

    /**
     * 新增缓存数据
     */
    public synchronized void put(String key, String value) {
        // Works as an upsert: the lookup decides between inserting a new row and rewriting only
        // the value of the existing one, so each key keeps a single row.
        SQLiteDatabase db = getWritableDatabase();
        String sql = MessageFormat.format("select * from {0} where key=? limit 1", table_name);
        Cursor cursor = db.rawQuery(sql, new String[]{key});
        if (cursor.getCount() == 0) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);
            db.insert(table_name, null, contentValues);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("value", value);
            db.update(table_name, contentValues, "key=?", new String[]{key});
        }
        cursor.close();
        db.close();
    }


    /**
     * 获取缓存数据
     */
    public synchronized String get(String key) {
        // Stays null when the key is absent and also when the stored value is SQL NULL, so callers
        // can't tell those apart; contains can.
        String result = null;
        SQLiteDatabase db = getWritableDatabase();
        String sql = MessageFormat.format("select value from {0} where key=?", table_name);
        Cursor cursor = db.rawQuery(sql, new String[]{key});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex("value"));
        }

        cursor.close();
        db.close();

        return result;
    }

    /**
     * 数据库是否包含该 key 数据
     */
    public synchronized boolean contains(String key) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = MessageFormat.format("select * from {0} where key=? limit 1", table_name);
        Cursor cursor = db.rawQuery(sql, new String[]{key});
        // True for any existing row, even one whose value is null.
        boolean result = cursor.getCount() > 0;

        cursor.close();
        db.close();

        return result;
    }

    /**
     * 删除缓存数据
     */
    public synchronized void remove(String key) {
        SQLiteDatabase db = getWritableDatabase();
        // Removing a missing key deletes zero rows and is not an error.
        db.delete(table_name, "key=?", new String[]{key});
        db.close();
    }

    /**
     * 获取该数据库所有数据
     */
    public synchronized LinkedHashMap<String, String> getAll() {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "select * from " + table_name;
        Cursor cursor = db.rawQuery(sql, null);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (cursor.getCount() > 0) {
            // Walks the cursor by position; with no ORDER BY, SQLite promises no order, and the
            // LinkedHashMap keeps whatever order the rows came in.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String value = cursor.getString(cursor.getColumnIndex("value"));
                map.put(key, value);
            }
        }
        cursor.close();
        db.close();
        return map;
    }

}
