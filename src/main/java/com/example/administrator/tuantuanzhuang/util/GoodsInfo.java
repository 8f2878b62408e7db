/*
 * One goods line with a name, an int num and a price kept as a string.
 */
package com.example.administrator.tuantuanzhuang.util;

public class GoodsInfo {
    private String name;
    /**
     * Because num is an int, an unset value reads as 0 rather than null.
     */
    private int num;
    private String price;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
