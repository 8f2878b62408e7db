/*
 * Holds one recommended item: id, title, price, record, totalcomments, goodrate, hints and lipic.
 * All are strings and none is parsed, so counts and rates reach callers as text to be converted
 * before arithmetic or sorting.
 */
package com.example.administrator.tuantuanzhuang.util;

public class RecommendData {
    private String id;
    private String title;
    private String price;
    private String record;
    private String totalcomments;
    private String goodrate;
    private String hints;
    private String lipic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getTotalcomments() {
        return totalcomments;
    }

    public void setTotalcomments(String totalcomments) {
        this.totalcomments = totalcomments;
    }

    public String getGoodrate() {
        return goodrate;
    }

    public void setGoodrate(String goodrate) {
        this.goodrate = goodrate;
    }

    public String getHints() {
        return hints;
    }

    public void setHints(String hints) {
        this.hints = hints;
    }

    public String getLipic() {
        return lipic;
    }

    public void setLipic(String lipic) {
        this.lipic = lipic;
    }
}
