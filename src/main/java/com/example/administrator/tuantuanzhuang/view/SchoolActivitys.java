/*
 * Replaces the inherited list's row handling: a tap packs the tapped item's id and name into a
 * result intent and finishes, so this picker ends after a single choice.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;

import com.example.administrator.tuantuanzhuang.util.SchoolListUtil;

/**
 * 收货地址、线下买单选择学校（大学）：SchoolActivity 的列表，点选后以结果码 1000 返回学校的
 * "pid" 和 "onename"。
 */
public class SchoolActivitys extends SchoolActivity {

    @Override
    protected void choose(SchoolListUtil item) {
        Intent data = new Intent();
        data.putExtra("pid", item.getId());
        data.putExtra("onename", item.getName());
        setResult(1000, data);
        finish();
    }
}
