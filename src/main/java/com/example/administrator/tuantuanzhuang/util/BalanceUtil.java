/*
 * Carries an int couponback, 0 until set, and a String msg, null until set; setters store values
 * unchanged.
 */
package com.example.administrator.tuantuanzhuang.util;

public class BalanceUtil {
    private int couponback;
    private String msg;

    public int getCouponback() {
        return couponback;
    }

    public void setCouponback(int couponback) {
        this.couponback = couponback;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
