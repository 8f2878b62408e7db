/*
 * Shows an order confirmation screen built from a JSON summary and a goods string passed in the
 * launching Intent. The user can pick a delivery address, choose a coupon and switch account
 * balance on or off, then submit the order. onCreate binds the views and fills them through
 * initdata and setAdapter. onClick opens the address or coupon picker, whose result returns
 * through onActivityResult; it also toggles balance use or calls goodrequst. goodrequst posts the
 * form on an OkHttp worker thread and hands the reply to ohandler through the shared htmlStr
 * field. On success the handler clears the local cart database with clean and opens the payment
 * screen with the new order id.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.administrator.tuantuanzhuang.adapter.GoodOrederListAdapter;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelper;
import com.example.administrator.tuantuanzhuang.sqlite.MySqliteopenhelperoutfood;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtil;
import com.example.administrator.tuantuanzhuang.sqlite.SqliteDataUtiloutfood;
import com.example.administrator.tuantuanzhuang.util.DefaultharvestUtil;
import com.example.administrator.tuantuanzhuang.util.GoodOrderidUitl;
import com.example.administrator.tuantuanzhuang.util.GoodsInfo;
import com.example.administrator.tuantuanzhuang.util.GoodsUtil;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.view.BaseActivity;
import com.example.administrator.tuantuanzhuang.view.OrderAddressListActivity;
import com.example.administrator.tuantuanzhuang.view.SysApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsCartOrder extends BaseActivity {

    /**
     * Address id sent with the order. It is set from the default address in initdata or from the
     * address picker's result.
     */
    private String harvestid;
    /**
     * Coupon marker from the summary. The value "0" stops the coupon row from opening the coupon
     * list.
     */
    private String coupon;
    private String couponPrice;
    private String balaner;
    private String goods;
    private String type;

    private GoodsUtil good_util = new GoodsUtil();
    private DefaultharvestUtil def_util = new DefaultharvestUtil();

    private List<GoodsInfo> good_info = new ArrayList<>();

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
    RecyclerView rlGoodscartorderList;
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
    @Bind(R.id.tv_orederitemp_deliverfee)
    TextView tvOrederitempDeliverfee;
    /**
     * Chosen coupon id. It stays empty until the coupon picker returns, so an order without a
     * coupon sends an empty couponid.
     */
    private String counpid="";
    /**
     * Value sent as usebalance: "1" while balance use is switched on, otherwise "0". onClick keeps
     * it in step with useBalance.
     */
    private String flag ="0";
    private GoodOrederListAdapter mAdapter;
    private SQLiteDatabase db;
    private MySqliteopenhelper helper;

    private SQLiteDatabase outfoodDb;
    private MySqliteopenhelperoutfood outfoodHelper;

    /**
     * Goods total plus delivery fee, computed once in initdata. Each coupon discount is subtracted
     * from this base, so a second coupon replaces the first instead of stacking.
     */
    private double  sprice;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_goodscartorder);
        goback();
        setText("订单详情");
        // The layout must be set before binding, and binding must happen before initdata, because
        // initdata writes straight into the bound views.
        ButterKnife.bind(this);
        initdata();
        // type is read only after initdata, which does not use it. clean and the coupon picker do.
        type=getIntent().getStringExtra("type");
        SysApplication.getInstance().addActivity(this);
    }


    @OnClick({R.id.llyt_goodscartorder_address, R.id.llty_goodscartorder_counp,R.id.llty_goodscartorder_balance,R.id.tv_goodscartorder_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_goodscartorder_address:
                //收货地址
                Intent intent = new Intent(this, OrderAddressListActivity.class);
                intent.putExtra("goods",goods);
                // Request code 2. onActivityResult tells the pickers apart by their result codes
                // instead.
                startActivityForResult(intent, 2);
                break;
            case R.id.llty_goodscartorder_counp:
                // A coupon marker of "0" means none is offered, so the tap does nothing.
                if(!coupon.equals("0")){

                    Intent intent1 = new Intent(this, CounpListActivity.class);
                    intent1.putExtra("goods",goods);
                    intent1.putExtra("type",type);
                    startActivityForResult(intent1, 1);
                }
                break;
            case R.id.llty_goodscartorder_balance:
                // Toggling needs a positive balance. "12.5" lets the user switch it on or off,
                // while "0" forces flag "0" and the unchecked icon.
                if(Double.parseDouble(good_util.getBalance())>0){
                    if(useBalance==0){
                        flag="1";
                        useBalance=1;
                        icCounpBalance.setBackgroundResource(R.mipmap.yes);
                    }else{
                        useBalance=0;
                        flag="0";
                        icCounpBalance.setBackgroundResource(R.mipmap.no);
                    }

                }else{
                    flag="0";
                    icCounpBalance.setBackgroundResource(R.mipmap.no);
                }
                break;
            case R.id.tv_goodscartorder_submit:
                //提交订单
                goodrequst();
                break;
        }
    }

    /**
     * Toggle state behind flag: 0 means off, 1 means on.
     */
    private int useBalance =0;

    /**
     * Builds the order form from the original Intent extras plus the current address, coupon and
     * balance choices. It posts the form asynchronously, and the screen keeps running while the
     * call is pending.
     */
    public void goodrequst() {

        SharedPreferences sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // The token is empty when no login has been stored under "login".
        String token = sharedPreferences.getString("token", "");
        Intent intent = getIntent();
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("type", intent.getStringExtra("type"));
        builder.add("token", token);
        builder.add("goods", intent.getStringExtra("goods"));
        // String concatenation turns a harvestid that is still null, when there was no default
        // address and none was picked, into the text "null".
        builder.add("harvestid", "" + harvestid);
        builder.add("couponid", "" + counpid);
        builder.add("usebalance", flag);
        builder.add("client", "1");
        Request request = new Request.
                Builder().
                url(HttpUrl.GOODSCARTORDER).
                post(builder.build()).
                build();

        // enqueue runs these callbacks on an OkHttp worker thread, so nothing here touches views
        // directly.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is stored in the shared htmlStr before message 291 is posted, so the
                // handler finds it when it runs.
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(291);

            }
        });
    }

    private String htmlStr;
