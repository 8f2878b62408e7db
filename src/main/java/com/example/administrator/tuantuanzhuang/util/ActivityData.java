/*
 * Holds two strings read by field name; when parsed through GsonUtil, a nested JSON value in
 * activitys arrives as its JSON text.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ActivityData {
    private String statu;
    private String activitys;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getActivitys() {
        return activitys;
    }

    public void setActivitys(String activitys) {
        this.activitys = activitys;
    }
}
