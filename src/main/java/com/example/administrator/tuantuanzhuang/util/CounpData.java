/*
 * Holds the string values coupons and totalcoupon, each null until set, through plain getters and
 * setters.
 */
package com.example.administrator.tuantuanzhuang.util;

public class CounpData {
    private String coupons;
    private String totalcoupon;

    public String getTotalcoupon() {
        return totalcoupon;
    }

    public void setTotalcoupon(String totalcoupon) {
        this.totalcoupon = totalcoupon;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }
}
