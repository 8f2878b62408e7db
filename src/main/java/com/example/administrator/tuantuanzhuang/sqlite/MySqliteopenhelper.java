/*
 * Creates the cart table the first time the database file named by the caller is opened. onCreate
 * runs only when that file does not exist yet, and onUpgrade, which runs when the version rises,
 * changes nothing.
 */
package com.example.administrator.tuantuanzhuang.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The cart database: table class_table, columns in the order that SqliteDataUtil reads by position.
 */
public class MySqliteopenhelper extends SQLiteOpenHelper {

    public MySqliteopenhelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, so num and price are stored as strings; SQLite assigns
        // id.
        db.execSQL("create table class_table(id INTEGER PRIMARY KEY AUTOINCREMENT,pid TEXT,num TEXT,avtivityid TEXT,price TEXT,name TEXT,type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
