/*
 * Holds two string values, orderstring and orderid, behind plain getters and setters, with no
 * checks and null until set.
 */
package com.example.administrator.tuantuanzhuang.util;

public class AilpayUtil {
    private String orderstring;
    private String orderid;

   public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
   public String getOrderstring() {
        return orderstring;
    }

    public void setOrderstring(String orderstring) {
        this.orderstring = orderstring;
    }


}
