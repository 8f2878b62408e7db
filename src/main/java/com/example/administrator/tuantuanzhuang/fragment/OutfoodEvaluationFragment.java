/*
 * Shows a product's reviews in a paged list, filtered by one of four levels (all, good, middle,
 * poor), together with review counts and service and description scores. getrequest posts the
 * current level and the number of reviews already loaded as the offset. The OkHttp callback hands
 * the body to ohandler, which on the main thread drops stale replies and replies that arrive after
 * the view is gone, parses the nested JSON, appends the page to olist and refreshes counts, stars
 * and row colours. Tapping a row sets the level, empties olist and starts again from offset zero;
 * reaching the end of the list asks for the next page after a delay.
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
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情->评价
 * A simple {@link Fragment} subclass.
 */
public class OutfoodEvaluationFragment extends Fragment {

    @Bind(R.id.rl_fruitevaluation)
    RefreshRecyclerView rlEvaluation;

    @Bind(R.id.llyt_totallin)
    LinearLayout totallin;
    @Bind(R.id.llyt_goodlin)
    LinearLayout goodlin;
    @Bind(R.id.llyt_inthelin)
    LinearLayout inthelin;
    @Bind(R.id.llyt_poorlin)
    LinearLayout poorlin;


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


    @Bind(R.id.tv_totalnum)
    TextView totalnum;
    @Bind(R.id.tv_goodnum)
    TextView goodnum;
    @Bind(R.id.tv_inthenum)
    TextView inthenum;
    @Bind(R.id.tv_poornum)
    TextView poornum;
    @Bind(R.id.tv_totaltxt)
    TextView totaltxt;
    @Bind(R.id.tv_goodtxt)
    TextView goodtxt;
    @Bind(R.id.tv_inthetxt)
    TextView inthetxt;
    @Bind(R.id.tv_poortxt)
    TextView poortxt;

