/*
 * Lists the campuses under the parent id passed in the "pid" extra and returns the one the user
 * taps to the screen that launched it. onCreate puts its layout into the base frame and binds
 * views, then reuquset posts pid to HttpUrl.SCHOOLS on OkHttp's worker thread. The response text
 * is stored in htmlStrsms and message 0x123 is sent to ohandler. On the main thread, ohandler
 * parses the text into PublicUtil, then parses its data into the school list and builds the
 * adapter. A tap puts the item's id and name into the intent, sets result 2000 and finishes.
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
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CampusListActivity extends BaseActivity {

    @Bind(R.id.rl_twoschool_list)
    RecyclerView rlTwoschoolList;
    private TwoSchoollistAdapter mAdapter;
    private String htmlStrsms;
    private List<SchoolListUtil> school = new ArrayList<>();
    private Intent intent;
    private String pid;
    private PublicUtil pub_util = new PublicUtil();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_twoschoollist);
        SysApplication.getInstance().addActivity(this);
        // Binding has to follow basetContentView, since rl_twoschool_list is inside the layout it
        // inflates; binding earlier would make the required-view lookup throw.
        ButterKnife.bind(this);
        SystemBarTin.initSystemBar(this);//沉浸式状态栏
        goback();
        setText("校区");
        reuquset();
    }


    /*
 * 网络请求
 * */
    public void reuquset() {
        intent = getIntent();
        pid = intent.getStringExtra("pid");

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", pid);
        // grade and is_min are sent as fixed values on every request; only pid varies.
        builder.add("grade", "2");
        builder.add("is_min", "0");
        Request request = new Request.Builder()
                .url(HttpUrl.SCHOOLS)
                .post(builder.build())
                .build();

        Call mcall = mOkHttpClient.newCall(request);

        //请求加入调度
        mcall.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on OkHttp's thread; the list is only touched after ohandler
                // moves the work to the main thread.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }

    /**
     * Built as a field initializer during construction on the main thread, so messages from the
     * network callback are handled on the main thread.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x123:

                    pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                    // If the text does not parse or has no status, the handler returns quietly and
                    // the list stays empty, with no toast.
                    if (pub_util == null || pub_util.getStatu() == null) return;
                    if (pub_util.getStatu().equals("SUCCESS")) {
                        school = GsonUtil.parseArray(pub_util.getData(), SchoolListUtil.class);
                        setAdapter();
                    } else {
                        showToast("获取列表失败！");
                    }
                    break;
            }
        }
    };

    private void setAdapter() {
        //创建默认的线性LayoutManager
        rlTwoschoolList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TwoSchoollistAdapter(this, school);
        rlTwoschoolList.setAdapter(mAdapter);
        rlTwoschoolList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));//分割线
        mAdapter.setOnItemClickLitener(new TwoSchoollistAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reuses the launching intent, so the result carries its original extras such as
                // pid, plus id and twoname.
                Intent data = getIntent();
                data.putExtra("id", school.get(position).getId());
                data.putExtra("twoname",school.get(position).getName());
                // The caller tells this result apart by code 2000.
                setResult(2000, data);
                CampusListActivity.this.finish();
            }
        });
    }

}
