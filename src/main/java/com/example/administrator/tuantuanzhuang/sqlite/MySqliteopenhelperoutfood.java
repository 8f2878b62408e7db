package com.example.administrator.tuantuanzhuang.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The takeaway cart database: table class_tables, with the columns of MySqliteopenhelper's table,
 * which SqliteDataUtiloutfood reads by position.
 */
public class MySqliteopenhelperoutfood extends MySqliteopenhelper {

    public MySqliteopenhelperoutfood(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table class_tables(id INTEGER PRIMARY KEY AUTOINCREMENT,pid TEXT,num TEXT,avtivityid TEXT,price TEXT,name TEXT,type TEXT)");
    }
}