    /**
     * Top-level reply: a status string plus a data string that is itself JSON; replaced by every
     * reply that is parsed.
     */
    private RecommendUtil re_util;//外卖商品的评价内容
    private FruitevalouationData fruit_data;
    private SynthesisUtil sys_util;//对应水果评价中的描述信息
    private FruitevaluateUitl f_eva;//水果评价列表
    private EvaluationAdapter mAdapter;
    /**
     * Holds only the page from the latest reply; its items are copied into olist.
     */
    private List<Evaluatelist> eva_list;//评价列表的内容
    /**
     * The list the adapter shows: setAdapter passes this same object to EvaluationAdapter, so it
     * is cleared and appended in place and must not be reassigned, or the adapter would keep the
     * old list.
     */
    private List<Evaluatelist> olist = new ArrayList<>();
    private String pid;
    private int current = 0;
    /**
     * Always one of "0" to "3" (all, good, middle, poor); getrequest sends it and also parses it
     * as an int.
     */
    private String level = "0";//请求商品评价的状态
    private String htmlStrsms;
    /**
     * Fills every model field so none is null before the first reply is parsed.
     */
    public OutfoodEvaluationFragment() {
        re_util = new RecommendUtil();
        fruit_data = new FruitevalouationData();
        sys_util = new SynthesisUtil();
        f_eva = new FruitevaluateUitl();
        eva_list = new ArrayList<>();

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_fruitevaluation, container, false);
        ButterKnife.bind(this, view);
        pid = getActivity().getIntent().getStringExtra("pids");
        // The request goes out before setAdapter runs, but its reply can only be handled on the
        // main thread after onCreateView returns, so mAdapter is set by then.
        getrequest();
        initListener();
        setAdapter();
        return view;

    }

    @OnClick({R.id.llyt_totallin, R.id.llyt_goodlin, R.id.llyt_inthelin, R.id.llyt_poorlin})
    public void onClick(View view) {
        // Every row follows the same steps: choose the level, empty olist so the next offset is 0,
        // then request; tapping the good row, for example, sends current=0 and level=1.
        switch (view.getId()) {
            case R.id.llyt_totallin:
                level = "0";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_goodlin:
                level = "1";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_inthelin:
                level = "2";
                olist.clear();
                getrequest();
                break;
            case R.id.llyt_poorlin:
                level = "3";
                olist.clear();
                getrequest();
                break;

        }
        // The list may be scrolled before the reply, so the adapter is told of the clear at once.
        mAdapter.notifyDataSetChanged();
    }
    public void getrequest() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Offset and level are captured now and travel with the reply, so the handler can compare
        // them with the state at arrival; with 20 reviews loaded at level 2 this sends current=20
        // and level=2.
        final int offset = olist.size(), lv = Integer.parseInt(level);
        builder.add("current",offset+"");
        builder.add("level",level);
        Request request = new Request.Builder()
                .url(HttpUrl.TAKEAWAYEVALUATE)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On a network error nothing is added to olist and the parsing path is skipped;
                // the failure goes to NetUtil along with this fragment's handler.
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // OkHttp runs this callback off the main thread; message 0x123 hands the body, with
                // the offset and level asked for, to ohandler for parsing and view updates.
                htmlStrsms = response.body().string();
                ohandler.sendMessage(ohandler.obtainMessage(0x123, offset, lv, htmlStrsms));
            }
        });
    }
    private Handler ohandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Once the view is destroyed the bound fields are null, so any reply still queued is
            // ignored.
            if (getView() == null) return;
            super.handleMessage(msg);
            switch (msg.what) {
                // A load-more reply sent at offset 20 and level 0 that arrives after the good row
                // was tapped carries 20 and 0 while olist is empty and the level is 1, so the
                // check below drops it.
                case 0x123:
                    // A reply for another level, or for an offset the list has left since (tab, a
                    // second load-more), is stale.
                    if (msg.arg1 != olist.size() || msg.arg2 != Integer.parseInt(level)) break;
                    // The body nests JSON inside strings: the top level gives status and data,
                    // data holds evaluate and synthesis, and evaluate holds the counts and
                    // evaluatelist, each parsed in turn below.
                    re_util = GsonUtil.parseObject((String) msg.obj,RecommendUtil.class);
                    // A body that does not parse, or that has no status, ends handling without
                    // touching the list or the views.
                    if (re_util == null || re_util.getStatu() == null) return;
                    if(re_util.getStatu().equals("SUCCESS")){
                        // Row colours follow the level that was requested and change only when a
                        // successful reply arrives, not at the tap.
                        getTypecs();
                        fruit_data = GsonUtil.parseObject(re_util.getData(),FruitevalouationData.class) ;
                      f_eva = GsonUtil.parseObject(fruit_data.getEvaluate(),FruitevaluateUitl.class);
                       sys_util = GsonUtil.parseObject(fruit_data.getSynthesis(), SynthesisUtil.class);
                        eva_list = GsonUtil.parseArray(f_eva.getEvaluatelist(),Evaluatelist.class);
                       // Appending rather than replacing is what drives paging, because the next
                       // request's offset is this new size.
                       olist.addAll(eva_list);
                        mAdapter.notifyDataSetChanged();
                        getdata();
                    }else{
                        // For any status other than SUCCESS, the data string becomes the toast
                        // text.
                        Toast.makeText(getActivity().getApplicationContext(),re_util.getData(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getdata(){
        // The four counts and the scores are rewritten from each successful reply, including each
        // further page.
        totalnum.setText(f_eva.getTotalevaluate());
        goodnum.setText(f_eva.getGoodevaluate());
        inthenum.setText(f_eva.getMiddleevaluate());
        poornum.setText(f_eva.getBadevaluate());
        tvFruitevaluationAll.setText(sys_util.getAll());
        tvFruitevaluationServicelevel.setText(sys_util.getServicelevel() + "");
        tvFruitevaluationDescribelevel.setText(sys_util.getDescribelevel() + "");

        // Stars use the whole part of each score: a service level of 4.7 truncates to 4 selected
        // stars while the text shows 4.7; a score that is not a number makes parseFloat throw.
        float serv = Float.parseFloat(sys_util.getServicelevel());
        float desc = Float.parseFloat(sys_util.getDescribelevel());
        int ds = (int) serv;
        int de = (int) desc;
        fruitevaluationRatingbars.setCountSelected(ds);
        fruitevaluationRatingbar.setCountSelected(de);

    }
    private void setAdapter(){
        // The layout manager, footer and adapter must all be in place before the first reply is
        // handled.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlEvaluation.setLayoutManager(llm);
        // Load-more is on, with item_footer as the footer; reaching the end fires the listener set
        // in initListener.
        rlEvaluation.setLoadMoreEnable(true);
        rlEvaluation.setFooterResource(R.layout.item_footer);
        // The adapter keeps olist itself, which is why onClick and the handler can change that
        // list and then only call notifyDataSetChanged.
        mAdapter = new EvaluationAdapter(getActivity(),olist);
        rlEvaluation.setAdapter(mAdapter);
        rlEvaluation.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }
    private void initListener(){
        rlEvaluation.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Requests the next page 2000 ms later, using olist's size at that moment as the
                // offset; posting on ohandler lets onDestroyView cancel it.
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
        // Nulls every bound view, so nothing may touch them after the view is destroyed; the
        // handler's pending replies and delayed load-more go with them.
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置对应的红色状态
     */
    private void getTypecs() {
        // Paints the row for the current level red and the other three black; each case sets all
        // eight texts, so no earlier highlight is left behind.
        switch (level) {
            case "0"://全部
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;
            case "1"://好评
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;
            case "2"://中评
                totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                totalnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                goodnum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                inthenum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.red));
                poortxt.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                poornum.setTextColor(ContextCompat.getColor(Appaciton.context, R.color.black));
                break;
            case "3"://差评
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
