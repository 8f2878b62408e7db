/*
 * Holds one rs string with its getter and setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class RepinfoUtil {
    private String rs;

    public String getRs() {
        return rs;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }
}
