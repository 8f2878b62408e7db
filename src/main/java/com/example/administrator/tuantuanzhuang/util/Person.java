/*
 * Holds a name and a pid string with getters and setters.
 */
package com.example.administrator.tuantuanzhuang.util;

public class Person {
    private String name;
    private String pid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
