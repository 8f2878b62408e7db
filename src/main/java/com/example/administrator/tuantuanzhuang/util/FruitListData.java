/*
 * Holds a list response as plain data: a statu string, a more string, and a list of DataEntity
 * rows. It has no logic. Each getter returns the value its setter last stored, null until then,
 * and the list is kept by reference.
 */
package com.example.administrator.tuantuanzhuang.util;

import java.util.List;

public class FruitListData {
    private String statu;
    private String more;
    /**
     * Stays null until setData is called, so callers must check for null before iterating.
     */
    private List<DataEntity> data;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One row of the list: id, title, lipic, price, hints and activeid are all kept as strings, so
     * numeric use of price needs parsing by the caller.
     */
    public static class DataEntity {
        private String id;
        private String title;
        private String lipic;
        private String price;
        private String hints;
        private String activeid;
        /**
         * The only primitive in the row; an unset type reads as 0, not null.
         */
        private int type;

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

        public String getHints() {
            return hints;
        }

        public void setHints(String hints) {
            this.hints = hints;
        }

        public String getActiveid() {
            return activeid;
        }

        public void setActiveid(String activeid) {
            this.activeid = activeid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
