/*
 * Holds two strings from a payment reply. Through GsonUtil, a nested JSON value in data arrives as
 * its JSON text.
 */
package com.example.administrator.tuantuanzhuang.util;

public class DoAlipayReturn {
    private String data;
    private String referralcode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getReferralcode() {
        return referralcode;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }
}
