/*
 * Holds payment figures as strings: orderid, balance, addtime, totalcost and isusebalance. None is
 * parsed or validated, so comparing balance with totalcost needs both converted by the caller.
 */
package com.example.administrator.tuantuanzhuang.util;

public class PayOrderUtil {
    private String orderid;
    private String balance;
    private String addtime;
    private String totalcost;
    /**
     * A string, not a boolean, so callers test it by comparing text.
     */
    private String isusebalance;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getIsusebalance() {
        return isusebalance;
    }

    public void setIsusebalance(String isusebalance) {
        this.isusebalance = isusebalance;
    }
}
