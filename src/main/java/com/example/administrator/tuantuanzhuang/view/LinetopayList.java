/*
 * Lists the fixed offline order types and returns the one tapped to the caller. setAdapter turns
 * each title into a LineListUtil with a one-based num, shows them through LineListAdapter and, on
 * a tap, finishes with result code 2000 carrying num and title.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.LineListAdapter;
import com.example.administrator.tuantuanzhuang.util.LineListUtil;

import java.util.ArrayList;
import java.util.List;

public class LinetopayList extends BaseActivity {

    @Bind(R.id.lv_linetopay_list)
    ListView lvLinetopayList;
    private LineListAdapter mAdapter;
    private List<LineListUtil> olist = new ArrayList<LineListUtil>();
    // 下单类型
    private String[] title = {"代取件", "寄件", "公交充值", "宁大果园", "纺院果园", "工商果园",
            "城院果园"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_linetopaylist);
        ButterKnife.bind(this);
        goback();
        setText("下单类型");
        setAdapter();
    }

    //设置adapter
    private void setAdapter() {
        // num is the position plus one, so the second title becomes "2"; the payment screen later
        // sends this string as offlinetype.
        for (int i = 0; i < title.length; i++) {
            LineListUtil list = new LineListUtil();
            list.setNum((i + 1) + "");
            list.setName(title[i]);
            olist.add(list);
        }
        mAdapter = new LineListAdapter(this, olist);

        lvLinetopayList.setAdapter(mAdapter);

        //listview  点击事件方法
        lvLinetopayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // The adapter was given olist itself, so position indexes the tapped row; leaving
                // with back sends no result.
                Intent mIntent = getIntent();
                mIntent.putExtra("num", olist.get(position).getNum());
                mIntent.putExtra("title", olist.get(position).getName());
                setResult(2000, mIntent);
                finish();
            }
        });
    }
}
