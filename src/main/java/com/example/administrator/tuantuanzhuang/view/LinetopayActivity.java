/*
 * Collects an offline payment: the user types an amount and a note, may pick a school, an order
 * type and a coupon in child screens, toggles use of the account balance, then submits. Each
 * picker returns through onActivityResult, which tells them apart by result code and stores pid,
 * num or couponid for the order request. request posts all these fields to the order endpoint off
 * the main thread; ohandler parses the reply, and on SUCCESS opens PayOrderActivity with the new
 * orderid. The available balance arrives as the price extra of the launching intent.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.shoppingcart.PayOrderActivity;
import com.example.administrator.tuantuanzhuang.util.LinetopayData;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.math.BigDecimal;

public class LinetopayActivity extends BaseActivity {

    @Bind(R.id.ed_linetopay_price)
    EditText edLinetopayPrice;
    @Bind(R.id.ed_linetopay_information)
    EditText edLinetopayInformation;
    @Bind(R.id.llyt_linetopay_school)
    LinearLayout llytLinetopaySchool;
    @Bind(R.id.llyt_linetopay_discount)
    LinearLayout llytLinetopayDiscount;
    @Bind(R.id.tv_linetopay_balance)
    TextView tvLinetopayBalance;
    @Bind(R.id.btn_linetopay_buy)
    Button btnLinetopayBuy;
    @Bind(R.id.tv_linetopay_school)
    TextView tvLinetopaySchool;
    @Bind(R.id.tv_linetopay_billtype)
    TextView tvLinetopayBilltype;
    @Bind(R.id.llyt_linetopay_billtype)
    LinearLayout llytLinetopayBilltype;
    @Bind(R.id.tv_linetopay_discount)
    TextView tvLinetopayDiscount;
    @Bind(R.id.tv_linetopay_amountprice)
    TextView tvLinetopayAmountprice;
    @Bind(R.id.ic_counp_balance)
    ImageView icCounpBalance;
    @Bind(R.id.llty_linetopay_balance)
    LinearLayout lltyLinetopayBalance;
    /**
     * pid, num and couponid start empty and are sent as empty strings when no school, order type
     * or coupon has been picked.
     */
    private String pid = "";
    private String num = "";
    private SharedPreferences sharedPreferences;
    private String token;
    private String orderStr;
    private LinetopayData lin_data = new LinetopayData();
    private PublicUtil pub_util = new PublicUtil();
    private String couponid = "";
    /**
     * Available balance from the launching intent; it is only displayed and tested for being
     * positive.
     */
    private String lprice;
    /**
     * Amount as typed, re-read on every click, so it holds the value from the most recent click.
     */
    private String price = "";
    /**
     * flag is sent as "usebalance": "1" uses the balance, "0" does not. useBalance records the
     * current toggle state.
     */
    private String flag = "0";
    private int useBalance = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_linetopay);
        ButterKnife.bind(this);
        goback();
        setText("线下买单");
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("token", "");
        // lprice must be a numeric string, since the balance-row click parses it with
        // Double.parseDouble, which throws on null or other text.
        lprice = getIntent().getStringExtra("price");
        tvLinetopayBalance.setText("(可用余额:" + lprice + "元)");
    }

    @OnClick({R.id.llyt_linetopay_school, R.id.llyt_linetopay_discount, R.id.btn_linetopay_buy, R.id.llyt_linetopay_billtype, R.id.llty_linetopay_balance})
    public void onClick(View view) {
        // Read before the switch so every branch, and the later coupon result, works from the
        // amount shown at this click.
        price = edLinetopayPrice.getText().toString().trim();
        switch (view.getId()) {
            case R.id.llyt_linetopay_school:
                tvLinetopayAmountprice.setVisibility(View.VISIBLE);
                tvLinetopayAmountprice.setText("￥" + price);
                Intent intent = new Intent(this, SchoolActivitys.class);
                // The request codes 0, 1 and 2 are not checked on return; onActivityResult tells
                // the screens apart by result code instead.
                startActivityForResult(intent, 0);
                break;
            case R.id.llyt_linetopay_discount:
                if (price == null || price.equals("")) {
                    showToast("请输入金额");
                } else {
                    // The coupon screen needs a non-empty amount because it sends it as totalcost
                    // to fetch the coupons that apply.
                    Intent intent3 = new Intent(this, LineCounpListActivity.class);
                    intent3.putExtra("totalcost", price);
                    startActivityForResult(intent3, 2);
                }
                break;
            case R.id.llyt_linetopay_billtype:
                tvLinetopayAmountprice.setVisibility(View.VISIBLE);
                tvLinetopayAmountprice.setText("￥" + price);
                Intent intent2 = new Intent(this, LinetopayList.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.btn_linetopay_buy:
                if (price == null || price.equals("")) {
                    showToast("请输入金额");
                } else {
                    request(price);
                }
                break;
            case R.id.llty_linetopay_balance:
                // Example: with lprice "12.5" the first click sets flag "1" and the yes icon, a
                // second sets "0" again; with "0" every click keeps flag "0".
                if (Double.parseDouble(lprice) > 0) {
                    if (useBalance == 0) {
                        flag = "1";
                        useBalance = 1;
                        icCounpBalance.setBackgroundResource(R.mipmap.yes);
                    } else {
                        useBalance = 0;
                        flag = "0";
                        icCounpBalance.setBackgroundResource(R.mipmap.no);
                    }
                } else {
                    flag = "0";
                    icCounpBalance.setBackgroundResource(R.mipmap.no);
                }

                break;
        }
    }

    public void request(String price) {

        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("totalcost", price);
        builder.add("message", edLinetopayInformation.getText().toString()
                .trim());
        builder.add("school", pid);
        builder.add("offlinetype", num + "");
        builder.add("couponid", couponid);
        builder.add("usebalance", flag);
        builder.add("client", "1");
        Request request = new Request.Builder().url(HttpUrl.OFFLINEORDER)
                .post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // orderStr must be set before message 546 is sent, because the handler reads this
                // field rather than the message.
                orderStr = response.body().string();
                ohandler.sendEmptyMessage(546);

            }
        });

    }

    /**
     * Bound to the main looper at construction, so parsing the reply and starting the next screen
     * run on the UI thread.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 546) {
                pub_util = GsonUtil.parseObject(
                        orderStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    lin_data = GsonUtil.parseObject(pub_util.getData(), LinetopayData.class);
                    Intent intent = new Intent(LinetopayActivity.this, PayOrderActivity.class);
                    intent.putExtra("orderid", lin_data.getOrderid());
                    startActivity(intent);
                } else {
                    showToast(pub_util.getData());
                }
            }

        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode: 1000 carries pid and onename, 2000 num and title from
        // LinetopayList, 3000 id and price from LineCounpListActivity. A back press returns
        // RESULT_CANCELED with null data, which matches no case, so data is never read then.
        switch (resultCode) {
            case 1000:
                pid = data.getStringExtra("pid");
                tvLinetopaySchool.setText(data.getStringExtra("onename"));
                break;
            case 2000:
                num = data.getStringExtra("num");
                tvLinetopayBilltype.setText(data.getStringExtra("title"));
                break;
            case 3000:
                couponid = data.getStringExtra("id");
                // An empty price comes from the coupon screen's cancel, which also set couponid to
                // empty, so the full amount is shown and the discount text cleared.
                if (!data.getStringExtra("price").equals("")) {
                double cprice = Double.parseDouble(data.getStringExtra("price"));
                // price parses here because the coupon screen can only be opened after a non-empty
                // amount was entered.
                double sprice = Double.parseDouble(price);
                // BigDecimal.valueOf uses each double's shortest decimal string, so the
                // subtraction is exact in decimal: 10.1 minus 0.3 gives 9.8, where plain double
                // subtraction gives 9.799999999999999.
                BigDecimal b1 = BigDecimal.valueOf(sprice);
                BigDecimal b2 = BigDecimal.valueOf(cprice);
                double payable = b1.subtract(b2).doubleValue();
                tvLinetopayAmountprice.setVisibility(View.VISIBLE);
                tvLinetopayAmountprice.setText("待付款￥" + payable);
                tvLinetopayDiscount.setText("-￥" + data.getStringExtra("price"));
            } else {
                tvLinetopayAmountprice.setText("待付款￥" + price);
                tvLinetopayDiscount.setText("");
            }
                break;

        }
    }
}
