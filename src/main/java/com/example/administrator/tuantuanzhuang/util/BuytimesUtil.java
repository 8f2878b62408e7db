/*
 * Holds an id and a name as strings and num as an int. A missing num stays 0, and a non-numeric
 * num makes GsonUtil.parseObject return null.
 */
package com.example.administrator.tuantuanzhuang.util;

public class BuytimesUtil {
    private String id;
    private String name;
    private int num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
