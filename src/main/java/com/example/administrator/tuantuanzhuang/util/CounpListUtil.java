package com.example.administrator.tuantuanzhuang.util;

/**
 * Holds one coupon-list row as six String properties filled by field name. Amounts and limits stay
 * text, so through GsonUtil a JSON number such as 5 arrives as "5" and must be parsed before it is
 * compared.
 */
public class CounpListUtil {
    private String id;
    private String amount;
    private String name;
    /**
     * timearea is stored as one string and is never split into dates here.
     */
    private String timearea;
    private String amountlimit;
    private String uselimit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimearea() {
        return timearea;
    }

    public void setTimearea(String timearea) {
        this.timearea = timearea;
    }

    public String getAmountlimit() {
        return amountlimit;
    }

    public void setAmountlimit(String amountlimit) {
        this.amountlimit = amountlimit;
    }

    public String getUselimit() {
        return uselimit;
    }

    public void setUselimit(String uselimit) {
        this.uselimit = uselimit;
    }
}
