/*
 * Plain data holder for one shop's display details: its name, dispatch and discount descriptions,
 * announcement, picture value, starting price and delivery fee. Each value is read and written
 * through a matching getter and setter, with no checks or conversion.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ShopInfoUtil {
    private String name;
    private String dispatchdesc;
    private String discountdesc;
    private String announcement;
    private String lipic;
    /**
     * The starting price and delivery fee are kept as text like every other field here, so a
     * caller that compares or adds them must parse them itself.
     */
    private String startingprice;
    private String deliverfee;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLipic() {
        return lipic;
    }

    public void setLipic(String lipic) {
        this.lipic = lipic;
    }

    public String getDispatchdesc() {
        return dispatchdesc;
    }

    public void setDispatchdesc(String dispatchdesc) {
        this.dispatchdesc = dispatchdesc;
    }

    public String getDiscountdesc() {
        return discountdesc;
    }

    public void setDiscountdesc(String discountdesc) {
        this.discountdesc = discountdesc;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getStartingprice() {
        return startingprice;
    }

    public void setStartingprice(String startingprice) {
        this.startingprice = startingprice;
    }

    public String getDeliverfee() {
        return deliverfee;
    }

    public void setDeliverfee(String deliverfee) {
        this.deliverfee = deliverfee;
    }
}
