/*
 * Carries the data for a purchase: an int hasharvest, a DefaultharvestUtil, mall name and lipic,
 * three money strings, and a list of goods lines. It holds values only and computes nothing, so
 * totals are not checked against the goods list.
 */
package com.example.administrator.tuantuanzhuang.util;

import java.util.List;

public class GroupPurchaseData {
    /**
     * Kept as an int, so it reads 0 until set.
     */
    private int hasharvest;
    /**
     * Stored as given, and may be null when the setter was never called.
     */
    private DefaultharvestUtil defaultharvest;
    private String mallname;
    private String malllipic;
    /**
     * totalcost, deliverfee and balance are strings. Any sum or comparison, such as totalcost plus
     * deliverfee against balance, needs the caller to parse them first.
     */
    private String totalcost;
    private String deliverfee;
    private String balance;
    /**
     * Stored by reference and null until set; each element is a GoodsinfoEntity.
     */
    private List<GoodsinfoEntity> goodsinfo;

    public int getHasharvest() {
        return hasharvest;
    }

    public void setHasharvest(int hasharvest) {
        this.hasharvest = hasharvest;
    }

    public DefaultharvestUtil getDefaultharvest() {
        return defaultharvest;
    }

    public void setDefaultharvest(DefaultharvestUtil defaultharvest) {
        this.defaultharvest = defaultharvest;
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

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getDeliverfee() {
        return deliverfee;
    }

    public void setDeliverfee(String deliverfee) {
        this.deliverfee = deliverfee;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<GoodsinfoEntity> getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(List<GoodsinfoEntity> goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    /**
     * A goods line (name, num, price): the same properties as GoodsInfo, so it is one.
     */
    public static class GoodsinfoEntity extends GoodsInfo {
    }
}
