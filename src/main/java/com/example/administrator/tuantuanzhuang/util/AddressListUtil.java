/*
 * An address entry. It adds sexuality, isdefault, and the school, area and floor names with their
 * ids to what DefaultharvestUtil and HarvestUtil declare. Gson fills it by field name, superclass
 * fields included, so each JSON key must match a field name exactly. Every value is a String, so
 * isdefault holds the server's text rather than a boolean.
 */
package com.example.administrator.tuantuanzhuang.util;

public class AddressListUtil extends DefaultharvestUtil {
    /**
     * sexuality is a field separate from the inherited sex, and Gson fills each from its own key.
     */
    private String sexuality;
    private String isdefault;
    private String school;
    /**
     * Each id sits beside its name: schoolid with school, areaid with area, floorid with floor.
     */
    private String schoolid;
    private String area;
    private String areaid;
    private String floor;
    private String floorid;

    public String getSexuality() {
        return sexuality;
    }

    public void setSexuality(String sexuality) {
        this.sexuality = sexuality;
    }

    public String getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloorid() {
        return floorid;
    }

    public void setFloorid(String floorid) {
        this.floorid = floorid;
    }
}
