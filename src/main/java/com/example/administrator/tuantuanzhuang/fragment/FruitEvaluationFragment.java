/*
 * Shows a paged list of evaluations filtered by a level chosen from four tab rows, with the count
 * for each level and two scores drawn as star bars. getrequest posts the current list size as the
 * paging offset together with the level. The OkHttp callback passes the raw reply to ohandler.
 * handleMessage, on the main thread, drops stale replies, unpacks the nested JSON, appends the
 * page to olist and refreshes counts, stars and tab colours. olist is shared with the adapter, so
 * each change is followed by notifyDataSetChanged. A tab tap restarts at offset zero; reaching the
 * list end loads the next page after a delay.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import com.example.administrator.tuantuanzhuang.util.FruitevalouationData;
import com.example.administrator.tuantuanzhuang.util.FruitevaluateUitl;
import com.example.administrator.tuantuanzhuang.util.RecommendUtil;
import com.example.administrator.tuantuanzhuang.util.SynthesisUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.wiget.RefreshRecyclerView;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FruitEvaluationFragment extends Fragment{
    @Bind(R.id.tv_totaltxt)
    TextView totaltxt;
    @Bind(R.id.tv_totalnum)
    TextView totalnum;
    @Bind(R.id.llyt_totallin)
    LinearLayout totallin;
    @Bind(R.id.tv_goodtxt)
    TextView goodtxt;
    @Bind(R.id.tv_goodnum)
    TextView goodnum;
    @Bind(R.id.llyt_goodlin)
    LinearLayout goodlin;
    @Bind(R.id.tv_inthetxt)
    TextView inthetxt;
    @Bind(R.id.tv_inthenum)
    TextView inthenum;
    @Bind(R.id.llyt_inthelin)
    LinearLayout inthelin;
    @Bind(R.id.tv_poortxt)
    TextView poortxt;
    @Bind(R.id.tv_poornum)
    TextView poornum;
    @Bind(R.id.llyt_poorlin)
    LinearLayout poorlin;
    @Bind(R.id.rl_fruitevaluation)
    RefreshRecyclerView rlEvaluation;
    @Bind(R.id.tv_fruitevaluation_all)
    TextView tvFruitevaluationAll;
    @Bind(R.id.fruitevaluation_ratingbars)
    XLHRatingBar fruitevaluationRatingbars;
    @Bind(R.id.fruitevaluation_ratingbar)
    XLHRatingBar fruitevaluationRatingbar;
    @Bind(R.id.tv_fruitevaluation_servicelevel)
    TextView tvFruitevaluationServicelevel;
    @Bind(R.id.tv_fruitevaluation_describelevel)
    TextView tvFruitevaluationDescribelevel;
    /**
     * Created in setAdapter after the first request is already queued. This is fine because the
     * reply is handled on the main thread, which cannot happen before onCreateView returns.
     */
    private EvaluationAdapter mAdapter;
    private String htmlStrsms;
    private int current=0;
    private String pid;
    private RecommendUtil re_util=new RecommendUtil();//网络请求结果
    private FruitevalouationData fruit_data=new FruitevalouationData();//评论
    private SynthesisUtil sys_util=new SynthesisUtil();//综合评价
    /**
     * Holds the per-level counts from the last successful reply; getdata reads it together with
     * sys_util.
     */
    private FruitevaluateUitl fruit_eva=new FruitevaluateUitl();
    /**
     * One page parsed from the last reply, which is then appended to olist.
     */
    private List<Evaluatelist> eva_list=new ArrayList<>();
    /**
     * Backing list of the adapter, passed by reference in setAdapter. Its size is the offset sent
     * as current, so it is only cleared on a tab tap and only grows by appending replies.
     */
    private List<Evaluatelist> olist=new ArrayList<>();
    /**
     * Selected filter, kept as the string "0" to "3" for the total, good, inthe and poor rows. It
     * is parsed with Integer.parseInt in getrequest and handleMessage and matched in getTypecs, so
     * it must stay numeric.
     */
    private String level="0";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_fruitevaluation,container,false);
        ButterKnife.bind(this, view);
        pid=getActivity().getIntent().getStringExtra("pids");
        // The request goes out before setAdapter creates mAdapter. handleMessage, which uses
        // mAdapter, runs on the main thread and cannot start until this method has returned.
        getrequest();
        initListener();
        setAdapter();
        return view;
    }

    @OnClick({R.id.llyt_totallin, R.id.llyt_goodlin, R.id.llyt_inthelin, R.id.llyt_poorlin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_totallin:
                level="0";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_goodlin:
                level="1";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_inthelin:
                level="2";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_poorlin:
                level="3";
                olist.clear();
                getrequest();
                break;
        }
        // The list may be scrolled before the reply, so the adapter is told of the clear at once.
        mAdapter.notifyDataSetChanged();
    }
    /**
     * Offset and level are read once and captured for the callback, so later changes to olist or
     * level cannot alter what the reply is matched against. A new OkHttpClient is built on each
     * call, and the two values are sent as a form-encoded POST.
     */
    public void getrequest(){
        OkHttpClient mOkHttpClient =new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        final int offset=olist.size(), lv=Integer.parseInt(level);
        builder.add("current",offset+"");
        builder.add("level",level);
        Request request = new Request.Builder().url(HttpUrl.FRUITEVALUATE).post(builder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A failed call sends no 291 message, so olist and the labels stay as they were.
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // onResponse runs on an OkHttp worker thread, so the body goes in the message, with
                // the offset and level asked for, and the views are updated from the handler; the
                // message code must match the case in handleMessage.
                htmlStrsms = response.body().string();
                ohandler.sendMessage(ohandler.obtainMessage(291, offset, lv, htmlStrsms));
            }
        });
    }
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment. Replies and the delayed load-more runnables are handled there one
     * at a time, in queue order.
     */
    private Handler ohandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A reply can be sent after onDestroyView has emptied the queue. With no view, the
            // bound fields are null, so such a message is ignored.
            if (getView() == null) return;
            super.handleMessage(msg);
            switch (msg.what){
                case 291:
                    // A reply for another level, or for an offset the list has left since (tab, a
                    // second load-more), is stale.
                    if (msg.arg1 != olist.size() || msg.arg2 != Integer.parseInt(level)) break;
                    re_util= GsonUtil.parseObject((String) msg.obj,RecommendUtil.class);
                    // A body that cannot be parsed, or one without a status, leaves the list and
                    // labels untouched.
                    if (re_util == null || re_util.getStatu() == null) return;
                    if(re_util.getStatu().equals("SUCCESS")){
                        // Tab colours follow the level of the response, the current one.
                        getTypecs();
                        // The JSON is nested as strings: data holds evaluate and synthesis, and
                        // evaluate holds evaluatelist. Each layer is parsed from a string field of
                        // the one before it.
                        fruit_data=GsonUtil.parseObject(re_util.getData(),FruitevalouationData.class);
                        fruit_eva=GsonUtil.parseObject(fruit_data.getEvaluate(),FruitevaluateUitl.class);
                        sys_util=GsonUtil.parseObject(fruit_data.getSynthesis(),SynthesisUtil.class);
                        eva_list=GsonUtil.parseArray(fruit_eva.getEvaluatelist(),Evaluatelist.class);
                        // Appending rather than replacing is what makes paging work: the next
                        // request's offset grows by the size of this page.
                        olist.addAll(eva_list);
                        mAdapter.notifyDataSetChanged();
                        getdata();
                    }else{
                        // On any other status the data field is shown as the toast text, and
                        // nothing is appended.
                        Toast.makeText(getActivity().getApplicationContext(),re_util.getData(),Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Fills the counts and scores from the latest reply. Each star bar takes the whole part of its
     * score: a service level of "4.6" selects 4 stars while the label shows 4.6. Both levels must
     * be numeric strings, because Float.parseFloat reads them.
     */
    private void getdata() {
        totalnum.setText(fruit_eva.getTotalevaluate());
        goodnum.setText(fruit_eva.getGoodevaluate());
        inthenum.setText(fruit_eva.getMiddleevaluate());
        poornum.setText(fruit_eva.getBadevaluate());

        tvFruitevaluationAll.setText(sys_util.getAll());
        tvFruitevaluationServicelevel.setText(sys_util.getServicelevel()+"");
        tvFruitevaluationDescribelevel.setText(sys_util.getDescribelevel()+"");
        float serviceLevel=Float.parseFloat(sys_util.getServicelevel());
        float describeLevel=Float.parseFloat(sys_util.getDescribelevel());
        int s=(int) serviceLevel;
        int d=(int) describeLevel;
        fruitevaluationRatingbars.setCountSelected(s);
        fruitevaluationRatingbar.setCountSelected(d);
    }

    /**
     * Sets up a vertical list over olist with load-more, a footer layout and dividers. It must run
     * after ButterKnife.bind, since rlEvaluation is a bound view.
     */
    private void setAdapter(){
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlEvaluation.setLayoutManager(llm);
        rlEvaluation.setLoadMoreEnable(true);
        rlEvaluation.setFooterResource(R.layout.item_footer);
        mAdapter=new EvaluationAdapter(getActivity(),olist);
        rlEvaluation.setAdapter(mAdapter);
        rlEvaluation.addItemDecoration(new DividerItemDecoration(
                getActivity(), LinearLayoutManager.VERTICAL));
    }
    private void initListener(){
        rlEvaluation.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Posting through ohandler lets onDestroyView's removeCallbacksAndMessages also
                // cancel a load still waiting out its 2000 ms. The request uses the olist size and
                // level as they are when the delay ends, not when the list end was reached.
                ohandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
        // Once unbound, the view fields are null. Emptying the queue right after drops pending
        // replies and delayed loads that would otherwise touch them.
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }
    //按评价等级切换标签颜色
    private void getTypecs() {
        switch (level) {
            case "0":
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
