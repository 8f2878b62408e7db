/*
 * Holds statu, data and referralcode strings, with data kept as unparsed text.
 */
package com.example.administrator.tuantuanzhuang.util;

public class WechatUtil {
    private String statu;
    private String data;
    private String referralcode;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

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
