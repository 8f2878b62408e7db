/*
 * Holds the full set of values for one product: name, picture, id, price, unit, discount, status,
 * limits, participants, time bounds, a countdown split into parts, pictures, description, details,
 * hints, record and inventory. Every getter and setter stores or returns one field unchanged, with
 * no parsing, validation or derived values. It repeats the fields of GroupShopData and adds
 * participantslist, pictures, description, detailinfo, hints and record, so copying between the
 * two classes is field by field.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ProductDetilData {
    private String name;
    private String lipic;
    private String activeid;
    private String price;
    private String unit;
    private String discount;
    /**
     * statu is an int and reads 0 until set; every other non-countdown field is a String.
     */
    private int statu;
    private String buylimit;
    /**
     * participants and participantslist are separate Strings; nothing here ties the count to the
     * list, so they can disagree.
     */
    private String participants;
    private String participantslist;
    /**
     * starttime and endtime are kept as raw strings with no parsing or ordering check.
     */
    private String starttime;
    private String endtime;
    /**
     * leftseconds and the day, hour, minute and second parts are independent ints, all 0 until
     * set; no method converts between them, so a caller changing one must update the rest.
     */
    private int leftseconds;
    private int leftsec;
    private int leftmin;
    private int lefthour;
    private int leftday;
    /**
     * pictures is one String rather than a collection, so splitting it into separate images is
     * left to the caller.
     */
    private String pictures;
    private String description;
    private String detailinfo;
    private String hints;
    private String record;
    /**
     * inventory is a String, so checking it against buylimit needs both to be parsed first.
     */
    private String inventory;

    public String getParticipantslist() {
        return participantslist;
    }

    public void setParticipantslist(String participantslist) {
        this.participantslist = participantslist;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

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

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getHints() {
        return hints;
    }

    public void setHints(String hints) {
        this.hints = hints;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetailinfo() {
        return detailinfo;
    }

    public void setDetailinfo(String detailinfo) {
        this.detailinfo = detailinfo;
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
