/*
 * Plain data holder for four rating values, an overall one plus service, description and shipment
 * levels. Each is kept as a String and set or read unchanged through its getter and setter, and
 * nothing here parses or checks them.
 */
package com.example.administrator.tuantuanzhuang.util;

public class SynthesisUtil {

    private String all;
    private String servicelevel;
    private String describelevel;
    private String shipmentslevel;

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getServicelevel() {
        return servicelevel;
    }

    public void setServicelevel(String servicelevel) {
        this.servicelevel = servicelevel;
    }

    public String getDescribelevel() {
        return describelevel;
    }

    public void setDescribelevel(String describelevel) {
        this.describelevel = describelevel;
    }

    public String getShipmentslevel() {
        return shipmentslevel;
    }

    public void setShipmentslevel(String shipmentslevel) {
        this.shipmentslevel = shipmentslevel;
    }
}
