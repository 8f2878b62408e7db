/*
 * Holds one avatar string with its getter and setter.
 */
package com.example.administrator.tuantuanzhuang.util;

public class Participantslist {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
