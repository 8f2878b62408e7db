/*
 * Holds one order's values: ids, status, names, time, money fields, harvest, bought items, store
 * details, evaluation and phone, all as Strings with plain getters and setters. Nothing is parsed,
 * computed or checked, and every field stays null until its setter runs.
 */
package com.example.administrator.tuantuanzhuang.util;

public class OrederData {
    private String orderid;
    private String paytype;
    /**
     * statu and statutxt are two independent fields; setting one does not update the other, so
     * callers must keep them consistent.
     */
    private String statu;
    private String statutxt;
    private String ordername;
    private String addtime;
    /**
     * totalcost, deliverfee and coupon are Strings here, unlike the double totalcost in GoodsUtil,
     * so any sum or comparison needs parsing and can fail on non-numeric text.
     */
    private String totalcost;
    private String deliverfee;
    private String coupon;
    private String  harvest;
    /**
     * buyitems is a single String rather than a collection; any structure inside it is left for
     * the caller to read.
     */
    private String buyitems;
    private String malllipic;
    private String  mallname;
    /**
     * malltype is a String while GoodsUtil stores it as an int, so values moving between the two
     * classes need an explicit conversion.
     */
    private String malltype;
    private String evaluate;
    private String mallphone;

    public String getMallphone() {
        return mallphone;
    }

    public void setMallphone(String mallphone) {
        this.mallphone = mallphone;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getStatutxt() {
        return statutxt;
    }

    public void setStatutxt(String statutxt) {
        this.statutxt = statutxt;
    }

    public String getMalltype() {
        return malltype;
    }

    public void setMalltype(String malltype) {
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

    public String getBuyitems() {
        return buyitems;
    }

    public void setBuyitems(String buyitems) {
        this.buyitems = buyitems;
    }

    public String getDeliverfee() {
        return deliverfee;
    }

    public void setDeliverfee(String deliverfee) {
        this.deliverfee = deliverfee;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getHarvest() {
        return harvest;
    }

    public void setHarvest(String harvest) {
        this.harvest = harvest;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }
}
