/*
 * Lists the first level of schools for registration. onCreate calls reuquset, which posts a form
 * to HttpUrl.SCHOOLS through OkHttp on a background thread. The response text is stored in
 * htmlStrsms, and message 0x123 hands it to ohandler on the main thread. There it is parsed into
 * school and shown through setAdapter, and a tap calls choose to open the next list. htmlStrsms
 * and school are the state shared across these steps.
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

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.TwoSchoollistAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.SchoolListUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 注册时选择学校的第一级（大学）。点选后打开 TwoSchoolListActivity（校区），带上大学的
 * "pid" 和 "onename"；ThreeSchoolListActivity 选完宿舍后由 SysApplication.exit() 关闭这里。
 */
public class SchoolActivity extends BaseActivity {
    private RecyclerView rlTwoschoolList;
    private TwoSchoollistAdapter mAdapter;
    /**
     * Starts empty and is replaced by the parsed list. The adapter and the click handler both
     * index this same list, so positions match.
     */
    private List<SchoolListUtil> school = new ArrayList<>();
    /**
     * Written on OkHttp's callback thread and read on the main thread after the message arrives,
     * so the write always happens before the parse.
     */
    private String htmlStrsms;//网页的信息
    /**
     * Overwritten by each parsed response; the initial instance is not read before that.
     */
    private PublicUtil pub_util = new PublicUtil();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_twoschoollist);
        rlTwoschoolList = (RecyclerView) findViewById(R.id.rl_twoschool_list);
        goback();
        setText("学校");
        reuquset();
    }

    /**
     * 第一级列表：pid "0"，grade "1"
     */
    public void reuquset() {
        // A new client is built for each call, so nothing is shared between requests.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // These three values ask for the top level: pid "0", grade "1" and is_min "0".
        builder.add("pid", "0");
        builder.add("grade", "1");
        builder.add("is_min", "0");
        Request request = new Request.Builder()
                .url(HttpUrl.SCHOOLS)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once and runs the callback off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read here on the background thread; views are not touched until the
                // handler runs.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });

    }

    /**
     * Created during activity construction on the main thread, so it handles messages there, where
     * views may be updated.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                // The response is first read into statu and data; the school list is then parsed a
                // second time from the data string.
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // Any statu other than exactly "SUCCESS" shows the failure toast and leaves the
                // list as it was.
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
     * Runs once per successful response. It builds a fresh adapter over the current school list
     * and sets the click listener.
     */
    private void setAdapter() {
        rlTwoschoolList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TwoSchoollistAdapter(this, school);
        rlTwoschoolList.setAdapter(mAdapter);
        rlTwoschoolList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickLitener(new TwoSchoollistAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same school list the adapter was built from.
                choose(school.get(position));
            }
        });
    }

    /**
     * 打开校区列表；这里登记到 SysApplication，选完宿舍后由 exit() 关闭。
     */
    protected void choose(SchoolListUtil item) {
        SysApplication.getInstance().addActivity(this);
        // The next list gets the school's id as "pid" and its name as "onename". For example, an
        // entry with id "12" opens the next list with pid "12".
        Intent intent = new Intent(this, TwoSchoolListActivity.class);
        intent.putExtra("pid", item.getId());
        intent.putExtra("onename", item.getName());
        startActivity(intent);
    }
}
