/*
 * Runs SQL against the class_table table of a caller-supplied SQLiteDatabase: insert a row, update
 * or delete rows by pid, read all rows or only those for one pid, and empty the table. The two
 * readers turn each row into a HashMap whose keys are the column names with an underscore added,
 * so callers look values up by those keys. No state is held between calls; the caller owns the
 * open database, and the table must already exist with its columns in the order the readers
 * expect.
 */
package com.example.administrator.tuantuanzhuang.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqliteDataUtil {
    public static void insertInto(SQLiteDatabase db, String pid, String num,String avtivityid,String price,String name ,String type
                            ) {
         // All six values are bound through placeholders as strings; the id column is not supplied
         // here.
         db.execSQL("insert into class_table(pid,num,avtivityid,price,name,type)values(?,?,?,?,?,?)",new String[] { pid, num, avtivityid,price,name,type});

    }

    /**
     * Returns one map per row, or an empty list when the table has no rows.
     */
    public  static List<Map<String , Object>> find(SQLiteDatabase db)  {
        Cursor cursor=db.rawQuery("select * from class_table",null);
        List<Map<String ,Object>> olist=new ArrayList<>();
        while (cursor.moveToNext()){
            Map<String ,Object> map=new HashMap<>();
            // Columns are read by position, 0 as an int id and 1 to 6 as strings, so reordering
            // the table's columns changes which value lands under each key.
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
        // num+"" turns the count into text, so 3 is bound as "3"; every row with a matching pid
        // changes, and none changes if no row matches.
        db.execSQL("update class_table set num=?,avtivityid=?,price=?,name=?,type=? where pid=?",new String[]{num+"",avtivityid,price,name,type,pid});
    }
    public  static  void delete(SQLiteDatabase db, String pid){
        db.execSQL("delete from class_table where pid=?",new String[]{pid});
    }
    public static List<Map<String , Object>> query( SQLiteDatabase db,String pid ){
        // Builds the same maps as find, limited to rows whose pid equals the argument; several
        // rows can come back if a pid was inserted more than once.
        Cursor cursor=db.rawQuery("select * from class_table where pid=?",new String[]{pid});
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
        // Removes every row but keeps the table itself.
        db.execSQL("delete from "+"class_table");
    }
}
