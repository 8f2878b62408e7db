/*
 * Shows one product's reviews in a paged list under four filter rows that show counts and
 * highlight the active filter. Every load goes through getrequest, which posts the level, product
 * id and offset. The reply arrives on OkHttp's thread and is passed to ohandler, which drops stale
 * replies, appends the page to olist and refreshes counts and colours. olist is shared by
 * reference with the adapter and its size is the next offset, so tab taps and pull-to-refresh
 * clear it first while load-more keeps it. Pending handler work is dropped when the view is
 * destroyed.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.EvaluationAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.Evaluatelist;
import com.example.administrator.tuantuanzhuang.util.EvaluationData;
import com.example.administrator.tuantuanzhuang.util.RecommendUtil;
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

public class EvaluationFragments extends Fragment {


    @Bind(R.id.totaltxt)
    TextView totaltxt;
    @Bind(R.id.totalnum)
    TextView totalnum;
    @Bind(R.id.totallin)
    LinearLayout totallin;
    @Bind(R.id.goodtxt)
    TextView goodtxt;
    @Bind(R.id.goodnum)
    TextView goodnum;
    @Bind(R.id.goodlin)
    LinearLayout goodlin;
    @Bind(R.id.inthetxt)
    TextView inthetxt;
    @Bind(R.id.inthenum)
    TextView inthenum;
    @Bind(R.id.inthelin)
    LinearLayout inthelin;
    @Bind(R.id.poortxt)
    TextView poortxt;
    @Bind(R.id.poornum)
    TextView poornum;
    @Bind(R.id.poorlin)
    LinearLayout poorlin;
    @Bind(R.id.rl_evaluation)
    RefreshRecyclerView rlEvaluation;
    @Bind(R.id.sr_evaluation)
    SwipeRefreshLayout srEvaluation;
    /**
     * Product id read from the hosting activity's intent; it is sent unchanged with every request.
     */
    private String pid;
    private int current=0;
    private RecommendUtil re_util=new RecommendUtil();
    private EvaluationData eva_data=new EvaluationData();
    /**
     * Rows of the last page parsed; only its contents are copied into olist.
     */
    private List<Evaluatelist> eva_list=new ArrayList<>();
    /**
     * All rows shown so far; the adapter reads this same list, and its size is the offset sent
     * next, e.g. with 10 rows held the next request asks for current=10.
     */
    private List<Evaluatelist> olist=new ArrayList<>();
    /**
     * Filter level as sent to the server, one of "0" to "3"; Integer.parseInt on it in getrequest
     * and in the handler relies on that.
     */
    private String level="0";
    private EvaluationAdapter mAdapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
        ButterKnife.bind(this, view);
        pid=getActivity().getIntent().getStringExtra("pids");
        // Requesting before setAdapter works because the reply is only handled through ohandler's
        // queue, which cannot run until onCreateView returns when ohandler is on this same thread;
        // by then mAdapter is set.
        getrequest();
        initListener();
        setAdapter();
        return view;
    }

    /**
     * Levels: "0" all, "1" good, "2" middle, "3" poor. Clearing olist first makes the request
     * start at offset 0, and the new level's rows replace the old ones instead of being appended.
     * The adapter is told of the clear at once, as the list may be scrolled before the reply.
     */
    @OnClick({R.id.totallin, R.id.goodlin, R.id.inthelin, R.id.poorlin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.totallin:
                level="0";
                olist.clear();
                getrequest();
                break;
            case R.id.goodlin:
                level="1";
                olist.clear();
                getrequest();
                break;
            case R.id.inthelin:
                level="2";
                olist.clear();
                getrequest();
                break;
            case R.id.poorlin:
                level="3";
                olist.clear();
                getrequest();
                break;
        }
        mAdapter.notifyDataSetChanged();
    }
    private String htmlStrsms;
    /**
     * Posts one page for the current level and pid. A failed call changes nothing on screen but
     * the toast that says so.
     */
    public void getrequest() {
        OkHttpClient mOkHttpClient=new OkHttpClient();
        FormEncodingBuilder builder=new FormEncodingBuilder();
        // Both values are captured now and returned with the reply, so the handler can compare
        // them with the list as it is when the reply lands.
        final int offset=olist.size(), lv=Integer.parseInt(level);
        // current is the number of rows already held, not a page number.
        builder.add("current",""+offset);
        builder.add("pid",""+pid);
        builder.add("level",level);
        Request request=new Request.Builder().url(HttpUrl.PRODUCTPRODUCTEVALUATE).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // This runs on OkHttp's worker thread. Message 291 carries the body with the offset
                // and level asked for, so parsing and view updates happen on the handler's thread.
                htmlStrsms = response.body().string();
                ohandler.sendMessage(ohandler.obtainMessage(291, offset, lv, htmlStrsms));
            }
        });
    }
    /**
     * Created without a Looper, so it runs on the thread that constructs the fragment; every list
     * and view change caused by a network reply goes through here.
     */
    private Handler ohandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // After onDestroyView the bound views are null, so a reply that is posted after the
            // queue was cleared is dropped here.
            if (getView() == null) return;
            super.handleMessage(msg);
            switch (msg.what){
                // Example: with 10 rows of level "0" loaded, a load-more sends offset 10; if the
                // good row is tapped first, olist is cleared and level becomes "1", so the reply's
                // 10 and 0 no longer match 0 and 1 and it is ignored.
                case 291:
                    // A reply for another level, or for an offset the list has left since (tab,
                    // refresh, a second load-more), is stale.
                    if (msg.arg1 != olist.size() || msg.arg2 != Integer.parseInt(level)) break;
                    re_util=GsonUtil.parseObject((String) msg.obj, RecommendUtil.class);
                    // An unparsable body or one without a status leaves the list and counts as
                    // they were.
                    if (re_util == null || re_util.getStatu() == null) return;
                    if (re_util.getStatu().equals("SUCCESS")) {
                        // The highlighted tab follows the level of the response, the current one.
                        getTypecs();
                        // The data field is parsed twice: first as the summary holding the four
                        // counts, then its evaluatelist field as the rows.
                        eva_data=GsonUtil.parseObject(re_util.getData(),EvaluationData.class);
                        eva_list=GsonUtil.parseArray(eva_data.getEvaluatelist(),Evaluatelist.class);
                        olist.addAll(eva_list);
                        // The adapter holds olist itself, so appending and notifying keeps the
                        // list where it was.
                        mAdapter.notifyDataSetChanged();
                        // Every successful page rewrites all four counts, so they follow the
                        // latest reply.
                        getdata();
                    }else {
                        // On any status other than SUCCESS, the data field is shown as the
                        // message.
                        Toast.makeText(getActivity().getApplicationContext(), re_util.getData(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;

            }
        }
    };
    /**
     * Copies the four totals from the last parsed summary into the count labels; it is only called
     * right after eva_data was replaced by a successful reply.
     */
    private void getdata() {
        totalnum.setText(eva_data.getTotalevaluate());
        goodnum.setText(eva_data.getGoodevaluate());
        inthenum.setText(eva_data.getMiddleevaluate());
        poornum.setText(eva_data.getBadevaluate());
    }

    /**
     * The adapter is given olist itself, so later additions and clears show up on notify without
     * handing over a new list.
     */
    private void setAdapter() {
        srEvaluation.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlEvaluation.setLayoutManager(llm);
        // Load-more is enabled here, while its callback was already set by initListener, which
        // onCreateView runs just before this method.
        rlEvaluation.setLoadMoreEnable(true);
        rlEvaluation.setFooterResource(R.layout.item_footer);
        mAdapter=new EvaluationAdapter(getActivity(),olist);
        rlEvaluation.setAdapter(mAdapter);
        rlEvaluation.addItemDecoration(new DividerItemDecoration(
                getActivity(),LinearLayoutManager.VERTICAL));
    }

    private void initListener(){
        rlEvaluation.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                /**
                 * 延时2s后请求下一页数据
                 */
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delay runs on ohandler, so onDestroyView cancels a load-more still
                        // waiting; the offset is olist's size when the delay ends, not when the
                        // user scrolled.
                        getrequest();
                        // notifyData runs right after the request is queued, before any reply has
                        // arrived.
                        rlEvaluation.notifyData();
                    }
                }, 2000);
            }
        });
        srEvaluation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /**
                 * 此方法是主线程，不能执行大于5s的操作
                 */
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops as soon as the delay ends, not when the reply comes.
                        srEvaluation.setRefreshing(false);
                        current=0;
                        // Clearing olist makes the request start at offset 0 and makes any
                        // load-more reply still in flight stale; level is kept, so refresh reloads
                        // the active filter.
                        olist.clear();
                        getrequest();
                        rlEvaluation.notifyData();
                    }
                }, 2000);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Removing everything with a null token cancels the delayed load-more and refresh
        // runnables and any queued 291 message, so none reaches views that unbind has just nulled.
        ohandler.removeCallbacksAndMessages(null);
    }

    /**
     * Paints the active filter's label and count red and the other six views black; an unknown
     * level changes nothing.
     */
    private void getTypecs() {
        switch (level) {
            case "0":
                //全部评价
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;
            case "1":
                //好评
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;

            case "2":
                //中评
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;

            case "3":
                //差评
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                break;
        }
    }
}
