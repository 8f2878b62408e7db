package com.example.administrator.tuantuanzhuang.util;

/**
 * Like PublicUtil, holds statu and data strings plus a more string; data stays unparsed text.
 */
public class RecommendUtil {
    private String statu;
    private String data;
    private String more;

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

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
