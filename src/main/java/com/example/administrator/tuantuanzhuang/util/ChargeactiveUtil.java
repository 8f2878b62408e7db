/*
 * Holds an activeid and an icon with an int available. A missing available reads as 0, and through
 * GsonUtil.parseObject a non-numeric value makes the whole object null.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ChargeactiveUtil {
    private String activeid;
    private String icon;
    private int available;

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }
}