/**
 * The Handler is created while the activity is constructed on the main thread. handleMessage
 * therefore runs there and may update views and start activities.
 */
private Handler ohandler=new Handler(){
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what==291){
            pul_util  = GsonUtil.parseObject(htmlStr,PublicUtil.class);
            // Only the status "SUCCESS" continues. In any other case the data field holds the text
            // shown in the toast.
            if(pul_util.getStatu().equals("SUCCESS")){
                // The cart is cleared before the payment screen opens, choosing the database by
                // the type read in onCreate.
                clean();
                ord_util = GsonUtil.parseObject(pul_util.getData(),GoodOrderidUitl.class);
                Intent intent = new Intent(GoodsCartOrder.this,PayOrderActivity.class);
                intent.putExtra("orderid",ord_util.getOrderid());
                intent.putExtra("goods",goods);
                startActivity(intent);
            }else{
               showToast(pul_util.getData());
            }
        }
    }
};
    private void clean(){
        // type "1" selects the "class" database and any other value the "classs" one. Each is
        // opened, passed to its clear utility and closed within this call.
        if(type.equals("1")){
            helper = new MySqliteopenhelper(this,"class",null,1);
            db=helper.getWritableDatabase();
            SqliteDataUtil.clear(db);
            db.close();
        }else{
            outfoodHelper = new MySqliteopenhelperoutfood(this,"classs",null,1);
            outfoodDb=outfoodHelper.getWritableDatabase();
            SqliteDataUtiloutfood.clear(outfoodDb);
            outfoodDb.close();
        }
    }

    private void initdata() {
        Intent intent = getIntent();
        // data is a JSON object parsed into GoodsUtil. goods is kept as a raw string and passed on
        // to the pickers and the payment screen.
        String data = intent.getStringExtra("data");
        goods = intent.getStringExtra("goods");
        good_util = GsonUtil.parseObject(data, GoodsUtil.class);
        coupon=good_util.getCoupon();
        // A hasharvest of "1" means a default address is embedded as its own JSON string.
        // Otherwise the address line stays hidden until one is picked.
        if (good_util.getHasharvest().equals("1")) {
            def_util = GsonUtil.parseObject(good_util.getDefaultharvest(), DefaultharvestUtil.class);
            harvestid = def_util.getHarvestid();
            tvGoodscartorderHarname.setText(def_util.getName() + " " + def_util.getSex() + " " + def_util.getMobile());
            tvGoodscartorderHaraddress.setText(def_util.getAddress());
        } else {
            tvGoodscartorderHarname.setText("请选择一个收货地址");
            tvGoodscartorderHaraddress.setVisibility(View.GONE);
        }
        good_info = GsonUtil.parseArray(good_util.getGoodsinfo(), GoodsInfo.class);
        Glide.with(this).load(good_util.getMalllipic()).into(ivGoodscartorderIcon);
        tvGoodscartorderShopname.setText(good_util.getMallname());
        Log.e("s==========", "" + good_util.getTotalcost());
       double zprice = good_util.getTotalcost();
       double fprice = Double.parseDouble(good_util.getDeliverfee());

        // For example, a totalcost of 25.5 and a deliverfee of "3" give an sprice of 28.5, which
        // the "#.00" pattern shows as 28.50.
        sprice = zprice+fprice;
        DecimalFormat df = new DecimalFormat("#.00");
        tvGoodscartorderPrice.setText("待付款￥" + df.format(sprice));
        tvOrederitempDeliverfee.setText("￥"+good_util.getDeliverfee());
        tvCounpBalance.setText(good_util.getBalance());
        setAdapter();
    }

    private void setAdapter() {
        // The RecyclerView needs a layout manager before it can lay out rows. This one stacks the
        // goods rows vertically.
        rlGoodscartorderList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GoodOrederListAdapter(this, good_info);
        rlGoodscartorderList.setAdapter(mAdapter);
    }

    private GoodOrderidUitl ord_util = new GoodOrderidUitl();

    private PublicUtil pul_util = new PublicUtil();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code the child screen sets: 1000 carries an address and 2000 a
        // coupon. Any other code, including a cancelled picker, changes nothing.
        switch (resultCode) {
            case 1000:
                harvestid = data.getStringExtra("id");
                tvGoodscartorderHarname.setText(data.getStringExtra("data"));
                tvGoodscartorderHaraddress.setText(data.getStringExtra("address"));
                // Shows the address line again in case initdata hid it.
                tvGoodscartorderHaraddress.setVisibility(View.VISIBLE);
                break;
            case 2000:
                       counpid = data.getStringExtra("id");
                       couponPrice=data.getStringExtra("price");
                 // An empty price means the coupon was cleared, so the displayed total goes back
                 // to sprice.
                 if(!couponPrice.equals("")){

                     double cprice = Double.parseDouble(couponPrice);
                     // BigDecimal.valueOf uses each double's shortest decimal text, so 28.5 minus
                     // 5.3 gives exactly 23.2. Plain double subtraction can leave a binary
                     // rounding error, as 0.3 minus 0.1 giving 0.19999999999999998. The result is
                     // shown without the two-decimal pattern.
                     BigDecimal b1 = BigDecimal.valueOf(sprice);
                     BigDecimal b2 = BigDecimal.valueOf(cprice);
                     tvCounpCuounpprice.setText("-￥"+couponPrice);
                     tvGoodscartorderPrice.setText("待付款￥"+b1.subtract(b2).doubleValue());
                 }else{
                     tvCounpCuounpprice.setText("");
                     // Shows sprice as a plain double, so 28.5 appears as 28.5 rather than 28.50.
                     tvGoodscartorderPrice.setText("待付款￥"+sprice);
                 }


                break;


        }

    }
}
