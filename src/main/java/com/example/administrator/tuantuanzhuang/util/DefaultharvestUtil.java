/*
 * Adds harvestid and sex, both strings, to HarvestUtil. AddressListUtil extends this class, so
 * these keys also fill address entries.
 */
package com.example.administrator.tuantuanzhuang.util;

public class DefaultharvestUtil extends HarvestUtil {
    private String harvestid;
    private String sex;

    public String getHarvestid() {
        return harvestid;
    }

    public void setHarvestid(String harvestid) {
        this.harvestid = harvestid;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
