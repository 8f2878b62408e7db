/*
 * Holds three strings, name, mobile and address, with getters and setters and no checks on their
 * format.
 */
package com.example.administrator.tuantuanzhuang.util;

public class HarvestUtil {
    private String name;
    private String mobile;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
