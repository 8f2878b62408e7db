/*
 * Holds shopname, shopprice and shopnum, all as strings, so a line total needs price and num
 * parsed first.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ShopCartUtil {
    private String shopname;
    private String shopprice;
    private String shopnum;

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getShopnum() {
        return shopnum;
    }

    public void setShopnum(String shopnum) {
        this.shopnum = shopnum;
    }
}
