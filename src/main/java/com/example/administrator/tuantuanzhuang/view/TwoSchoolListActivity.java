/*
 * Shows the second level of the school picker, the campuses of the university whose id arrives as
 * the "pid" extra. reuquset posts that id to the schools endpoint. The reply text is saved, and
 * ohandler is signalled to parse it and fill the list on the main thread. Tapping a campus opens
 * ThreeSchoolListActivity and forwards the university id and name plus the campus id and name.
 * That screen needs all four values to record the complete selection.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.TwoSchoollistAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.SchoolListUtil;
import com.example.administrator.tuantuanzhuang.util.SystemBarTin;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TwoSchoolListActivity extends BaseActivity {
    @Bind(R.id.rl_twoschool_list)
    RecyclerView rlTwoschoolList;
    private TwoSchoollistAdapter mAdapter;
    private List<SchoolListUtil> school = new ArrayList<>();
    private String htmlStrsms;//网页的信息
    private PublicUtil pub_util = new PublicUtil();
    private Intent intent;
    private String pid;//大学的ID
    private String onename;//大学的名字

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_twoschoollist);
        // Registered so the exit() call in ThreeSchoolListActivity applies to this screen too.
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        SystemBarTin.initSystemBar(this);
        goback();
        setText("校区");
        reuquset();
    }

    /**
     * Reads the extras inside the request method, so pid and onename are set before the form and
     * the click handler use them. grade=2 with is_min=0 asks for the campus level.
     */
    public void reuquset() {
        intent = getIntent();
        pid = intent.getStringExtra("pid");
        onename = intent.getStringExtra("onename");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", pid);
        builder.add("grade", "2");
        builder.add("is_min", "0");
        Request request = new Request.Builder()
                .url(HttpUrl.SCHOOLS)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // onFailure does nothing, so a network error leaves the list empty and shows no message.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The callback runs on OkHttp's worker thread, so only the raw body is kept and
                // ohandler continues the work.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });

    }

    /**
     * Built on the main thread during construction, so parsing and adapter setup run where views
     * may be changed.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // Any status other than "SUCCESS" shows a toast and keeps the previous empty list.
                if (pub_util.getStatu().equals("SUCCESS")) {
                    school = GsonUtil.parseArray(pub_util.getData(), SchoolListUtil.class);
                    setAdapter();
                } else {
                    showToast("获取列表失败！");
                }
            }
        }
    };

    /**
     * Creates the vertical list with dividers over the parsed campuses and sets the tap handler.
     */
    private void setAdapter() {
        rlTwoschoolList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TwoSchoollistAdapter(this, school);
        rlTwoschoolList.setAdapter(mAdapter);
        rlTwoschoolList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickLitener(new TwoSchoollistAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // "id" becomes the next screen's pid. "twoname", "oneid" and "onename" are read
                // back there only when a dormitory is tapped.
                Intent intent = new Intent(TwoSchoolListActivity.this, ThreeSchoolListActivity.class);
                intent.putExtra("id", school.get(position).getId());
                intent.putExtra("twoname", school.get(position).getName());
                intent.putExtra("oneid", pid);
                intent.putExtra("onename", onename);
                TwoSchoolListActivity.this.startActivity(intent);
            }
        });
    }
}
