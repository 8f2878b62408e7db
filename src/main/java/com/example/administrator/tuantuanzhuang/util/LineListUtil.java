/*
 * Holds a num and a name, both strings, so num needs parsing for arithmetic.
 */
package com.example.administrator.tuantuanzhuang.util;

public class LineListUtil {
    private String num;
    private String name;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
