/*
 * Keeps two tables of one SQLite database behind a single open helper: search history in records
 * and channel rows in channel. Each method opens the database, runs one statement or query, reads
 * any cursor into Java lists or maps, and closes the database again, so nothing stays open between
 * calls. Channel reads share one query helper that orders by orderId and returns every column as
 * text.
 */
package com.zenterix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenterix.app.db.modle.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search history (table records) and the channel cache of ChannelDaoInface (table channel), both
 * in record.db. Every value goes into the SQL as a parameter.
 */
public class DbDao implements ChannelDaoInface {

    /**
     * Source of every database handle; each method closes the handle it gets before returning.
     */
    private final RecordSQLiteOpenHelper helper;

    public DbDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    /**
     * Stored searches containing tempName ("" gives all), newest first.
     */
    public List<String> queryData(String tempName) {
        List<String> data = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // The text is wrapped in % for a substring match; a % or _ inside tempName also acts as a
        // LIKE wildcard.
        Cursor cursor = db.rawQuery("select id as _id, name from records where name like ? order by id desc",
                new String[]{"%" + tempName + "%"});
        while (cursor.moveToNext()) {
            // Only the name column is read into the list.
            data.add(cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
        db.close();
        return data;
    }

    public boolean hasData(String tempName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id as _id, name from records where name = ?", new String[]{tempName});
        // True as soon as one row has exactly this name.
        boolean exists = cursor.moveToNext();
        cursor.close();
        db.close();
        return exists;
    }

    public void insertData(String tempName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", tempName);
        // Adds a row whether or not the name already exists; hasData tells the two cases apart.
        db.insert("records", null, values);
        db.close();
    }

    public void delete(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Removes every row with exactly this name.
        db.delete("records", "name = ?", new String[]{name});
        db.close();
    }

    /**
     * Clears the whole search history.
     */
    public void deleteData() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("records", null, null);
        db.close();
    }

    // ------------------------------ channels (ChannelDaoInface) ------------------------------

    @Override
    public boolean addCache(ChannelItem entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", entity.getId());
        values.put("name", entity.getName());
        values.put("orderId", entity.getOrderId());
        values.put("selected", entity.getSelected());
        values.put("iconUrl", entity.getIconUrl());
        // insert returns -1 when the row could not be added, which becomes false.
        long row = db.insert("channel", null, values);
        db.close();
        return row != -1;
    }

    @Override
    public boolean updateCache(ContentValues values, String where, String[] whereValue) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // where and whereValue go to SQLite unchanged; a null where updates every channel row.
        int count = db.update("channel", values, where, whereValue);
        db.close();
        return count > 0;
    }

    /**
     * The first matching row as column name to text; empty when none matches.
     */
    @Override
    public Map<String, String> viewCache(String selection, String[] selectionArgs) {
        // Limit "1" combined with the orderId sort, so the row with the lowest orderId is
        // returned.
        List<Map<String, String>> rows = query(selection, selectionArgs, "1");
        return rows.isEmpty() ? new HashMap<String, String>() : rows.get(0);
    }

    /**
     * Matching rows in strip order (orderId).
     */
    @Override
    public List<Map<String, String>> listCache(String selection, String[] selectionArgs) {
        return query(selection, selectionArgs, null);
    }

    @Override
    public void clearFeedTable() {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Empties the channel table; search history is untouched.
        db.delete("channel", null, null);
        db.close();
    }

    @Override
    public boolean deleteCache(String where, String[] whereValue) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A null where removes every channel row.
        int count = db.delete("channel", where, whereValue);
        db.close();
        return count > 0;
    }

    private List<Map<String, String>> query(String selection, String[] selectionArgs, String limit) {
        List<Map<String, String>> rows = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Null columns selects all of them; rows come sorted by orderId and are limited when limit
        // is not null.
        Cursor cursor = db.query("channel", null, selection, selectionArgs, null, null, "orderId", limit);
        while (cursor.moveToNext()) {
            Map<String, String> row = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every value is read as text, so numbers such as orderId come back as strings.
                row.put(cursor.getColumnName(i), cursor.getString(i));
            }
            rows.add(row);
        }
        cursor.close();
        db.close();
        return rows;
    }
}
