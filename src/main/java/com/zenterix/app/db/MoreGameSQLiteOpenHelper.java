/*
 * Creates and opens the moregame.db SQLite file at schema version 1, building the single moregames
 * table when the file is first created; GameDbDao gets its database handles through it.
 */
package com.zenterix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MoreGameSQLiteOpenHelper extends SQLiteOpenHelper {

    private static String name = "moregame.db";  //数据库名称
    private static Integer version = 1;  //数据库版本

    public MoreGameSQLiteOpenHelper(Context context){
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the row key; ids is a separate text value. SQLite does not enforce the
        // varchar lengths.
        String sql = "create table moregames(id integer primary key autoincrement,"
                +"ids varchar(100),"
                +"gameImageUrl varchar(500),"
                +"gameName varchar(500),"
                +"classification varchar(500),"
                +"subtitle varchar(500))";
        db.execSQL(sql);
    }

    /**
     * With the version fixed at 1 this is never called; raising the version would keep the
     * existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
