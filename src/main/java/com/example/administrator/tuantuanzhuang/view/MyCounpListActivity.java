/*
 * Shows the user's current coupons. onCreate inflates the layout, binds views and calls
 * goodrequst, which posts the saved login token to the coupon endpoint. The callback keeps the raw
 * reply in counpStr and signals ohandler, which parses it on the main thread, shows the total and
 * installs a new CounpAdapter; a status other than SUCCESS shows the server's data as a toast.
 * Tapping the history link opens MyHistoryCounpListActivity.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.CounpAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.CounpData;
import com.example.administrator.tuantuanzhuang.util.CounpListUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCounpListActivity extends BaseActivity {

    @Bind(R.id.rl_counps_list)
    RecyclerView rlCounpList;
    @Bind(R.id.tv_counps_num)
    TextView tvCounpNum;
    @Bind(R.id.tv_counps_history)
    TextView tvCounpsHistory;
    private String counpStr;
    /**
     * These three are replaced by the parsed reply in ohandler.
     */
    private PublicUtil pul_util = new PublicUtil();
    private CounpData cou_data = new CounpData();
    private List<CounpListUtil> cou_list = new ArrayList<>();
    private CounpAdapter mAdapter;

    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This code must match the one sent from onResponse.
            if (msg.what == 291) {
                // Parsing runs in three layers: the status and data envelope, then data as
                // CounpData, then its coupons as a list of CounpListUtil.
                pul_util = GsonUtil.parseObject(counpStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    cou_data = GsonUtil.parseObject(pul_util.getData(), CounpData.class);
                    cou_list = GsonUtil.parseArray(cou_data.getCoupons(), CounpListUtil.class);
                    // For a total of 3 the label reads "共有3张优惠券" ("3 coupons in total").
                    tvCounpNum.setText("共有" + cou_data.getTotalcoupon() + "张优惠券");
                    setAdapter();
                } else {
                    showToast(pul_util.getData());
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_counps);
        ButterKnife.bind(this);
        goback();
        setText("我的优惠");
        // The request is sent only after ButterKnife.bind, so the views exist when the reply is
        // shown.
        goodrequst();
    }

    @OnClick(R.id.tv_counps_history)
    public void onClick(View view) {
        startActivity(new Intent(this, MyHistoryCounpListActivity.class));
    }

    public void goodrequst() {
        String token;
        SharedPreferences sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        // An empty string is sent when no token is stored.
        token = sharedPreferences.getString("token", "");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.COUPON)
                .post(builder.build())
                .build();
        // The callback runs on an OkHttp worker thread, so the body is handed to the main-thread
        // handler instead of touching views here.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                counpStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * Each successful reply builds a fresh layout manager and adapter over the current cou_list,
     * replacing any earlier ones.
     */
    private void setAdapter() {
        rlCounpList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CounpAdapter(this, cou_list);
        rlCounpList.setAdapter(mAdapter);
    }

}
