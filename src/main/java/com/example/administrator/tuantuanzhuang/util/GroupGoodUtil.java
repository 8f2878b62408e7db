package com.example.administrator.tuantuanzhuang.util;

/**
 * A goods entry of TestGoodUtil. TestGoodUtil finds, replaces and deletes entries by their id
 * (编号), so two entries with the same id are the same goods (equals/hashCode on id).
 */
public class GroupGoodUtil {
    private String id;
    private String title;
    private String num;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupGoodUtil)) {
            return false;
        }
        String oid = ((GroupGoodUtil) o).id;
        return id == null ? oid == null : id.equals(oid);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
