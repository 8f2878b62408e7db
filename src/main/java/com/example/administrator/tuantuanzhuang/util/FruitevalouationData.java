package com.example.administrator.tuantuanzhuang.util;

/**
 * Carries two string values, evaluate and synthesis, through plain getters and setters, each null
 * until set.
 */
public class FruitevalouationData {
    private String evaluate;
    private String synthesis;

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getSynthesis() {
        return synthesis;
    }

    public void setSynthesis(String synthesis) {
        this.synthesis = synthesis;
    }
}
