/*
 * Shows the coupons usable for an offline order total and hands the chosen one back to the screen
 * that opened it. onCreate sets up the title bar and calls goodrequst, which posts the saved token
 * and the caller's totalcost extra to the coupon endpoint. The reply text is kept in counpStr and
 * message 291 is sent to ohandler, which parses it on the main thread, fills the count label and
 * builds the list through setAdapter. Picking a coupon or pressing cancel finishes with result
 * code 3000.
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

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.CounpAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.CounpData;
import com.example.administrator.tuantuanzhuang.util.CounpListUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LineCounpListActivity extends BaseActivity {

    @Bind(R.id.rl_counp_list)
    RecyclerView rlCounpList;

    @Bind(R.id.tv_counp_num)
    TextView tvCounpNum;
    private String counpStr;
    private PublicUtil pul_util = new PublicUtil();
    private CounpData cou_data = new CounpData();
    private List<CounpListUtil> cou_list = new ArrayList<CounpListUtil>();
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
        // Cancel also reports result 3000, with empty id and price, so the payment screen clears
        // any coupon it had applied instead of ignoring the result.
        getTvSuccess().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.putExtra("id", "");
                intent.putExtra("price", "");
                setResult(3000, intent);
                finish();
            }
        });


    }

    public void goodrequst() {
        // With no saved login the token is an empty string, and it is sent as is.
        SharedPreferences sp = getSharedPreferences("login",
                MODE_PRIVATE);
        String token = sp.getString("token", "");
        Intent intent = getIntent();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("totalcost", intent.getStringExtra("totalcost"));
        Request request = new Request.Builder().url(HttpUrl.OFFLINECOPONS)
                .post(builder.build()).build();
        // enqueue returns at once and both callbacks run off the main thread, so they only store
        // data and post to ohandler rather than touching views.
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // counpStr has to be written before the message is sent, because the handler reads
                // this field, not the message, when it handles 291.
                counpStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });

    }

    /**
     * Created as a field initializer, so it is tied to the looper of the thread that constructs
     * the activity, the main thread, where view updates are allowed.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                pul_util = GsonUtil.parseObject(counpStr,
                        PublicUtil.class);
                // An unparsable body or a reply without a statu value ends handling with no list
                // and no toast.
                if (pul_util == null || pul_util.getStatu() == null) return;
                if (pul_util.getStatu().equals("SUCCESS")) {
                    cou_data = GsonUtil.parseObject(pul_util.getData(),
                            CounpData.class);
                    // cou_list is replaced here and setAdapter passes this same list to the
                    // adapter, so a click position indexes the row that was shown.
                    cou_list = GsonUtil.parseArray(cou_data.getCoupons(), CounpListUtil.class);
                    tvCounpNum.setText("共有" + cou_data.getTotalcoupon() + "张优惠券");
                    setAdapter();

                } else {
                    showToast(pul_util.getData());
                }

            }
        }
    };


    //设置adapter
    private void setAdapter() {
        // Each successful reply builds a fresh layout manager and adapter rather than updating
        // existing ones.
        rlCounpList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CounpAdapter(this, cou_list);

        rlCounpList.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new CounpAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent mIntent = getIntent();
                // The coupon's id and amount return as id and price; the payment screen subtracts
                // price from the amount it sent as totalcost.
                mIntent.putExtra("id", cou_list.get(position).getId());
                mIntent.putExtra("price", cou_list.get(position).getAmount());
                setResult(3000, mIntent);
                finish();
            }
        });
    }
}
