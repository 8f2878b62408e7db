/*
 * Holds five string values for one entry (name, taid, nexts, statu, position), null until set,
 * through plain getters and setters.
 */
package com.example.administrator.tuantuanzhuang.util;

public class HomeImgUtil {
    private String name;
    private String taid;
    private String nexts;
    /**
     * statu and position are Strings here, so numeric checks need parsing first.
     */
    private String statu;
    private String position;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getNexts() {
        return nexts;
    }

    public void setNexts(String nexts) {
        this.nexts = nexts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaid() {
        return taid;
    }

    public void setTaid(String taid) {
        this.taid = taid;
    }


}
