/*
 * Lets the user pick an entry from a list fetched for a parent id and hands the choice back to the
 * caller. onCreate reads the "id" extra and calls reuquset, whose OkHttp callback stores the
 * response body in htmlStrsms and signals ohandler with 0x123. The handler parses that body on the
 * main thread, fills school and builds the adapter. A tap puts the row's id and name on the result
 * intent and finishes with result code 3000.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class NumberListActivity extends BaseActivity {
    static Appaciton app = Appaciton.getContext();
    @Bind(R.id.rl_twoschool_list)
    RecyclerView rlTwoschoolList;
    /**
     * Raw response body, written on the OkHttp callback thread just before message 0x123 is sent,
     * so the handler reads the finished string.
     */
    private String htmlStrsms;

    private Intent intent;
    private String pid;
    private List<SchoolListUtil> school = new ArrayList<SchoolListUtil>();
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Created while the activity is constructed on the main thread, so handleMessage, and with it
     * setAdapter, touches the RecyclerView there rather than on the OkHttp thread.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // Any status other than SUCCESS only shows a toast, and the list stays unset.
                if (pub_util.getStatu().equals("SUCCESS")) {
                    school = GsonUtil.parseArray(pub_util.getData(), SchoolListUtil.class);
                    setAdapter();
                } else {
                    showToast("获取列表失败！");
                }
            }
        }
    };
    private TwoSchoollistAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_twoschoollist);
        SysApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        SystemBarTin.initSystemBar(this);
        goback();
        setText("宿舍");
        intent = getIntent();
        // Sent unchanged as the pid form field of the request.
        pid = intent.getStringExtra("id");
        reuquset();

    }

    public void reuquset() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("pid", pid);
        builder.add("grade", "3");
        builder.add("is_min", "1");
        Request request = new Request.Builder().url(HttpUrl.SCHOOLS).post(builder.build()).build();
        //new call
        Call call = mOkHttpClient.newCall(request);
        //请求加入调度
        call.enqueue(new Callback() {
            // A network failure is ignored: no message reaches the handler, so no list and no
            // toast appear.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }
        });
    }


    private void setAdapter() {

        // Runs once per successful response; each call installs a new layout manager and adapter
        // and adds another divider decoration.
        rlTwoschoolList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TwoSchoollistAdapter(this, school);
        rlTwoschoolList.setAdapter(mAdapter);
        rlTwoschoolList.addItemDecoration(new DividerItemDecoration(
                this, LinearLayoutManager.VERTICAL));
        mAdapter.setOnItemClickLitener(new TwoSchoollistAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launching intent is reused as the result, so its own extras, such as "id",
                // go back along with numberid and numbername.
                Intent intent = getIntent();
                String threeid = school.get(position).getId();
                String threename = school.get(position).getName();
                intent.putExtra("numberid", threeid);
                intent.putExtra("numbername", threename);
                // Finishing with result code 3000 delivers the chosen row's id and name to the
                // activity that started this one.
                setResult(3000, intent);
                finish();
            }
        });
    }
}
