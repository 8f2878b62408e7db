/*
 * Stores the string values num and repinfo, both null until set, with no validation.
 */
package com.example.administrator.tuantuanzhuang.util;

public class CmccinfoUtil {
    private String num;
    private String repinfo;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getRepinfo() {
        return repinfo;
    }

    public void setRepinfo(String repinfo) {
        this.repinfo = repinfo;
    }
}
