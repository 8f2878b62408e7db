/*
 * Lists the user's express entries under two tabs, and lets an entry be sent as an ExpressPick or
 * a DelExpress request. Each list fetch builds a GET url from the stored user_id and the current
 * tab word. Every call runs on an OkHttp worker thread, keeps the raw body in its own field and
 * posts a message code to ohandler. On the main thread, ohandler parses that field into PickUpUtil
 * and updates the list or shows a toast, and a successful pick or delete fetches the current tab
 * again.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.PickUpAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PickUpUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

@SuppressLint("HandlerLeak")
public class PickUpActivity extends BaseActivity {
    @Bind(R.id.rl_pickup_list)
    RecyclerView rlPickupList;
    @Bind(R.id.tv_pickup_piecetobetaken)
    TextView tvPickupPiecetobetaken;
    @Bind(R.id.tv_pickup_takepart)
    TextView tvPickupTakepart;
    @Bind(R.id.rl_pickup_visivt)
    RelativeLayout rlPickupVisivt;

    /**
     * 登录信息sp
     */
    private SharedPreferences sharedPreferences;
    /**
     * 请求网站返回数据字符串
     */
    private String htmlStr;
    /**
     * 请求网站返回数据解析工具类
     */
    private PickUpUtil pick_util = new PickUpUtil();
    private PickUpAdapter mAdapter;

    /**
     * GET url for the list, rebuilt whenever word changes; request() reads this field, so the
     * refreshes after pick and delete reuse the tab last chosen.
     */
    private String url;
    /**
     * Tab selector sent to the server and passed to the adapter: "2" for the
     * tv_pickup_piecetobetaken tab, "1" for tv_pickup_takepart.
     */
    private String word = "2";
    private String use_id;
    private String deleteUrl;
    private String deleteStr;
    private String pickStr;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_pickup);
        ButterKnife.bind(this);

        goback();
        setText("取件");
        // A missing user_id falls back to an empty string, giving a url ending in user_id=&word=2.
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        use_id = sharedPreferences.getString("user_id", "");
        Log.e("use_id=========", use_id);
        url = HttpUrl.urls + "?serviceType=GetExpressList&user_id=" + use_id + "&word=" + word;
        request();
        // Only the default tab is highlighted here; the other label keeps its layout colour until
        // a tab is tapped.
        tvPickupPiecetobetaken.setTextColor(Color.parseColor("#FF5001"));
    }

    @OnClick({R.id.tv_pickup_piecetobetaken, R.id.tv_pickup_takepart})
    public void onClick(View view) {

        // Each branch highlights the tapped label in #FF5001, resets the other to black, and sets
        // word and rebuilds url before request(), so the fetch uses the new tab; for example,
        // tapping tv_pickup_takepart yields a url ending in &word=1.
        switch (view.getId()) {
            case R.id.tv_pickup_piecetobetaken:
                word = "2";
                tvPickupPiecetobetaken.setTextColor(Color.parseColor("#FF5001"));
                tvPickupTakepart.setTextColor(Color.parseColor("#000000"));
                url = HttpUrl.urls + "?serviceType=GetExpressList&user_id=" + use_id + "&word=" + word;
                request();
                break;
            case R.id.tv_pickup_takepart:
                tvPickupTakepart.setTextColor(Color.parseColor("#FF5001"));
                tvPickupPiecetobetaken.setTextColor(Color.parseColor("#000000"));
                word = "1";
                url = HttpUrl.urls + "?serviceType=GetExpressList&user_id=" + use_id + "&word=" + word;

                request();
                break;
        }

    }

    /**
     * 主线程Handler
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0x123 answers the list fetch. Result code "1" with an empty list hides rlPickupList
            // and shows rlPickupVisivt, a non-empty list does the reverse and binds the new data,
            // and any other code shows the server's errorMsg.
            if (msg.what == 0x123) {
                pick_util = GsonUtil.parseObject(htmlStr, PickUpUtil.class);
                if (pick_util.getResultCode().equals("1")) {
                    if (pick_util.getResultMsg().size() == 0) {
                        rlPickupList.setVisibility(View.GONE);
                        rlPickupVisivt.setVisibility(View.VISIBLE);
                    } else {
                        rlPickupList.setVisibility(View.VISIBLE);
                        rlPickupVisivt.setVisibility(View.GONE);
                        setAdapter();
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    showToast(pick_util.getErrorMsg());
                }

            } else if (msg.what == 0x222) {
                // 0x222 answers delete and 0x333 answers pick; both use errorMsg as the toast text
                // whatever the result code, and only on "1" do they reload the current tab.
                pick_util = GsonUtil.parseObject(deleteStr, PickUpUtil.class);
                if (pick_util.getResultCode().equals("1")) {
                    showToast(pick_util.getErrorMsg());
                    request();
                } else {
                    showToast(pick_util.getErrorMsg());
                }
            } else if (msg.what == 0x333) {
                pick_util = GsonUtil.parseObject(pickStr, PickUpUtil.class);
                if (pick_util.getResultCode().equals("1")) {
                    showToast(pick_util.getErrorMsg());
                    request();
                } else {
                    showToast(pick_util.getErrorMsg());
                }
            }
        }
    };

    private void setAdapter() {

        // A new layout manager and adapter are built for every non-empty response, handing the
        // adapter the fresh result list, the current word and this activity.
        rlPickupList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PickUpAdapter(this, pick_util.getResultMsg(), word, this);
        rlPickupList.setAdapter(mAdapter);
    }

    public void request() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Runs on an OkHttp worker thread, so the body is only stored in htmlStr; the
                // views are updated once the handler receives 0x123 on the main thread.
                htmlStr = response.body().string();

                ohandler.sendEmptyMessage(0x123);
            }
        });

    }

    /**
     * 代领
     */
    public void getpick(String eid) {
        // Sends express_id eid and this user's id as a form POST with serviceType ExpressPick to
        // HttpUrl.urls; the reply lands in pickStr and is handled as 0x333.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("serviceType", "ExpressPick");
        builder.add("user_id", use_id);
        builder.add("express_id", eid);
        final Request request = new Request.Builder().url(HttpUrl.urls).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                pickStr = response.body().string();

                ohandler.sendEmptyMessage(0x333);
            }
        });
    }

    /**
     * 删除代领
     */
    public void delete(String eid) {
        // Sends a GET whose query is, for example,
        // ?serviceType=DelExpress&user_id=<id>&express_id=<eid>; the reply lands in deleteStr and
        // is handled as 0x222.
        deleteUrl = HttpUrl.urls + "?serviceType=DelExpress&user_id=" + use_id + "&express_id=" + eid;
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(deleteUrl)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                deleteStr = response.body().string();
                ohandler.sendEmptyMessage(0x222);

            }
        });
    }


}
