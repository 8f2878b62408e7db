/*
 * Holds one adfile string with its getter and setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class HomeImgNext {
    private String adfile;

    public String getAdfile() {
        return adfile;
    }

    public void setAdfile(String adfile) {
        this.adfile = adfile;
    }
}
