/*
 * Shows the user's past coupons, using the same layout and flow as the current coupon list but
 * posting to the history endpoint and filling a HistoryCounpAdapter. goodrequst sends the saved
 * login token. The callback stores the raw reply in counpStr and signals ohandler, which on the
 * main thread parses it, sets the total and installs the adapter, or shows the server's data as a
 * toast when the status is not SUCCESS.
 */
package com.example.administrator.tuantuanzhuang.view;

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

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.HistoryCounpAdapter;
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

public class MyHistoryCounpListActivity extends BaseActivity{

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
    private HistoryCounpAdapter mAdapter;

    /**
     * Created with the activity, so handleMessage runs on the main thread where the list and label
     * may be changed.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This code must match the one sent from onResponse.
            if (msg.what == 291) {
                pul_util = GsonUtil.parseObject(counpStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    // Parsing runs in three layers: envelope, then CounpData, then the coupons
                    // array.
                    cou_data = GsonUtil.parseObject(pul_util.getData(), CounpData.class);
                    cou_list = GsonUtil.parseArray(cou_data.getCoupons(), CounpListUtil.class);
                    // For a total of 5 the label reads "共有5张优惠券" ("5 coupons in total").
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
        setText("历史优惠");
        // The reply is applied later through the handler, so starting the request before hiding
        // the link does not change the result.
        goodrequst();
        // The link to history is hidden because this screen already is the history list.
        tvCounpsHistory.setVisibility(View.GONE);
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
                .url(HttpUrl.HISTORYCOUPON)
                .post(builder.build())
                .build();
        // The callback runs on an OkHttp worker thread, so the body is passed on to ohandler
        // instead of touching views here.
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
     * Each successful reply builds a new layout manager and adapter over cou_list, replacing any
     * earlier ones.
     */
    private void setAdapter() {
        rlCounpList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HistoryCounpAdapter(this, cou_list);
        rlCounpList.setAdapter(mAdapter);
    }
}
