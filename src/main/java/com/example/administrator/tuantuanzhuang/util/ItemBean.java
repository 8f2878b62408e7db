/*
 * Pairs a title string with statu, which here is an int (0 when unset) rather than a string.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ItemBean {
    private int statu;
    private String title;

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
