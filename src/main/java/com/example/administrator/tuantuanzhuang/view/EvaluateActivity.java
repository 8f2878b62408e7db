/*
 * Shows the evaluation screen for one order. The order name, picture and purchased items come from
 * the launching intent, the items fill a RecyclerView through EvaluateAdapter, and two star bars
 * record service and shipping levels. The adapter reports each row's text back through SaveEdit
 * into map, keyed by row position. On submit, init turns the rows, ratings and saved texts into
 * the JSON string personInfos, and requset posts it with the token, order id and both levels. The
 * OkHttp callback stores the reply and signals ohandler, which parses it on the main thread, shows
 * the server's message and closes the screen on SUCCESS.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.EvaluateAdapter;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.recylerview.DividerItemDecoration;
import com.example.administrator.tuantuanzhuang.util.BuytimesUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

    /**
     * 功能：评价页面
     */
    public class EvaluateActivity extends BaseActivity implements EvaluateAdapter.SaveEditListeners {

        /**
         * The "login" preferences file, read once in onCreate to get the token sent with the
         * request.
         */
        private SharedPreferences sharedPreferences;
        @Bind(R.id.iv_evaluate_icon)
        MyImageView ivEvaluateIcon;
        @Bind(R.id.tv_evaluate_title)
        TextView tvEvaluateTitle;
        @Bind(R.id.rb_evaluate_business)
        XLHRatingBar rbEvaluateBusiness;
        @Bind(R.id.rb_evaluate_distribution)
        XLHRatingBar rbEvaluateDistribution;
        @Bind(R.id.lr_evaluate_list)
        RecyclerView lrEvaluateList;
        @Bind(R.id.tv_evaluate_submit)
        TextView tvEvaluateSubmit;
        private Intent intent;
        /**
         * Star counts last reported by the two rating bars; they stay 0 if the user never touches
         * a bar, and 0 is then what gets sent.
         */
        private int Business;
        private int Distribution;
        /**
         * Replaced in initdata by the list parsed from the intent, which is then handed to the
         * adapter.
         */
        private List<BuytimesUtil> but_olist = new ArrayList<BuytimesUtil>();
        private EvaluateAdapter mAdapter;
        private JSONArray jsonArray = new JSONArray();
        private JSONObject jsonObject = new JSONObject();
        /**
         * JSON array text rebuilt by init just before each requset call.
         */
        private String personInfos;
        private JSONObject tmpObj = null;
        private String token;
        private  PublicUtil pub_util = new PublicUtil();
        /**
         * Raw reply body, written on OkHttp's callback thread before message 291 is sent and read
         * later in ohandler.
         */
        private String htmlStrsms;
        /**
         * Row position mapped to the text the adapter saved for that row; a later save for the
         * same position replaces the earlier one.
         */
        Map<Integer, String> map = new HashMap<Integer, String>();

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            basetContentView(R.layout.activity_evaluate);
            ButterKnife.bind(this);
            goback();
            setText("评价");
            // If no token is stored, the empty default is sent as the token field.
            sharedPreferences = this.getSharedPreferences("login", this.MODE_PRIVATE);
            token = sharedPreferences.getString("token", "");
            // Runs after ButterKnife.bind because initdata writes into the bound title, image and
            // list views.
            initdata();
            // The listeners only update the fields; nothing is sent until the submit click.
            rbEvaluateBusiness.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
                @Override
                public void onChange(int countSelected) {
                    Business = countSelected;
                }
            });
            rbEvaluateDistribution.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
                @Override
                public void onChange(int countSelected) {
                    Distribution = countSelected;
                }
            });

        }

        /**
         * init must run before requset so that personInfos reflects the current rows, ratings and
         * texts.
         */
        @OnClick(R.id.tv_evaluate_submit)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_evaluate_submit:
                    init();
                    requset(personInfos);
                    break;
            }
        }

        private void initdata() {
            intent = getIntent();
            String name = intent.getStringExtra("name");
            tvEvaluateTitle.setText(name);
            Glide.with(this).load(intent.getStringExtra("lipic")).into(ivEvaluateIcon);//图片
            // The "buytime" extra holds JSON array text, parsed into one BuytimesUtil per
            // purchased item row.
            but_olist = GsonUtil.parseArray(intent.getStringExtra("buytime"),BuytimesUtil.class);
            setAdapter();
        }

        private void setAdapter() {

            lrEvaluateList.setLayoutManager(new LinearLayoutManager(this));
            lrEvaluateList.addItemDecoration(new DividerItemDecoration(EvaluateActivity.this, LinearLayoutManager.VERTICAL));
            mAdapter = new EvaluateAdapter(this, but_olist);
            lrEvaluateList.setAdapter(mAdapter);
            // Clearing here keeps saved texts tied to the list that was just given to the adapter.
            map.clear();
        }

        /**
         * Callback from EvaluateAdapter; position is the row index that init later uses to look
         * the text up.
         */
        @Override
        public void SaveEdit(int position, String content) {
            map.put(position, content);
        }

        /**
         * Builds one JSON object per adapter row with name and pid. describelevel is added only
         * when the adapter's ratings are non-empty, and content only when text was saved for the
         * row. Both are looked up by the same row index i. A new array each submit, so a retry
         * sends the rows once.
         */
        private void init() {
            jsonArray = new JSONArray();
            for (int i = 0; i < mAdapter.getlist().size(); i++) {
                tmpObj = new JSONObject();
                try {
                    tmpObj.put("name", mAdapter.getlist().get(i).getName());
                    tmpObj.put("pid", mAdapter.getlist().get(i).getPid());
                    // When it is not empty, the rating list is read at the same row index i, so it
                    // needs an entry for every row.
                    if (mAdapter.getrb().size()==0){
                        showToast("请评价上商品等级");
                    }else {
                    tmpObj.put("describelevel", mAdapter.getrb().get(i));
                    }
                if (map.get(i) != null){
                    // Text is trimmed, so "  good " is sent as "good".
                    tmpObj.put("content", map.get(i).trim());
                }
                    jsonArray.put(tmpObj);
                    tmpObj = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Produces compact text such as
            // [{"name":...,"pid":...,"describelevel":...,"content":...}], with one object per row
            // in adapter order.
            personInfos = jsonArray.toString();
        }

        /**
         * Posts the order evaluation as a form. A new OkHttpClient is made for each call.
         */
        public void requset(String item) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("token", token);
            builder.add("orderid", intent.getStringExtra("orderid"));
            // The int becomes text, so 4 stars is sent as "4".
            builder.add("servicelevel", Business+"");
            builder.add("shipmentslevel", Distribution+"");
            builder.add("client", "1");
            builder.add("items", item);

            Request request = new Request.Builder().url(HttpUrl.EVALUATEORDER).post(builder.build()).build();
            // enqueue returns at once and runs the callbacks on a background thread, so UI work is
            // passed to ohandler.
            mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // The failure is passed to NetUtil along with this activity's handler.
                    NetUtil.showFailure(ohandler);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // string() reads the whole body, and the body can be consumed only once.
                    htmlStrsms = response.body().string();
                    // 291 is the code that ohandler's switch matches for this reply.
                    ohandler.sendEmptyMessage(291);

                }
            });
        }

        private Handler ohandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 291:
                        // The server's data text is shown in both branches; only a SUCCESS status
                        // closes the screen.
                        pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                        if (pub_util.getStatu().equals("SUCCESS")) {
                            showToast(pub_util.getData());
                            finish();
                        } else {
                            showToast(pub_util.getData());
                        }
                        break;
                }

            }

        };

    }
