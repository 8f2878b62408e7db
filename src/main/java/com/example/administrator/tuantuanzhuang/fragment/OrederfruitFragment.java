/*
 * Shows the user's orders as a paged list and lets an order be cancelled. getrequest posts to
 * HttpUrl.ORDER with current set to the number of orders already held, and the reply comes back as
 * handler message 291 carrying that offset. handleMessage parses it, appends to ord_datas and
 * calls setAdapter, which either builds the adapter or refreshes it. Tapping an item calls cancel,
 * whose reply is parked in cancelStr and signalled by message 546; a successful cancel clears the
 * list and reloads from offset zero. Reloads also start from onResume, onHiddenChanged,
 * pull-to-refresh and load-more, and all of them share ord_datas and token.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.FragmentsActivity;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.FrustOrederAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.OrederUtilData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.RecommendUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrederfruitFragment extends Fragment {
    @Bind(R.id.rl_orderfragment_list)
    RefreshRecyclerView rlOrderfragmentList;
    @Bind(R.id.sr_orderfragment)
    SwipeRefreshLayout srOrderfragment;
    @Bind(R.id.activity_main)
    AutoLinearLayout activityMain;
    @Bind(R.id.tv_shopcartfriut_text)
    TextView tvShopcartfriutText;
    @Bind(R.id.btn_shopcartfriut_gouwu)
    Button btnShopcartfriutGouwu;
    @Bind(R.id.rl_shopcartfriut_shop)
    RelativeLayout rlShopcartfriutShop;

    private int current = 0;
    private int index;
    private String token;
    /**
     * ord_data holds only the page just parsed, while ord_datas is the whole list the adapter
     * shows; setAdapter compares their sizes.
     */
    private List<OrederUtilData> ord_data = new ArrayList<OrederUtilData>();
    public List<OrederUtilData> ord_datas = new ArrayList<OrederUtilData>();
    /**
     * The server's flag for whether another page exists; setAdapter enables load-more only when it
     * is "YES".
     */
    private String more;
    private RecommendUtil re_util = new RecommendUtil();
    private PublicUtil pub_util = new PublicUtil();
    private String deleteStr;
    private FrustOrederAdapter mAdapter;
    private String htmlStrsms;
    private String cancelStr;
    private SharedPreferences sharedPreferences;

    /**
     * OkHttp callbacks run off the UI thread, so they only post to this handler, and all list and
     * view changes happen in handleMessage.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops work for replies that arrive after onDestroyView, when the bound views are
            // gone.
            if (getView() == null) return;
            super.handleMessage(msg);
            // 291 carries a list response with the offset it asked for, and 546 means a cancel
            // response is waiting in cancelStr.
            if (msg.what == 291) {
                re_util = GsonUtil.parseObject((String) msg.obj, RecommendUtil.class);
                // A reply for an offset the list no longer has (cleared or grown since) is dropped.
                if (re_util == null || re_util.getStatu() == null || msg.arg1 != ord_datas.size()) return;
                if (re_util.getStatu().equals("SUCCESS")) {
                    more = re_util.getMore();
                    ord_data = GsonUtil
                            .parseArray(
                                    re_util.getData(),
                                    OrederUtilData.class);
                    // Worked case: with 10 orders held, load-more sends current=10 and the reply
                    // carries arg1 10. While ord_datas is still 10 long, the page is appended
                    // here, making 20. If a refresh emptied the list in the meantime, the size
                    // check above drops the reply.
                    ord_datas.addAll(ord_data);
                    setAdapter();
                    // An empty list after the append swaps the refresh layout for the empty-cart
                    // panel, whose button calls onClick; any orders swap them back.
                    if (ord_datas.size() == 0) {
                        srOrderfragment.setVisibility(View.GONE);
                        rlShopcartfriutShop.setVisibility(View.VISIBLE);
                    } else {
                        srOrderfragment.setVisibility(View.VISIBLE);
                        rlShopcartfriutShop.setVisibility(View.GONE);
                    }
                } else if (re_util.getStatu().equals("LOGINFAIL")) {
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), re_util.getData(), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 546) {
                // cancelStr is read here rather than from the message, so it holds the body of the
                // most recent cancel reply.
                pub_util = GsonUtil.parseObject(cancelStr,
                        PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    // Clearing first makes getrequest ask from offset 0, and the reply's arg1 of 0
                    // then matches the empty list.
                    ord_datas.clear();
                    getrequest();
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                } else if (pub_util.getStatu().equals("LOGINFAIL")) {

                } else {
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        ButterKnife.bind(this, view);
        // The token defaults to "" when none is stored; getrequest and cancel send whichever token
        // was read last.
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // initListener needs the views bound two lines above.
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        SharedPreferences preferences = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean islogin = preferences.getBoolean("islogin", false);
        if (!islogin) {

        } else {
            ord_datas.clear();
            getrequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");

        SharedPreferences preferences = getActivity().getSharedPreferences("name", Context.MODE_PRIVATE);
        boolean islogin = preferences.getBoolean("islogin", false);
        if (!islogin) {

        } else {
            ord_datas.clear();
            getrequest();
        }
    }

    /**
     * Opens FragmentsActivity with extra flag 1; bound to the empty-list button.
     */
    @OnClick(R.id.btn_shopcartfriut_gouwu)
    public void onClick() {
        Intent intent = new Intent(getActivity(), FragmentsActivity.class);
        intent.putExtra("flag", 1);
        getActivity().startActivity(intent);
    }


    /**
     * 初始化设置的适配器
     */
    private void setAdapter() {
        if (more.equals("YES")) {
            rlOrderfragmentList.setLoadMoreEnable(true);
        } else {
            rlOrderfragmentList.setLoadMoreEnable(false);
        }
        // A later page only grows the list the adapter already shows; a first page gets a new
        // adapter with the token read for that reload.
        if (ord_data.size() < ord_datas.size()) {
            rlOrderfragmentList.notifyData();
            return;
        }
        srOrderfragment.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderfragmentList.setLayoutManager(llm);

        rlOrderfragmentList.setFooterResource(R.layout.item_footer);
        mAdapter = new FrustOrederAdapter(getActivity(), ord_datas, token, OrederfruitFragment.this);
        rlOrderfragmentList.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new FrustOrederAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes ord_datas, the list handed to the adapter, to find
                // the order to cancel.
                index = position;
                cancel(ord_datas.get(position).getOrderid());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


    }

    /**
     * 设置加载更多和下拉刷新操作
     */
    private void initListener() {
        // Called once from onCreateView, so the divider and both listeners are added once per
        // view.
        rlOrderfragmentList.addItemDecoration(
                new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rlOrderfragmentList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Both listeners wait 2000 ms on ohandler before acting, and onDestroyView's
                // removeCallbacksAndMessages drops a wait that is still pending.
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getrequest();

                    }
                }, 2000);
            }
        });
        srOrderfragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears before getrequest so the request asks from offset 0, and
                        // notifyData redraws the emptied list until the reply arrives.
                        ord_datas.clear();
                        srOrderfragment.setRefreshing(false);
                        getrequest();
                        rlOrderfragmentList.notifyData();
                    }
                }, 2000);
            }
        });
    }

    /**
     * 请求订单列表，从已加载的条数开始
     */
    public void getrequest() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // The offset is captured before enqueueing so the reply can be checked against the list as
        // it was when asked; type 1 is sent with every list request.
        final int offset = ord_datas.size();
        builder.add("current", offset + "");
        builder.add("type", "1");
        builder.add("token", token);
        com.squareup.okhttp.Request request = new Request.Builder()
                .url(HttpUrl.ORDER)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                // Failures go to NetUtil.showFailure with the handler; nothing is added to the
                // list.
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body reaches the handler inside the message, with the offset asked for.
                htmlStrsms = response.body().string();
                ohandler.sendMessage(ohandler.obtainMessage(291, offset, 0, htmlStrsms));
            }
        });
    }

    /**
     * 取消订单的方法
     *
     * @param orderid 订单id
     */
    public void cancel(String orderid) {
        // Uses the token read last; the outcome is known only once message 546 is handled.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("orderid", orderid);
        builder.add("token", token);
        com.squareup.okhttp.Request request = new com.squareup.okhttp.Request.Builder()
                .url(HttpUrl.CANCELORDER)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is stored in a field and only the message code is sent, so
                // handleMessage reads cancelStr when it runs.
                cancelStr = response.body().string();
                ohandler.sendEmptyMessage(546);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the view fields, and removing every callback and message keeps delayed
        // refreshes and queued replies from reaching them; getView() returning null covers replies
        // posted afterwards.
        super.onDestroyView();
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }

}
