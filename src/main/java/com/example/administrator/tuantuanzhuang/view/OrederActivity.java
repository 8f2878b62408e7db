/*
 * Shows one order's details. onCreate reads the saved token and the intent's order id, and
 * getrequest posts both to the order-info URL in the background. onResponse stores the body in
 * htmlStrsms and sends message 291 to ohandler, which on the main thread parses it. On SUCCESS it
 * fills ord_data, buy_util and har_util, then fills the texts, colours the progress markers and
 * lists the items. LOGINFAIL clears stored login data and closes the screen. Tapping the call row
 * opens the dialer with the store's number once CALL_PHONE is granted.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.OrederListAdapter;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.custom.MyRecylerView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.BuyitemsUtil;
import com.example.administrator.tuantuanzhuang.util.HarvestUtil;
import com.example.administrator.tuantuanzhuang.util.OrederData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrederActivity extends BaseActivity {
    @Bind(R.id.tv_oreder_statutxt)
    TextView tvOrederStatutxt;
    @Bind(R.id.iv_orederdetail_point1)
    ImageView ivOrederdetailPoint1;
    @Bind(R.id.view_orederdetai_view)
    View viewOrederdetaiView;
    @Bind(R.id.iv_orederdetail_point2)
    ImageView ivOrederdetailPoint2;
    @Bind(R.id.view_orederdetai_view1)
    View viewOrederdetaiView1;
    @Bind(R.id.iv_orederdetail_point3)
    ImageView ivOrederdetailPoint3;
    @Bind(R.id.iv_oreder_icon)
    MyImageView ivOrederIcon;
    @Bind(R.id.tv_oreder_name)
    TextView tvOrederName;
    @Bind(R.id.tv_oreder_evalute)
    TextView tvOrederEvalute;
    @Bind(R.id.tv_oreder_price)
    TextView tvOrederPrice;
    @Bind(R.id.tv_oreder_harname)
    TextView tvOrederHarname;
    @Bind(R.id.tv_oreder_phone)
    TextView tvOrederPhone;
    @Bind(R.id.tv_oreder_address)
    TextView tvOrederAddress;
    @Bind(R.id.tv_oreder_orderid)
    TextView tvOrederOrderid;
    @Bind(R.id.tv_oreder_setpay)
    TextView tvOrederSetpay;
    @Bind(R.id.llyt_oreder_setpay)
    LinearLayout llytOrederSetpay;
    @Bind(R.id.tv_oreder_time)
    TextView tvOrederTime;
    @Bind(R.id.rl_oreder_list)
    MyRecylerView rlOrederList;
    @Bind(R.id.llyt_oreder_callphone)
    LinearLayout llyt_oreder_callphone;
    @Bind(R.id.tv_oreder_comfinoreder)
    TextView tvOrederComfinoreder;
    @Bind(R.id.tv_oreder_receivedorders)
    TextView tvOrederReceivedorders;
    @Bind(R.id.tv_oreder_arrive)
    TextView tvOrederArrive;
    /**
     * These four start as empty objects so they are never null before a response; the handler
     * replaces them only when the server reports SUCCESS.
     */
    private PublicUtil pub_util = new PublicUtil();
    private OrederData ord_data = new OrederData();
    private List<BuyitemsUtil> buy_util = new ArrayList<>();
    private HarvestUtil har_util = new HarvestUtil();
    /**
     * The "login" preferences store, which holds the token; kept as a field because the LOGINFAIL
     * branch later clears it completely.
     */
    private SharedPreferences sharedPreferences;
    private String token;
    /**
     * Raw response body, written on OkHttp's callback thread in onResponse and read on the main
     * thread by ohandler after message 291 arrives.
     */
    private String htmlStrsms;
    /**
     * Order id taken from the launching intent's "orderid" extra and sent as a form field with the
     * token.
     */
    private String orderid;


    /**
     * A Handler built with no Looper argument uses the looper of the thread that creates it; this
     * field is set while the activity is constructed, so messages run on the main thread and may
     * update views.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 291 is acted on, the code onResponse sends; any other message reaching
            // this handler is ignored.
            if (msg.what == 291) {
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                // When the body cannot be parsed into the wrapper or has no statu field, the
                // handler returns without showing anything.
                if (pub_util == null || pub_util.getStatu() == null) return;
                Log.e("htmlStrsms=============",htmlStrsms);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    // The payload is nested: the wrapper's data string is itself order JSON, whose
                    // buyitems and harvest strings are parsed again into the item list and the
                    // recipient object.
                    ord_data = GsonUtil.parseObject(pub_util.getData(), OrederData.class);
                    buy_util = GsonUtil.parseArray(ord_data.getBuyitems(), BuyitemsUtil.class);
                    har_util = GsonUtil.parseObject(ord_data.getHarvest(), HarvestUtil.class);
                    // initdata and Changestate read ord_data and har_util, and setAdapter reads
                    // buy_util, so all three must be parsed before these calls.
                    initdata();
                    Changestate();
                    setAdapter();
                } else if (pub_util.getStatu().equals("LOGINFAIL")) {
                    showToast(pub_util.getData());//清除过期的缓存
                    // Two stores are reset: the "islogin" flag in "name" becomes false, and every
                    // entry in "login", the token included, is removed before the screen closes.
                    SharedPreferences sp = getSharedPreferences("name", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("islogin", false);
                    editor.commit();
                    SharedPreferences.Editor editor1 = sharedPreferences.edit();
                    editor1.clear();
                    editor1.commit();
                    finish();
                } else {
                    showToast(pub_util.getData());
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up each id
        // among the activity's views.
        basetContentView(R.layout.activity_orederdeatail);
        ButterKnife.bind(this);
        goback();
        setText("订单详情");
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing token becomes an empty string, so the form still carries a "token" field.
        token = sharedPreferences.getString("token", "");
        orderid = getIntent().getStringExtra("orderid");
        // The request is sent on every creation of the activity, so a screen rebuilt after
        // rotation fetches the order again.
        getrequest();
    }

    /**
     * When CALL_PHONE is missing, this asks for it with request code 1 and returns; the dialer is
     * then opened from onRequestPermissionsResult if the user grants it.
     */
    @OnClick(R.id.llyt_oreder_callphone)
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
        } else {
            CallPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            // Code 1 matches the request made in onClick. An empty result array, as when the
            // request is cancelled, or a denial leaves the screen unchanged.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                }
                break;

            default:
                break;
        }
    }

    public void getrequest() {
        // A new client is built for each request; nothing is shared between calls.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        Request request = new Request.Builder()
                .url(HttpUrl.ORDERINFO)
                .post(builder.build())
                .build();

        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call on a background thread, so both callbacks hand results to ohandler
        // instead of touching views directly.
        call.enqueue(new com.squareup.okhttp.Callback() {


            @Override
            public void onFailure(Request request, IOException e) {
                // The handler is passed on so the failure can be reported through it on the main
                // thread.
                NetUtil.showFailure(ohandler);
            }


            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into a string here, off the main thread; the handler
                // decides the outcome only from its JSON statu field.
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; for
     * example a mall phone of 12345 gives the URI tel:12345.
     */
    private void CallPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + ord_data.getMallphone());

        intent.setData(data);

        startActivity(intent);
    }

    /**
     * Called after each successful response, it installs a fresh layout manager and a new adapter
     * over the current buy_util list.
     */
    private void setAdapter() {
        rlOrederList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrederListAdapter(this, buy_util);
        rlOrederList.setAdapter(mAdapter);
    }

    private OrederListAdapter mAdapter;

    /**
     * Copies order and recipient fields into the views. The price gets a currency prefix, so a
     * total cost of 25 shows as ￥:25. An empty pay type hides the whole pay row, and an evaluate
     * value of "1" hides the evaluate label.
     */
    private void initdata() {
        tvOrederStatutxt.setText(ord_data.getStatutxt());
        tvOrederName.setText(ord_data.getMallname());
        tvOrederPrice.setText("￥:" + ord_data.getTotalcost());
        tvOrederHarname.setText(har_util.getName());
        tvOrederPhone.setText(har_util.getMobile());
        tvOrederAddress.setText(har_util.getAddress());
        tvOrederOrderid.setText(ord_data.getOrderid());
        if (ord_data.getPaytype().equals("")) {
            llytOrederSetpay.setVisibility(View.GONE);
        } else {
            llytOrederSetpay.setVisibility(View.VISIBLE);
            tvOrederSetpay.setText(ord_data.getPaytype());
        }
        if (ord_data.getEvaluate().equals("1")) {
            tvOrederEvalute.setVisibility(View.GONE);
        } else {
            tvOrederEvalute.setVisibility(View.VISIBLE);
        }
        tvOrederTime.setText(ord_data.getAddtime());
        // Glide loads the shop image in the background and puts it into the icon once it is ready.
        Glide.with(this).load(ord_data.getMalllipic()).into(ivOrederIcon);
    }

    /**
     * Maps the order status string onto a three-step progress bar of three points, two connectors
     * and three labels. "3" turns every part green, "0" or "1" marks only the first point and
     * label, and "2" marks the first two points and the first connector. Any other value leaves
     * the layout's default look.
     */
    private void Changestate() {
        if (ord_data.getStatu().equals("3")) {
            ivOrederdetailPoint1.setBackgroundResource(R.drawable.point2);
            ivOrederdetailPoint2.setBackgroundResource(R.drawable.point2);
            ivOrederdetailPoint3.setBackgroundResource(R.drawable.point2);
            viewOrederdetaiView.setBackgroundResource(R.color.green);
            viewOrederdetaiView1.setBackgroundResource(R.color.green);
            // The labels are coloured with #4DC060, parsed here, while the points and connectors
            // use the drawable and colour resources.
            tvOrederComfinoreder.setTextColor(Color.parseColor("#4DC060"));
            tvOrederReceivedorders.setTextColor(Color.parseColor("#4DC060"));
            tvOrederArrive.setTextColor(Color.parseColor("#4DC060"));
        } else if (ord_data.getStatu().equals("0") || ord_data.getStatu().equals("1")) {
            ivOrederdetailPoint1.setBackgroundResource(R.drawable.point2);
            tvOrederComfinoreder.setTextColor(Color.parseColor("#4DC060"));
        } else if (ord_data.getStatu().equals("4")) {

        } else if (ord_data.getStatu().equals("2")) {
            // For status "2" only the markers change; none of the three labels is recoloured in
            // this branch.
            ivOrederdetailPoint1.setBackgroundResource(R.drawable.point2);
            ivOrederdetailPoint2.setBackgroundResource(R.drawable.point2);
            viewOrederdetaiView.setBackgroundResource(R.color.green);
        }

    }
}
