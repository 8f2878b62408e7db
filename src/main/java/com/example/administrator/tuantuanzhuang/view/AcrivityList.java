/*
 * Activity that shows a paged list of group-buy shops fetched from HttpUrl.GROUPBUY. gruopshop
 * posts the offset as form field current on an OkHttp thread and forwards the reply, tagged with
 * that offset, to ohandler. The handler keeps a page only when its offset equals loadedList's
 * size; it then appends the page and rebuilds the adapter. onStart and pull-to-refresh clear
 * loadedList and ask for offset 0, while load-more asks for the current row count.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.TodayAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.GroupShopData;
import com.example.administrator.tuantuanzhuang.util.RecommendUtil;
import com.example.administrator.tuantuanzhuang.util.Time;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AcrivityList extends BaseActivity {

    private String htmlStrsms;
    private RecommendUtil re_util = new RecommendUtil();
    private List<GroupShopData> olist = new ArrayList<GroupShopData>();
    private List<GroupShopData> loadedList = new ArrayList<GroupShopData>();
    private TodayAdapter mAdapter;
    private int current=0;
    List<Time> list=new ArrayList<Time>();

    @Bind(R.id.rl_today_list)
    RefreshRecyclerView rlTodayList;
    @Bind(R.id.sr_toady_update)
    SwipeRefreshLayout srToadyUpdate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_today);
        ButterKnife.bind(this);
        goback();
        setText("每月团购");
        rlTodayList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        initListener();
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from another screen drops the
        // loaded pages and fetches the first one again.
        loadedList.clear();
        gruopshop(0);
    }


    /**
     * Bound to the thread that creates the activity, so replies from OkHttp's thread reach
     * loadedList and the views here.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 291 is the code sent by gruopshop's response callback. The body travels in the
            // message with the offset asked; a page asked before the list was cleared is dropped.
            if (msg.what == 291 && msg.arg1 == loadedList.size()) {
                // With 10 rows held, load-more sends offset 10; if a refresh clears the list
                // before that reply lands, 10 no longer equals size 0 and the reply is ignored,
                // while the refresh's offset 0 reply is kept.
                re_util = GsonUtil.parseObject((String) msg.obj, RecommendUtil.class);
                if (re_util.getStatu().equals("SUCCESS")) {
                    olist = GsonUtil.parseArray(re_util.getData(), GroupShopData.class);
                    // Appends rather than replaces, so load-more pages accumulate in loadedList, the
                    // list the adapter is given.
                    loadedList.addAll(olist);
                    setAdapter();
                } else {
                    // For any other status the data text is shown as a toast and nothing is
                    // appended.
                    showToast(re_util.getData());
                }

            }
        }
    };

    /**
     * Runs after every accepted page. It re-applies the refresh colors, layout manager, load-more
     * flag and footer, and builds a new TodayAdapter over the same loadedList and the time list.
     */
    private void setAdapter() {
        srToadyUpdate.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        rlTodayList.setLayoutManager(new LinearLayoutManager(this));
        rlTodayList.setLoadMoreEnable(true);
        rlTodayList.setFooterResource(R.layout.item_footer);
        mAdapter = new TodayAdapter(this, loadedList,list);
        rlTodayList.setAdapter(mAdapter);
    }

    /**
     * 对控件进行监听，以便显示上拉，下拉数据
     */

    private void initListener() {

        rlTodayList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {

            @Override
            public void loadMoreListener() {
                // After two seconds this asks for the next page, using the row count as the
                // offset: with 20 rows held it sends current=20.
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("size=========","" +loadedList.size());
                        gruopshop(loadedList.size());
                        // These notifications run right after the request is queued and before its
                        // reply; the new rows appear when the handler rebuilds the adapter.
                        rlTodayList.notifyData();
                        mAdapter.notifyDataSetChanged();

                    }
                }, 2000);

            }
        });
        srToadyUpdate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srToadyUpdate.setRefreshing(false);
                        loadedList.clear();
                        gruopshop(0);
                        rlTodayList.notifyData();
                        // No adapter yet when the first page has not arrived.
                        if (mAdapter != null) mAdapter.notifyDataSetChanged();

                    }
                }, 2000);
            }
        });
    }

    public void gruopshop(final int offset) {
        // A new client is built on every call. enqueue runs the request and its callbacks off the
        // main thread, which is why results go through ohandler.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("current",""+offset);
        Request request = new Request.Builder().
                url(HttpUrl.GROUPBUY).post(builder.build()).
                build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Failure handling is left to NetUtil.showFailure with the handler; no 291 message
                // is sent, so loadedList stays as it was.
                NetUtil.showFailure(ohandler);
            }


            @Override
            public void onResponse(Response response) throws IOException {

                htmlStrsms = response.body().string();
                // arg1 carries the requested offset, so the handler can tell a stale page from the
                // one it is waiting for.
                ohandler.sendMessage(ohandler.obtainMessage(291, offset, 0, htmlStrsms));
            }
        });
    }
    private void show(){
        // Only warns; the first-page request from onStart is sent whether or not the network is
        // up.
        if (!NetUtil.isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "网络异常,请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }

}
