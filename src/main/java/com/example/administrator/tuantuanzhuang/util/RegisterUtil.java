/*
 * Holds the account fields stored for a user: token, two id fields, profile strings, school and
 * schoolid, two status strings and three money strings. Every field is a string with a plain
 * getter and setter. Nothing is checked or converted here, so callers parse balance, bonus and
 * coupon before doing arithmetic.
 */
package com.example.administrator.tuantuanzhuang.util;

public class RegisterUtil {
    private String token;
    /**
     * userid and user_id are separate fields; setting one leaves the other null, and neither
     * getter falls back to the other.
     */
    private String userid;
    private String user_id;
    private String mobile;
    private String nickname;
    private String avatar;
    private String sex;
    private String school;
    private String schoolid;
    /**
     * idcardstatu and issetpaypass are strings, so callers compare text rather than test a
     * boolean.
     */
    private String idcardstatu;
    private String issetpaypass;
    /**
     * balance, bonus and coupon stay as text; for example, "10.5" must be parsed before adding
     * bonus to it.
     */
    private String balance;
    private String bonus;
    private String coupon;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getIdcardstatu() {
        return idcardstatu;
    }

    public void setIdcardstatu(String idcardstatu) {
        this.idcardstatu = idcardstatu;
    }

    public String getIssetpaypass() {
        return issetpaypass;
    }

    public void setIssetpaypass(String issetpaypass) {
        this.issetpaypass = issetpaypass;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
