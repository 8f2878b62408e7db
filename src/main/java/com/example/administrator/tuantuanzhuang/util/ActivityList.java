/*
 * Holds a single name, filled from JSON by field name or through the setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class ActivityList {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
