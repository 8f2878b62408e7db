/*
 * Pairs a statu string with a list of DataEntity rows, each a section and a name string, with
 * plain getters and setters.
 */
package com.example.administrator.tuantuanzhuang.util;

import java.util.List;

public class FruitUtil {
    private String statu;
    private List<DataEntity> data;

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Each row has only two strings; the class does no grouping or ordering of rows by section.
     */
    public static class DataEntity {
        private String section;
        private String name;

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
