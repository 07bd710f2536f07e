/*
 * Opens record.db through SQLiteOpenHelper, which runs onCreate only when the file does not exist
 * yet, to build the records and channel tables.
 */
package com.zenterix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Owns record.db: the search history (records) and the home channels (channel) used by DbDao.
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String NAME = "record.db";
    /**
     * onCreate never runs again on an existing file, so a table change reaches installed apps only
     * if this number rises and onUpgrade, which is empty, alters the schema.
     */
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
        db.execSQL("create table channel(_id integer primary key autoincrement, id integer,"
                + " name varchar(200), orderId integer, selected integer, iconUrl varchar(500))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
