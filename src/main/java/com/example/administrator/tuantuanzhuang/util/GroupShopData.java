package com.example.administrator.tuantuanzhuang.util;

/**
 * Holds the values for one item: name, picture, price, unit, discount, counts, time bounds and a
 * countdown split into parts. Each getter and setter stores or returns one field unchanged, with
 * no parsing or validation.
 */
public class GroupShopData {
    private String name;
    private String lipic;
    private String price;
    private String unit;
    private String discount;
    /**
     * statu is an int and reads 0 until set, while HomeImgUtil keeps a field of the same name as a
     * String.
     */
    private int statu;
    /**
     * participants, inventory and buylimit are Strings, so any comparison such as stock against
     * limit needs parsing first.
     */
    private String participants;
    private String inventory;
    private String activeid;
    private String buylimit;
    /**
     * leftday, leftsec, leftmin, lefthour and leftseconds are separate ints, all 0 until set; no
     * code here derives the parts from leftseconds or keeps them in step, so each must be set by
     * the caller.
     */
    private int leftday;
    private int leftsec;
    private int leftmin;
    private int lefthour;
    private int leftseconds;
    /**
     * endtime and starttime are stored as raw strings with no parsing or ordering check, so an end
     * earlier than the start is accepted.
     */
    private String endtime;
    private String starttime;

    public String getActiveid() {
        return activeid;
    }

    public void setActiveid(String activeid) {
        this.activeid = activeid;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getStatu() {
        return statu;
    }

    public void setStatu(int statu) {
        this.statu = statu;
    }

    public String getBuylimit() {
        return buylimit;
    }

    public void setBuylimit(String buylimit) {
        this.buylimit = buylimit;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getLeftseconds() {
        return leftseconds;
    }

    public void setLeftseconds(int leftseconds) {
        this.leftseconds = leftseconds;
    }

    public int getLeftday() {
        return leftday;
    }

    public void setLeftday(int leftday) {
        this.leftday = leftday;
    }

    public int getLefthour() {
        return lefthour;
    }

    public void setLefthour(int lefthour) {
        this.lefthour = lefthour;
    }

    public int getLeftmin() {
        return leftmin;
    }

    public void setLeftmin(int leftmin) {
        this.leftmin = leftmin;
    }

    public int getLeftsec() {
        return leftsec;
    }

    public void setLeftsec(int leftsec) {
        this.leftsec = leftsec;
    }
}
