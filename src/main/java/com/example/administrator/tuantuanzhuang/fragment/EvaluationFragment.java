/*
 * Shows one product's evaluations in a paged list, filtered by one of four tabs (all, good,
 * middle, poor). getrequest posts the product id from the activity intent, the current row count
 * as the offset and the tab level to HttpUrl.PRODUCTEVALUATE; the reply travels through ohandler
 * back to the main thread, where it is checked against the current offset and level, appended to
 * olist, shown through the shared adapter, and used to update the tab counts and highlight. Tab
 * taps and pull-to-refresh clear olist and start again from offset zero, while load-more requests
 * from the current size.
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

public class EvaluationFragment extends Fragment{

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
	private String htmlStrsms;
	private int current=0;
	private RecommendUtil re_util=new RecommendUtil();
	private EvaluationData eva_data=new EvaluationData();
	private List<Evaluatelist> eva_list=new ArrayList<>();
	/**
	 * The adapter holds this same list, so clearing or appending here changes what it shows, and
	 * each change needs a notify.
	 */
	private List<Evaluatelist> olist=new ArrayList<>();
	private EvaluationAdapter mAdapter;
	/**
	 * Tab level as sent to the server, "0" to "3"; getrequest and the stale check parse it to an
	 * int, and getTypecs uses it to pick the red tab.
	 */
	private String level="0";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_evaluation, container, false);
		ButterKnife.bind(this,view);
		// The request can start before the adapter exists: its reply is handled on the main thread
		// only after onCreateView returns, by which time setAdapter has run.
		getrequest();
		initListener();
		setAdapter();
		return view;
	}

	/**
	 * Each tab clears the list before requesting, so the request starts at offset zero, since the
	 * offset comes from olist.size(). The adapter is told of the clear at once, as the list may be
	 * scrolled before the reply.
	 */
	@OnClick({R.id.totallin, R.id.goodlin, R.id.inthelin, R.id.poorlin})
	public void onClick(View v) {
		switch (v.getId()){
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

	public void getrequest(){
		// If the activity has no "pid" extra, the form field below becomes the text "null".
		String pid= getActivity().getIntent().getStringExtra("pid");
		OkHttpClient mOkHttpClient = new OkHttpClient();
		FormEncodingBuilder builder = new FormEncodingBuilder();
		// Offset and level are fixed now and travel with the reply; for example, with 20 rows
		// shown on the good tab, current=20 and level=1 are sent and the message carries arg1=20,
		// arg2=1.
		final int offset=olist.size(), lv=Integer.parseInt(level);
		builder.add("current", ""+offset);
		builder.add("activeid",""+pid);
		builder.add("level", level);
		Request request = new Request.Builder().url(HttpUrl.PRODUCTEVALUATE).post(builder.build()).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			// A failed call keeps the list and counts as they were and says so.
			@Override
			public void onFailure(Request request, IOException e) {
				NetUtil.showFailure(ohandler);
			}
			@Override
			public void onResponse(Response response) throws IOException {
				// This callback runs off the main thread, so the body goes to the handler in the
				// message, with the offset and level it was asked for.
				// 291 must match the case in ohandler.
				htmlStrsms = response.body().string();
				ohandler.sendMessage(ohandler.obtainMessage(291, offset, lv, htmlStrsms));
			}
		});
	}
	/**
	 * Created on the main thread with no looper given, so its messages and the delayed runnables
	 * below run there, where views and olist may be touched.
	 */
	private Handler ohandler = new Handler() {
		public void handleMessage(Message msg) {
			// Network replies can still arrive after onDestroyView has unbound the views; with no
			// view the message is dropped.
			if (getView() == null) return;
			super.handleMessage(msg);
			switch (msg.what) {
				case 291:
					// A reply for another level, or for an offset the list has left since (tab,
					// refresh, a second load-more), is stale.
					if (msg.arg1 != olist.size() || msg.arg2 != Integer.parseInt(level)) break;
					// Example: a load-more from 20 rows on the good tab is in flight when the user
					// taps the poor tab; olist is cleared to 0 and level becomes "3", so the reply
					// with arg1=20, arg2=1 is skipped.
					re_util= GsonUtil.parseObject((String) msg.obj,RecommendUtil.class);
					// A body that fails to parse, or one without a status, ends handling without
					// any message to the user.
					if (re_util == null || re_util.getStatu() == null) return;
					if (re_util.getStatu().equals("SUCCESS")) {
						// The tab highlight follows the level only once a successful reply
						// arrives, not at the tap.
						getTypecs();
						eva_data= GsonUtil.parseObject(re_util.getData(),EvaluationData.class);
						eva_list= GsonUtil.parseArray(eva_data.getEvaluatelist(),Evaluatelist.class);
						// Rows are appended, so a first page relies on olist having been cleared
						// beforehand; once one reply has added rows, the stale check keeps a
						// second reply for the same offset from being added too.
						olist.addAll(eva_list);
						mAdapter.notifyDataSetChanged();
						getdata();
					}else {
						// On any other status the data field is shown as the toast text.
						Toast.makeText(getActivity().getApplicationContext(),re_util.getData(),Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};
	/**
	 * Counts come from the latest successful reply, whichever tab it was for.
	 */
	private void getdata() {
		totalnum.setText(eva_data.getTotalevaluate());
		goodnum.setText(eva_data.getGoodevaluate());
		inthenum.setText(eva_data.getMiddleevaluate());
		poornum.setText(eva_data.getBadevaluate());
	}


	private void setAdapter() {
		srEvaluation.setColorSchemeResources(android.R.color.holo_red_light,
				android.R.color.holo_blue_light, android.R.color.holo_green_light);
			/*
			 * 实现动画时的样式
			 */
		LinearLayoutManager llm = new LinearLayoutManager(getActivity());
		//设置layoutManger
		llm.setOrientation(LinearLayoutManager.VERTICAL); 
		//设置RecyclerView 布局
		rlEvaluation.setLayoutManager(llm);
		//设置适配器
		rlEvaluation.setLoadMoreEnable(true);
		rlEvaluation.setFooterResource(R.layout.item_footer);
		mAdapter=new EvaluationAdapter(getActivity(),olist);
		rlEvaluation.setAdapter(mAdapter);
		//添加分割线
		rlEvaluation.addItemDecoration(new DividerItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL));
	}
	private void initListener() {
		//上拉加载
		rlEvaluation.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
			@Override
			public void loadMoreListener() {
				// Posting on ohandler ties these delays to onDestroyView, which removes them; the
				// request takes olist.size() at the moment it fires, after the two seconds.
				ohandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						getrequest();
						// 通知刷新
						rlEvaluation.notifyData();
					}
				}, 2 * 1000);
		}
		});
		//下拉刷新
		srEvaluation.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				ohandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 取消刷新状态
						srEvaluation.setRefreshing(false);
						// Clearing only after the delay keeps the old rows visible while
						// refreshing, and the request then starts at offset zero.
						olist.clear();
						getrequest();
						// 通知刷新
						rlEvaluation.notifyData();
					}
				}, 2 * 1000);
			}
		});
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		// Removes any pending delayed load or refresh and any reply message still queued, so none
		// of them run against the unbound fields.
		ohandler.removeCallbacksAndMessages(null);
	}
	//评价状态
	private void getTypecs() {
		// For levels "0" to "3" exactly one tab pair turns red and the rest turn black; any other
		// level leaves the colors unchanged.
		switch (level){
			case "0":
				totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				totalnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthenum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poortxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poornum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				break;
			case "1":
				totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				totalnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				goodnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthenum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poortxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poornum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				break;
			case "2":
				totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				totalnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				inthenum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				poortxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poornum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				break;
			case  "3":
				totaltxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				totalnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodtxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				goodnum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthetxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				inthenum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.black));
				poortxt.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				poornum.setTextColor(ContextCompat.getColor(Appaciton.context,R.color.red));
				break;
		}
	}
}
