/*
 * Shows the third and last level of a school picker, the dormitories under the campus chosen on
 * the previous screen. onCreate reads that campus id and calls reuquset, which posts it to the
 * schools endpoint off the main thread. The raw reply is stored in htmlStrsms, and ohandler is
 * signalled so the reply is parsed and the list is built on the main thread. Tapping a row copies
 * the whole chain of chosen ids and names into the shared Appaciton object. It then calls exit on
 * the SysApplication instance that this screen registered with.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.Appaciton;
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

public class ThreeSchoolListActivity extends BaseActivity {
    @Bind(R.id.rl_twoschool_list)
    RecyclerView rlTwoschoolList;
    private TwoSchoollistAdapter mAdapter;
    /**
     * Empty until a SUCCESS reply arrives, then replaced by the parsed list; the click handler
     * indexes it by adapter position.
     */
    private List<SchoolListUtil> school = new ArrayList<>();
    private String htmlStrsms;//网页的信息
    private PublicUtil pub_util = new PublicUtil();
    private String pid;
    private Intent intent;
    /**
     * Static, app-wide holder where the final selection (one, two and three level ids and names)
     * is written.
     */
    static Appaciton app = Appaciton.getContext();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_twoschoollist);
        // Registration here pairs with the exit() call made once a dormitory is picked.
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        SystemBarTin.initSystemBar(this);
        goback();
        setText("宿舍");
        intent = getIntent();
        // TwoSchoolListActivity puts the tapped campus id under "id"; here it becomes pid, the
        // parent sent to the server and later stored as the second-level id.
        pid = intent.getStringExtra("id");
        Log.e("pid==========", pid);
        reuquset();
    }

    /**
     * Form fields pid, grade=3 and is_min=1 select the child list of that campus. onFailure is
     * empty, so a network error leaves the list blank with no toast.
     */
    public void reuquset() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", pid);
        builder.add("grade", "3");
        builder.add("is_min", "1");
        Request request = new Request.Builder()
                .url(HttpUrl.SCHOOLS)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Runs on OkHttp's worker thread, so the body is only saved here and the UI work
                // is handed to ohandler.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });

    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // Only a status of "SUCCESS" leads to parsing; the data field is read as a JSON
                // array of SchoolListUtil.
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
     * Builds a vertical list with dividers over the freshly parsed school list and attaches the
     * tap handler.
     */
    private void setAdapter() {
        rlTwoschoolList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TwoSchoollistAdapter(this, school);
        rlTwoschoolList.setAdapter(mAdapter);
        rlTwoschoolList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickLitener(new TwoSchoollistAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
               // Reads the launching intent, not the local field, for the first-level id and name
               // and the campus name that TwoSchoolListActivity forwarded.
               Intent intent =ThreeSchoolListActivity.this.getIntent();
                String oneid =intent.getStringExtra("oneid");
                String onename=intent.getStringExtra("onename");
                String twoname=intent.getStringExtra("twoname");
                String threeid = school.get(position).getId();
                String threename = school.get(position).getName();
                app.setOneid(oneid);
                app.setOnename(onename);
                app.setTwoid(pid);
                app.setTwoname(twoname);
                app.setThreename(threename);
                app.setThreeid(threeid);
                // All six values are already stored in app before this call, so anything reading
                // them afterwards sees the full selection.
                SysApplication.getInstance().exit();

            }
        });
    }
}
