/*
 * Holds four string values (cmccinfo, mobile, chargeactive, mobilenotrack) through getters and
 * setters that store and return them unchanged. Nothing checks or links them, and each stays null
 * until its setter runs.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ChargeActiveData {
    private String cmccinfo;
    private String mobile;
    private String chargeactive;
    private String mobilenotrack;

    public String getMobilenotrack() {
        return mobilenotrack;
    }

    public void setMobilenotrack(String mobilenotrack) {
        this.mobilenotrack = mobilenotrack;
    }

    public String getCmccinfo() {
        return cmccinfo;
    }

    public void setCmccinfo(String cmccinfo) {
        this.cmccinfo = cmccinfo;
    }

    public String getChargeactive() {
        return chargeactive;
    }

    public void setChargeactive(String chargeactive) {
        this.chargeactive = chargeactive;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
