/*
 * Reads and writes the moregames table in the database opened through MoreGameSQLiteOpenHelper,
 * turning rows into HomeGameDbModle objects. Each public method gets its own database handle from
 * the helper and runs one query or statement. Existence checks and single deletes match rows by
 * gameName, while the whole table can be listed or wiped.
 */
package com.zenterix.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zenterix.app.ui.home.model.HomeGameDbModle;

import java.util.ArrayList;
import java.util.List;

public class GameDbDao {

    private MoreGameSQLiteOpenHelper helper;
    /**
     * Assigned only by deleteData and insertData; the other methods use a local handle.
     */
    private SQLiteDatabase db;
    private Context context;

    /**
     * Creating the helper does not open the database file; SQLiteOpenHelper opens it on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public GameDbDao(Context context){
        this.context = context;
        init();
    }

    private void init() {
        helper = new MoreGameSQLiteOpenHelper(context);
    }

    /**
     * 获取数据
     */
    public List<HomeGameDbModle> queryData() {
        List<HomeGameDbModle> dbModles = new ArrayList<HomeGameDbModle>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Returns every row in the table's natural order, with no filter.
        String sql = "select * from moregames";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HomeGameDbModle info = new HomeGameDbModle();
            String ids = cursor.getString(cursor.getColumnIndex("ids"));
            String gameImageUrl = cursor.getString(cursor.getColumnIndex("gameImageUrl"));
            String gameName = cursor.getString(cursor.getColumnIndex("gameName"));
            String classification = cursor.getString(cursor.getColumnIndex("classification"));
            String subtitle = cursor.getString(cursor.getColumnIndex("subtitle"));

            info.setIds(ids);
            info.setGameImageUrl(gameImageUrl);
            info.setGameName(gameName);
            info.setClassification(classification);
            info.setSubtitle(subtitle);

            dbModles.add(info);
        }
        // Cursor and database are closed before returning, so the list holds plain copies of the
        // row values.
        cursor.close();
        db.close();
        return dbModles;
    }

    /**
     * 判断本地数据表中是否已经存在该数据
     */
    public boolean hasData(String tempName) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only whether a row exists matters; the selected columns are never read.
        String sql = "select id as _id,gameName from moregames where gameName =?";
        Cursor cursor = db.rawQuery(sql, new String[]{tempName});
        // True when at least one row has exactly this gameName, so duplicate names still count as
        // present.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * 删除全部数据
     */
    public void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every row, but the AUTOINCREMENT counter is kept, so new ids continue after the
        // highest one used before.
        String sql = "delete from moregames";
        db.execSQL(sql);
        db.close();
    }

    /**
     * 插入数据
     */
    public void insertData(String ids, String gameImageUrl, String gameName, String classification, String subtitle) {
        db = helper.getWritableDatabase();
        // The id column is not set, so SQLite assigns the next autoincrement value.
        ContentValues values = new ContentValues();
        values.put("ids", ids);
        values.put("gameImageUrl", gameImageUrl);
        values.put("gameName", gameName);
        values.put("classification", classification);
        values.put("subtitle", subtitle);
        String sql = "values(null,?,?,?,?,?)";
        db.insert("moregames", sql, values);
        db.close();
    }

    /**
     * 删除数据
     */
    public int delete(String name) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deletes every row whose gameName matches exactly and returns how many went, 0 when none
        // matched.
        int del = db.delete("moregames", " gameName=?", new String[] {name});
        Log.d("GameDbDao--------", "" + del);
        db.close();
        return del;
    }
}
