/*
 * Fetches the coupons valid for the goods named in the launching Intent and lets the user pick one
 * or cancel. onCreate sets up the title bar and calls goodrequst, which posts type, the saved
 * login token and goods to HttpUrl.VALIDCOUPONS on an OkHttp worker thread. The reply is stored in
 * counpStr, and message 291 moves control to ohandler on the main thread, which parses it, shows
 * the count and builds the list through setAdapter. Both a tapped coupon and the cancel text
 * return result code 2000 with id and price extras, then finish.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.content.Context;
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

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.CounpAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.util.CounpData;
import com.example.administrator.tuantuanzhuang.util.CounpListUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.BaseActivity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
public class CounpListActivity extends BaseActivity {

    @Bind(R.id.rl_counp_list)
    RecyclerView rlCounpList;                   //优惠券列表
    @Bind(R.id.tv_counp_num)
    TextView tvCounpNum;                          //优惠券数量

    private PublicUtil pul_util = new PublicUtil();
    private CounpData cou_data = new CounpData();
    private List<CounpListUtil> cou_list = new ArrayList<>();
    /**
     * Raw response body, written on the OkHttp thread and read only by ohandler after message 291.
     */
    private String counpStr;
    private CounpAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_counp);
        ButterKnife.bind(this);
        goback();
        setText("优惠券");
        setTextSuccess("取消");
        tvsetVisible(true);
        goodrequst();
        getTvSuccess().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty id and price tell the caller that no coupon was chosen, under the same
                // result code 2000 as a real pick.
                Intent intent = getIntent();
                intent.putExtra("id", "");
                intent.putExtra("price","");
                setResult(2000, intent);
                finish();
            }
        });
    }

    public void goodrequst() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing token falls back to an empty string and is still sent.
        String token = sp.getString("token", "");
        Intent intent = getIntent();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final FormEncodingBuilder builder = new FormEncodingBuilder();
        // type and goods are passed through unchanged from the launching Intent's extras.
        builder.add("type", intent.getStringExtra("type"));
        builder.add("token", token);
        builder.add("goods", intent.getStringExtra("goods"));
        Request request = new Request.Builder()
                .url(HttpUrl.VALIDCOUPONS)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read in full here on the worker thread, and views are not touched,
                // so only a message is passed on.
                counpStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * Built during field initialization on the activity's thread, so handleMessage runs on the
     * main looper, where views may be updated.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                // The reply is nested JSON: the envelope's data string is parsed again into
                // CounpData, whose coupons string is parsed as an array.
                pul_util = GsonUtil.parseObject(counpStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    cou_data = GsonUtil.parseObject(pul_util.getData(), CounpData.class);
                    cou_list = GsonUtil.parseArray(cou_data.getCoupons(), CounpListUtil.class);
                    // With totalcoupon 3 the label reads 共有3张优惠券.
                    tvCounpNum.setText("共有" + cou_data.getTotalcoupon() + "张优惠券");
                    setAdapter();
                } else {
                    // On any other status, data carries a message that is shown as a toast.
                    showToast(pul_util.getData());
                }
            }
        }
    };

    private void setAdapter() {
        rlCounpList.setLayoutManager(new LinearLayoutManager(this));
        // A new layout manager and adapter are installed on each successful reply, rather than
        // refreshing an existing adapter.
        mAdapter = new CounpAdapter(this, cou_list);
        rlCounpList.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new CounpAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = getIntent();
                // position indexes cou_list, the same list given to the adapter, so the tapped
                // coupon's id and amount go back to the caller.
                intent.putExtra("id", cou_list.get(position).getId());
                intent.putExtra("price",cou_list.get(position).getAmount());
                setResult(2000, intent);
                finish();
            }
        });
    }
}
