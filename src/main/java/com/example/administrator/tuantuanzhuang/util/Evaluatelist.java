/*
 * Holds one review row of reviewer, time, text and product fields, all Strings that Gson fills by
 * field name. addtime and buytime keep the server's text, with no date parsing. describelevel
 * stays text too, so through GsonUtil a numeric rating such as 4 arrives as "4".
 */
package com.example.administrator.tuantuanzhuang.util;

public class Evaluatelist {
    private String nickname;
    private String avatar;
    private String addtime;
    private String content;
    private String buytime;
    private String pname;
    private String describelevel;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getDescribelevel() {
        return describelevel;
    }

    public void setDescribelevel(String describelevel) {
        this.describelevel = describelevel;
    }
}
