/*
 * Does the same insert, update, delete, read and clear work as SqliteDataUtil, but against the
 * class_tables table of a caller-supplied SQLiteDatabase. Each read turns every row into a HashMap
 * keyed by column name plus an underscore, collected in cursor order. No state is kept, so the
 * caller owns the database and must have created the table with its columns in the order read
 * below.
 */
package com.example.administrator.tuantuanzhuang.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqliteDataUtiloutfood {
    public static void insertInto(SQLiteDatabase db, String pid, String num,String avtivityid,String price,String name ,String type
                            ) {
         // Binds the six arguments as strings through placeholders; no id value is passed.
         db.execSQL("insert into class_tables(pid,num,avtivityid,price,name,type)values(?,?,?,?,?,?)",new String[] { pid, num, avtivityid,price,name,type});

    }

    /**
     * Yields one map per stored row, or an empty list when the table is empty.
     */
    public  static List<Map<String , Object>> find(SQLiteDatabase db)  {
        Cursor cursor=db.rawQuery("select * from class_tables",null);
        List<Map<String ,Object>> olist=new ArrayList<>();
        while (cursor.moveToNext()){
            Map<String ,Object> map=new HashMap<>();
            // Reads columns by index, 0 as an int and 1 to 6 as strings, so the keys depend on the
            // table's column order staying the same.
            map.put("id_",cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)))) ;
            map.put("pid_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)))) ;
            map.put("num_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)))) ;
            map.put("avtivityid_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3)))) ;
            map.put("price_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4)))) ;
            map.put("name_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)))) ;
            map.put("type_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(6)))) ;
            olist.add(map);
        }
        cursor.close();
        return olist;
    }
    public static void update(SQLiteDatabase db,int num,String avtivityid,String price,String name,String type ,String pid){
        // The int count becomes text via num+"", e.g. 12 is bound as "12"; all rows sharing the
        // pid are updated.
        db.execSQL("update class_tables set num=?,avtivityid=?,price=?,name=?,type=? where pid=?",new String[]{num+"",avtivityid,price,name,type,pid});
    }
    public  static  void delete(SQLiteDatabase db, String pid){
        // Deletes every row with that pid; nothing happens if none match.
        db.execSQL("delete from class_tables where pid=?",new String[]{pid});
    }
    public static List<Map<String , Object>> query( SQLiteDatabase db,String pid ){
        // Same row-to-map conversion as find, limited to rows with the given pid, so an unknown
        // pid gives an empty list.
        Cursor cursor=db.rawQuery("select * from class_tables where pid=?",new String[]{pid});
        List<Map<String ,Object>> olist=new ArrayList<>();
        while (cursor.moveToNext()){
            Map<String ,Object> map=new HashMap<>();
            map.put("id_",cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(0)))) ;
            map.put("pid_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)))) ;
            map.put("num_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)))) ;
            map.put("avtivityid_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(3)))) ;
            map.put("price_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(4)))) ;
            map.put("name_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(5)))) ;
            map.put("type_",cursor.getString(cursor.getColumnIndex(cursor.getColumnName(6)))) ;
            olist.add(map);
        }
        cursor.close();
        return olist;
    }
    public static void clear( SQLiteDatabase db){
        // Empties the table without dropping it.
        db.execSQL("delete from "+"class_tables");
    }
}
