package com.example.administrator.tuantuanzhuang.utis;

/**
 * The data of a version update: the address of the new apk.
 */
public class AppUpdataUtil {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
