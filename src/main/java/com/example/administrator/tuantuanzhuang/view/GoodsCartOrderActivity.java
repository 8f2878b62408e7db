/*
 * Shows the confirmation screen for one group-purchase activity and turns it into an order.
 * onCreate posts the stored token and the intent's activeid to CREATEDEAL; the callback saves the
 * body in htmlStr and sends message 291, and the handler parses it on the main thread into g_data,
 * then fills the address, shop, price, fee, balance and goods list. The address row opens
 * OrderAddressListActivity, and a result with code 1000 replaces harvestid and the shown address.
 * The balance row toggles flag between "0" and "1". Submit posts harvestid, activeid and flag to
 * CREATEORDER; message 273 parses the reply and opens GroupPayOrderActivity with the new order id.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.example.administrator.tuantuanzhuang.adapter.GroupListAdapter;
import com.example.administrator.tuantuanzhuang.custom.MyRecylerView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.DefaultharvestUtil;
import com.example.administrator.tuantuanzhuang.util.GoodOrderidUitl;
import com.example.administrator.tuantuanzhuang.util.GoodsInfo;
import com.example.administrator.tuantuanzhuang.util.GoodsUtil;
import com.example.administrator.tuantuanzhuang.util.GroupPurchaseData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GoodsCartOrderActivity extends BaseActivity {

    @Bind(R.id.tv_goodscartorder_harname)
    TextView tvGoodscartorderHarname;
    @Bind(R.id.tv_goodscartorder_haraddress)
    TextView tvGoodscartorderHaraddress;
    @Bind(R.id.llyt_goodscartorder_address)
    LinearLayout llytGoodscartorderAddress;
    @Bind(R.id.iv_goodscartorder_icon)
    ImageView ivGoodscartorderIcon;
    @Bind(R.id.tv_goodscartorder_shopname)
    TextView tvGoodscartorderShopname;
    @Bind(R.id.rl_goodscartorder_list)
    MyRecylerView rlGoodscartorderList;
    @Bind(R.id.llty_goodscartorder_counp)
    LinearLayout lltyGoodscartorderCounp;
    @Bind(R.id.tv_goodscartorder_price)
    TextView tvGoodscartorderPrice;
    @Bind(R.id.tv_goodscartorder_submit)
    TextView tvGoodscartorderSubmit;
    @Bind(R.id.tv_counp_cuounpprice)
    TextView tvCounpCuounpprice;
    @Bind(R.id.tv_counp_balance)
    TextView tvCounpBalance;
    @Bind(R.id.ic_counp_balance)
    ImageView icCounpBalance;
    @Bind(R.id.llty_goodscartorder_balance)
    LinearLayout lltyGoodscartorderBalance;
    private String goods;
    private String couunprice;
    private String balaner;
    private GoodsUtil good_util = new GoodsUtil();
    private DefaultharvestUtil def_util = new DefaultharvestUtil();
    private List<GoodsInfo> good_info = new ArrayList<GoodsInfo>();
    private String counpid = "";
    private double sprice;
    private String htmlStr;
    private String type;
    /**
     * Sent as the usebalance form value; "1" only while the balance row is toggled on, "0"
     * otherwise.
     */
    private String flag = "0";
    private PublicUtil pul_util = new PublicUtil();
    private GoodOrderidUitl ord_util = new GoodOrderidUitl();
    /**
     * Set from the default address in initdata or from the address picker's result, and sent
     * unchanged with the order.
     */
    private String harvestid;
    @Bind(R.id.tv_orederitemp_deliverfee)
    TextView tvOrederitempDeliverfee;
    private String htmlStrs;
    private GroupListAdapter mAdapter;
    /**
     * Starts empty, so its balance is null until message 291 has been handled; the balance toggle
     * relies on that null check.
     */
    private GroupPurchaseData g_data = new GroupPurchaseData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_goodscartorder);
        goback();
        setText("订单详情");
        // Binding runs after basetContentView so the required views it looks up can be found.
        ButterKnife.bind(this);
        // The request completes asynchronously; its result reaches the views later through
        // ohandler.
        goodrequst();
        SysApplication.getInstance().addActivity(this);
        // The coupon row is hidden on every start, so only the balance row offers a discount
        // choice here.
        lltyGoodscartorderCounp.setVisibility(View.GONE);
    }


    @OnClick({R.id.llyt_goodscartorder_address, R.id.llty_goodscartorder_balance, R.id.tv_goodscartorder_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llty_goodscartorder_balance:
                // A tap selects a positive balance and the next tap clears it. Zero or less, or no
                // balance loaded yet, always clears it.
                if (flag.equals("0") && g_data.getBalance() != null && Double.parseDouble(g_data.getBalance()) > 0) {
                    flag = "1";
                    icCounpBalance.setBackgroundResource(R.mipmap.yes);
                } else {
                    flag = "0";
                    icCounpBalance.setBackgroundResource(R.mipmap.no);
                }
                break;
            case R.id.llyt_goodscartorder_address:
                Intent addressIntent = new Intent(GoodsCartOrderActivity.this, OrderAddressListActivity.class);
                addressIntent.putExtra("goods", goods);
                // Only the result code is checked on return, so onActivityResult never reads the
                // request code 2.
                startActivityForResult(addressIntent, 2);
                break;
            case R.id.tv_goodscartorder_submit:
                reques();
                break;
        }
    }

    /**
     * Created in a field initializer, so it is tied to the main thread's looper; network callbacks
     * run elsewhere and hand their results over by storing a string field and then sending a
     * message.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The body is parsed twice: first as the status envelope, then its data string as the
            // deal itself. A non-SUCCESS status shows that data string as the toast text.
            if (msg.what == 291) {
                pul_util = GsonUtil.parseObject(htmlStr, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    g_data = GsonUtil.parseObject(pul_util.getData(), GroupPurchaseData.class);
                    initdata();
                    setAdapter();
                } else {
                    showToast(pul_util.getData());
                }
            } else if (msg.what == 273) {
                pul_util = GsonUtil.parseObject(htmlStrs, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    // The reply's data holds the order id, which is passed on; this screen stays
                    // on the back stack.
                    ord_util = GsonUtil.parseObject(pul_util.getData(), GoodOrderidUitl.class);
                    Intent intent = new Intent(GoodsCartOrderActivity.this, GroupPayOrderActivity.class);
                    intent.putExtra("orderid", ord_util.getOrderid());
                    startActivity(intent);
                } else {
                    showToast(pul_util.getData());
                }
            }
        }
    };

    /**
     * Reads the token from the "login" preferences, defaulting to an empty string, and the
     * activeid extra from the launching intent.
     */
    public void goodrequst() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        Intent intent = getIntent();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("activeid", intent.getStringExtra("activeid"));
        final Request request = new Request.Builder()
                .url(HttpUrl.CREATEDEAL)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the call off the main thread, so onResponse must not touch views; it only
        // stores the body and signals the handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // The handler is passed to NetUtil.showFailure, which reports the failure through
                // it.
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body at once; htmlStr must be written before the
                // message is sent, because the handler reads it as soon as message 291 arrives.
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    /**
     * Builds the order from the current state: the chosen or default harvestid and flag as last
     * toggled. Each tap on submit sends a new request.
     */
    public void reques() {
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        Intent intent = getIntent();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("harvestid", harvestid + "");
        builder.add("activeid", intent.getStringExtra("activeid"));
        builder.add("usebalance", flag);
        builder.add("client", "1");
        final Request request = new Request.Builder()
                .url(HttpUrl.CREATEORDER)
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
                // Uses its own field, htmlStrs, so an order reply does not overwrite the deal text
                // held in htmlStr.
                htmlStrs = response.body().string();
                ohandler.sendEmptyMessage(273);
            }
        });

    }

    /**
     * With hasharvest equal to 1, the default address is shown and its id kept for submission, the
     * name line joining name, sex and mobile with single spaces. Any other value shows a prompt
     * and hides the address line, leaving harvestid as it was.
     */
    private void initdata() {
        if (g_data.getHasharvest() == 1) {
            harvestid = g_data.getDefaultharvest().getHarvestid();
            tvGoodscartorderHarname.setText(g_data.getDefaultharvest().getName() + " " + g_data.getDefaultharvest().getSex() + " " + g_data.getDefaultharvest().getMobile());
            tvGoodscartorderHaraddress.setText(g_data.getDefaultharvest().getAddress());
        } else {
            tvGoodscartorderHarname.setText("请选择一个收货地址");
            tvGoodscartorderHaraddress.setVisibility(View.GONE);
        }
        Glide.with(this).load(g_data.getMalllipic()).into(ivGoodscartorderIcon);
        tvGoodscartorderShopname.setText(g_data.getMallname());
        // The total is shown after a fixed prefix, for example a total of 25.5 reads "待付款￥25.5".
        tvGoodscartorderPrice.setText("待付款￥" + g_data.getTotalcost());
        tvOrederitempDeliverfee.setText("￥" + g_data.getDeliverfee());
        // Shows the balance string as received, the same value the toggle in onClick parses.
        tvCounpBalance.setText(g_data.getBalance());
    }

    /**
     * Builds a fresh layout manager and adapter from g_data's goods list each time message 291 is
     * handled.
     */
    private void setAdapter() {
        rlGoodscartorderList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupListAdapter(this, g_data.getGoodsinfo());
        rlGoodscartorderList.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode alone; any code other than 1000 leaves the address unchanged.
        switch (resultCode) {
            case 1000:
                harvestid = data.getStringExtra("id");
                tvGoodscartorderHarname.setText(data.getStringExtra("data"));
                tvGoodscartorderHaraddress.setText(data.getStringExtra("address"));
                // Makes the address line visible again, since initdata hides it when there is no
                // default address.
                tvGoodscartorderHaraddress.setVisibility(View.VISIBLE);
                break;
        }
    }

}
