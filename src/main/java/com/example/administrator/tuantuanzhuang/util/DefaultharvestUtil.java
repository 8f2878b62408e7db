package com.example.administrator.tuantuanzhuang.util;

public class DefaultharvestUtil {
    private String harvestid;
    private String name;
    private String sex;
    private String mobile;
    private String address;

    public String getHarvestid() {
        return harvestid;
    }

    public void setHarvestid(String harvestid) {
        this.harvestid = harvestid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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
