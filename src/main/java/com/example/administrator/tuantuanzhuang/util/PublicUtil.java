/*
 * Holds a statu string and a data string. SchoolActivity compares statu with "SUCCESS" and then
 * parses data again as a JSON array, so data carries nested JSON text.
 */
package com.example.administrator.tuantuanzhuang.util;

public class PublicUtil {
    private String statu;
    private String data;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
