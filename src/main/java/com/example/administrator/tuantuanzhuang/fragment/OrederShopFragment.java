/*
 * Shows a paged list of orders from the server in a pull-to-refresh list, or a cart panel with a
 * button when there are none. Each load posts the current list size as the offset along with the
 * stored token. The OkHttp callback hands the body to ohandler, which parses it on the handler's
 * thread, appends to ord_datas and calls setAdapter. Resuming, visibility changes,
 * pull-to-refresh, load-more and a successful cancel all either clear or extend ord_datas and then
 * call getrequest again.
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
import com.example.administrator.tuantuanzhuang.adapter.OutfoodOrederAdapter;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrederShopFragment extends Fragment{


    private int current = 0;
    /**
     * Holds only the most recently parsed page; setAdapter compares its size with ord_datas to
     * tell a first page from a later one.
     */
    private List<OrederUtilData> ord_data =new ArrayList<>();

    /**
     * The full list on screen; the adapter is built over this same object, so clearing or
     * appending here changes what it draws, and its size is the offset for the next request.
     */
    public List<OrederUtilData> ord_datas =new ArrayList<>();
    @Bind(R.id.rl_orderoutfoodfragment_list)
    RefreshRecyclerView rlOrderfragmentList;
    @Bind(R.id.sr_orderoutfoodfragment)
    SwipeRefreshLayout srOrderfragment;
    @Bind(R.id.tv_shopcartshop_text)
    TextView tvShopcartshopText;
    @Bind(R.id.btn_shopcartshop_gouwu)
    Button btnShopcartshopGouwu;
    @Bind(R.id.rl_shopcartshop_shop)
    RelativeLayout rlShopcartshopShop;
    private OutfoodOrederAdapter mAdapter;

    private RecommendUtil re_util = new RecommendUtil();
    private PublicUtil     pub_util = new PublicUtil();
    private String cancelStr;

    /**
     * Set from each successful reply; setAdapter enables load-more only when it equals "YES".
     */
    private String  more;
    private String token;
    private String data;
    private String  htmlStrsms;
    private SharedPreferences sharedPreferences;
    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main1,container,false);
        ButterKnife.bind(this,view);


        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token from the "login" preferences, or empty when absent; it is sent with every
        // request and passed to the adapter.
        token   = sharedPreferences.getString("token","");
        initListener();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token   = sharedPreferences.getString("token","");
        SharedPreferences preferences= getActivity().getSharedPreferences("name",getActivity().MODE_PRIVATE);
        boolean islogin=preferences.getBoolean("islogin",false);
        if( islogin==true){
            ord_datas.clear();
            getrequest();
        }
    }


    @Override
    public void onResume() {
        // Like onHiddenChanged, this rereads the token and, if logged in, clears and reloads from
        // the start; when not logged in nothing is requested and the list keeps what it had.
        super.onResume();
        sharedPreferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        token   = sharedPreferences.getString("token","");
        SharedPreferences preferences= getActivity().getSharedPreferences("name",getActivity().MODE_PRIVATE);
        boolean islogin=preferences.getBoolean("islogin",false);
        if( islogin==true){
            ord_datas.clear();
            getrequest();
        }

    }


    @OnClick(R.id.btn_shopcartshop_gouwu)
    public void onClick() {
        // Opens FragmentsActivity with the extra "flag" set to 2; the view binder ties this to the
        // cart panel's button.
        Intent intent = new Intent(getActivity(), FragmentsActivity.class);
        intent.putExtra("flag",2);
        getActivity().startActivity(intent);

    }


    /**
     * Runs after every successful page. A first page builds a new layout manager and a new adapter
     * over the same ord_datas list; a later page only shows the grown list.
     */
    private void setAdapter() {
        // The match is exact: any other value turns load-more off.
        if (more.equals("YES")) {
            rlOrderfragmentList.setLoadMoreEnable(true);
        }else{
            rlOrderfragmentList.setLoadMoreEnable(false);
        }
        // Example: a first page of 10 leaves both lists at 10, so the adapter is built; a second
        // page of 10 gives 10 < 20, so the existing adapter is only refreshed. An empty first page
        // (0 and 0) also builds a fresh adapter.
        if (ord_data.size() < ord_datas.size()) {
            rlOrderfragmentList.notifyData();
            return;
        }
        srOrderfragment.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlOrderfragmentList.setLayoutManager(llm);
        rlOrderfragmentList.setFooterResource(R.layout.item_footer);///设置footview
        mAdapter = new OutfoodOrederAdapter(getActivity(), ord_datas,token,this);
        rlOrderfragmentList.setAdapter(mAdapter);
        // Each new adapter replaces the previous one, so this click listener is set again on every
        // first page.
        mAdapter.setOnItemClickLitener(new OutfoodOrederAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Records the tapped row and sends cancel for that row's order id; the list
                // reloads only after the server answers SUCCESS.
                index = position;
                cancel(ord_datas.get(position).getOrderid());

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    private void initListener(){
        //添加分割线
        rlOrderfragmentList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rlOrderfragmentList.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Waits 2000 ms, then loads the next page using the current list size as the
                // offset.
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getrequest();
                    }
                },2000);
            }
        });
        srOrderfragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the delay the spinner stops, the list is emptied and redrawn
                        // empty, and page one is requested; a reply for an older offset that is
                        // still in flight is then discarded by the handler.
                        srOrderfragment.setRefreshing(false);
                        ord_datas.clear();
                        getrequest();
                        rlOrderfragmentList.notifyData();

                    }
                },2000);
            }
        });

    }
    /**
     * Built with the no-argument constructor, so it delivers on the looper of the thread that
     * creates the fragment; all list and view changes happen here, not on OkHttp threads.
     */
    private Handler ohandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after onDestroyView, when the bound views are null, are
            // ignored.
            if (getView() == null) return;
            super.handleMessage(msg);
            // 291: order list loaded, 546: cancel request answered
            if(msg.what==291){
                // The body comes in the message; a reply for an offset the list no longer has
                // (cleared or grown since it was asked) is dropped.
                re_util    = GsonUtil.parseObject((String) msg.obj, RecommendUtil.class);
                // Example: a load-more sent at size 20 returns arg1 20; if pull-to-refresh emptied
                // the list meanwhile, 20 != 0 and the reply is ignored.
                if (re_util == null || re_util.getStatu() == null || msg.arg1 != ord_datas.size()) return;
                if( re_util.getStatu().equals("SUCCESS")) {
                    more                       = re_util.getMore();
                    ord_data    = GsonUtil.parseArray(re_util.getData(), OrederUtilData.class);
                    ord_datas.addAll(ord_data);
                    setAdapter();
                    // An empty list after a successful load swaps the list area for the cart
                    // panel, and any items swap it back.
                    if (ord_datas.size() == 0) {
                        srOrderfragment.setVisibility(View.GONE);
                        rlShopcartshopShop.setVisibility(View.VISIBLE);
                    }else{
                        srOrderfragment.setVisibility(View.VISIBLE);
                        rlShopcartshopShop.setVisibility(View.GONE);
                    }
                }else {
                    // For any status other than SUCCESS, the data field is shown as the toast
                    // text.
                    Toast.makeText(getActivity().getApplicationContext(),re_util.getData(),Toast.LENGTH_SHORT).show();
                }
            }else if(msg.what== 546){
                // Reads the shared cancelStr field rather than the message, so it sees the last
                // cancel body that was stored.
                pub_util          = GsonUtil.parseObject(cancelStr, PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if( pub_util.getStatu().equals("SUCCESS")) {
                    // A successful cancel reloads the whole list from offset 0, so the list shows
                    // the orders as the server now has them.
                    ord_datas.clear();
                    getrequest();
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }else if(pub_util.getStatu().equals("LOGINFAIL")){

                }else {
                    // Any status other than SUCCESS or LOGINFAIL shows the server's data text;
                    // LOGINFAIL shows nothing and reloads nothing.
                    Toast.makeText(getActivity().getApplicationContext(),pub_util.getData(),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    public void getrequest() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder  builder=new FormEncodingBuilder();
        // The offset is captured now and travels with the reply as arg1, so the handler can tell
        // whether the list changed while the request was out.
        final int offset = ord_datas.size();
        builder.add("current",""+offset);
        // The posted fields are current (the offset), type fixed at "2" and the token; a new
        // OkHttpClient is built for every call.
        builder.add("type","2");
        builder.add("token",token);
        Request request = new Request.Builder()
                .url(HttpUrl.ORDER)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network failure no list message is sent, so ord_datas and more stay as they
                // were.
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Runs on an OkHttp worker thread: the body and the offset asked for go in the
                // message and are handled on the handler's thread. A failed request leaves the
                // list unchanged.
                htmlStrsms = response.body().string();
                ohandler.sendMessage(ohandler.obtainMessage(291, offset, 0, htmlStrsms));
            }
        });
    }


    public void cancel(String orderid) {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder  builder=new FormEncodingBuilder();
        // Only the order id and the token are sent; the row index isn't part of the request.
        builder.add("orderid",orderid);
        builder.add("token",token);
        Request request = new Request.Builder()
                .url(HttpUrl.CANCELORDER)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is stored for message 546, and a failed request leaves the list
                // untouched.
                cancelStr = response.body().string();
                ohandler.sendEmptyMessage(546);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and removing all callbacks and messages drops pending
        // delayed loads and unhandled replies; a reply that arrives later still finds getView()
        // null and is ignored.
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }

}
