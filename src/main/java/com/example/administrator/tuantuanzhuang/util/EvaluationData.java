/*
 * Holds five string values for evaluations: bad, middle, good, total and a list. Getters and
 * setters store and return them unchanged.
 */
package com.example.administrator.tuantuanzhuang.util;

public class EvaluationData {
    /**
     * Every count is a String, and the total is not derived from the good, middle and bad values;
     * callers must parse them before doing any arithmetic.
     */
    private String badevaluate;
    private String evaluatelist;
    private String goodevaluate;
    private String middleevaluate;
    private String totalevaluate;

    public String getTotalevaluate() {
        return totalevaluate;
    }

    public void setTotalevaluate(String totalevaluate) {
        this.totalevaluate = totalevaluate;
    }

    public String getGoodevaluate() {
        return goodevaluate;
    }

    public void setGoodevaluate(String goodevaluate) {
        this.goodevaluate = goodevaluate;
    }

    public String getMiddleevaluate() {
        return middleevaluate;
    }

    public void setMiddleevaluate(String middleevaluate) {
        this.middleevaluate = middleevaluate;
    }

    public String getBadevaluate() {
        return badevaluate;
    }

    public void setBadevaluate(String badevaluate) {
        this.badevaluate = badevaluate;
    }

    public String getEvaluatelist() {
        return evaluatelist;
    }

    public void setEvaluatelist(String evaluatelist) {
        this.evaluatelist = evaluatelist;
    }
}
