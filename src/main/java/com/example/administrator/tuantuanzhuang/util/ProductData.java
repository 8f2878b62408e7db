/*
 * Holds the detail fields of one product, all as strings: id, type, name, description, price,
 * record, iscollected, pictures and detailinfo. No field is parsed, so numbers and flags reach
 * callers as text.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ProductData {
    private String id;
    private String type;
    private String name;
    private String description;
    private String price;
    private String record;
    /**
     * A string flag; callers decide what values mean true.
     */
    private String iscollected;
    /**
     * A single string rather than a list, so any splitting into several pictures happens
     * elsewhere.
     */
    private String pictures;
    private String detailinfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getIscollected() {
        return iscollected;
    }

    public void setIscollected(String iscollected) {
        this.iscollected = iscollected;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getDetailinfo() {
        return detailinfo;
    }

    public void setDetailinfo(String detailinfo) {
        this.detailinfo = detailinfo;
    }
}
