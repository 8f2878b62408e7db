/*
 * Carries one set of values: cost, fee, store and goods details, balance, coupon and harvest
 * values, through plain getters and setters with no checks or computation.
 */
package com.example.administrator.tuantuanzhuang.util;

public class GoodsUtil {
    /**
     * totalcost is a double, 0.0 until set, while deliverfee, balance and coupon are Strings;
     * nothing here adds or subtracts them, so any total must be worked out by the caller.
     */
    private double totalcost;
    private String deliverfee;
    /**
     * An int, so it reads 0 until set; OrederData keeps a field of the same name as a String, so
     * copying between them needs a conversion.
     */
    private int malltype;
    private String mallname;
    private String malllipic;
    private String  goodsinfo;
    private String defaultharvest;
    private String balance;
    private String coupon;
    private String hasharvest;

    public String getHasharvest() {
        return hasharvest;
    }

    public void setHasharvest(String hasharvest) {
        this.hasharvest = hasharvest;
    }

    public String getDefaultharvest() {
        return defaultharvest;
    }

    public void setDefaultharvest(String defaultharvest) {
        this.defaultharvest = defaultharvest;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public double getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(double totalcost) {
        this.totalcost = totalcost;
    }

    public String getDeliverfee() {
        return deliverfee;
    }

    public void setDeliverfee(String deliverfee) {
        this.deliverfee = deliverfee;
    }

    public int getMalltype() {
        return malltype;
    }

    public void setMalltype(int malltype) {
        this.malltype = malltype;
    }

    public String getMallname() {
        return mallname;
    }

    public void setMallname(String mallname) {
        this.mallname = mallname;
    }

    public String getMalllipic() {
        return malllipic;
    }

    public void setMalllipic(String malllipic) {
        this.malllipic = malllipic;
    }

    public String getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(String goodsinfo) {
        this.goodsinfo = goodsinfo;
    }
}
