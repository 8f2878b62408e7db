/*
 * Holds one url string with its getter and setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class PicturesUitl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
