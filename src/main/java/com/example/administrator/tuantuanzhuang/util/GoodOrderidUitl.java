/*
 * Wraps a single orderid string with its getter and setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class GoodOrderidUitl {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
