/*
 * Shows an order's payment screen and pays it by account balance, Alipay or WeChat Pay. onCreate
 * reads the saved token and requests the order details. Each network call runs through OkHttp's
 * enqueue, stores the raw response body in a field, then posts a message code to ohandler, which
 * parses that field on the main thread and updates the views or starts the next step. The chosen
 * method lives in flag and the two checkboxes. Depending on whether the order uses balance, the
 * setpay button either asks for a password in a popup or sends the payment request directly.
 * Alipay results return through mHandler, which reports the success to the server.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.AilpayUtil;
import com.example.administrator.tuantuanzhuang.util.BalanceUtil;
import com.example.administrator.tuantuanzhuang.util.DoAlipayReturn;
import com.example.administrator.tuantuanzhuang.util.PayOrderUtil;
import com.example.administrator.tuantuanzhuang.util.PayResult;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.WetcharData;
import com.example.administrator.tuantuanzhuang.wiget.OnPasswordInputFinish;
import com.example.administrator.tuantuanzhuang.wiget.PasswordView;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;

public class GroupPayOrderActivity extends BaseActivity {

    @Bind(R.id.tv_payorder_orderid)
    TextView tvPayorderOrderid;
    @Bind(R.id.tv_payorder_time)
    TextView tvPayorderTime;
    @Bind(R.id.tv_payorder_price)
    TextView tvPayorderPrice;
    @Bind(R.id.tv_payorder_balaner)
    TextView tvPayorderBalaner;
    @Bind(R.id.llyt_payorder_weahter)
    LinearLayout llytPayorderWeahter;
    @Bind(R.id.llyt_payorder_alpay)
    LinearLayout llytPayorderAlpay;
    @Bind(R.id.iv_payorder_weather)
    CheckBox cbPayorderWeather;
    @Bind(R.id.iv_payorder_alpay)
    CheckBox cbPayorderAlpay;
    @Bind(R.id.tv_payorder_setpay)
    TextView tvPayorderSetpay;
    @Bind(R.id.llyt_payorder_popo)
    LinearLayout llytPayorderPopo;
    @Bind(R.id.tv_payorder_setpays)
    TextView tvPayorderSetpays;
    /**
     * Starts as the launching intent's extra and is replaced by the server's order ID once the
     * details load; all four requests post it.
     */
    private String orderid;
    private String token;
    private PopupWindow window;
    /**
     * reply, results, htmlStr, wechatString and balanceStr each hold the body of one request type.
     * Each is written on OkHttp's callback thread and read by ohandler once the matching message
     * arrives, so a second request of the same type overwrites the earlier body.
     */
    private String reply;
    private PayOrderUtil pay_util=new PayOrderUtil();
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Records the last tapped payment row: 0 until one is tapped, 1 for the weahter row and 2 for
     * the alpay row. Code that dispatches on flag sends nothing while it is 0.
     */
    private int flag=0;
    private String results;
    private DoAlipayReturn returns=new DoAlipayReturn();
    /**
     * price and balance are parsed from the order details, and every price>balance test reads
     * them; before the details arrive both are 0.0, so the test is false.
     */
    private double price;
    private double balance;
    private String htmlStr;
    private String wechatString;
    private String packageValue="Sign=WXPay";
    private WetcharData wechat_utils=new WetcharData();
    private AilpayUtil ali_util=new AilpayUtil();
    /**
     * Set only from the password popup when price exceeds balance, and posted as paypass by alipay
     * and weahter. Calls made without the popup send its current value.
     */
    private String pass="";
    private BalanceUtil ba_util=new BalanceUtil();
    private String balanceStr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_payorder);
        ButterKnife.bind(this);
        goback();
        setText("在线支付");
        SharedPreferences sp=getSharedPreferences("login",Context.MODE_PRIVATE);
        // The token must be read before getPayoreder runs, because that request posts it together
        // with the order ID.
        token=sp.getString("token","");
        getPayoreder();
        SysApplication.getInstance().addActivity(this);
    }
    @OnClick({R.id.llyt_payorder_weahter, R.id.llyt_payorder_alpay, R.id.tv_payorder_setpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_payorder_weahter:
                // Tapping a row selects it exclusively: flag, both check states and both
                // backgrounds change together, so flag and isChecked agree when the choice is made
                // this way.
                flag=1;
                cbPayorderWeather.setChecked(true);
                cbPayorderAlpay.setChecked(false);
                cbPayorderWeather.setBackgroundResource(R.mipmap.yes);
                cbPayorderAlpay.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.llyt_payorder_alpay:
                flag=2;
                cbPayorderAlpay.setChecked(true);
                cbPayorderWeather.setChecked(false);
                cbPayorderAlpay.setBackgroundResource(R.mipmap.yes);
                cbPayorderWeather.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.tv_payorder_setpay:
                // When the order uses balance, a price above the balance (for example 50 against
                // 20) still needs a payment method before the password popup opens. When the
                // balance covers the whole price, the popup opens without a method and its input
                // goes to paybalance. When balance is not used, the chosen request is sent at once
                // with no password step.
                if(pay_util.getIsusebalance().equals("1")){
                    if(price>balance) {
                        if(cbPayorderWeather.isChecked()==true||cbPayorderAlpay.isChecked()==true) {
                            showPopupWindow();
                        }else {
                            showToast("请选择支付方式");
                        }
                    }else {
                        showPopupWindow();
                    }
                }else {
                    if(cbPayorderWeather.isChecked()==false&&cbPayorderAlpay.isChecked()==false){
                        showToast("请选择支付方式");
                    }else {
                        // A flag of 0 matches neither branch, so no request is sent.
                        if(flag==1){
                            weahter();
                        }else if(flag==2){
                            alipay();
                        }
                    }
                }
                break;
        }
    }
    /**
     * Posts token and the intent's orderid to PREPAYORDER. The body is kept in htmlStr and handled
     * under code 0x111, and failures go to NetUtil.showFailure with ohandler.
     */
    public void getPayoreder(){
        Intent intent=getIntent();
        orderid=intent.getStringExtra("orderid");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        Request request = new Request.Builder().url(HttpUrl.PREPAYORDER).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The field must be set before the message is sent, because the handler reads it
                // only when it processes that message.
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(0x111);
            }
        });
    }
    /**
     * Created on the thread that constructs the activity, so handleMessage runs there and may
     * touch views. Each what code pairs with one response field: 0x111 with htmlStr, 0x157 with
     * reply, 0x158 with results, 0x369 with wechatString and 0x555 with balanceStr.
     */
    private Handler ohandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x111) {
                // Every response is first read as a PublicUtil envelope. On SUCCESS its data
                // string is parsed again into the specific type; otherwise data is shown as the
                // message.
                pub_util = GsonUtil.parseObject(htmlStr, PublicUtil.class);
                if(pub_util.getStatu().equals("SUCCESS")){
                    pay_util=GsonUtil.parseObject(pub_util.getData(),PayOrderUtil.class);
                    tvPayorderOrderid.setText(pay_util.getOrderid());
                    tvPayorderBalaner.setText("￥"+pay_util.getBalance());
                    tvPayorderTime.setText(pay_util.getAddtime());
                    tvPayorderPrice.setText("￥"+pay_util.getTotalcost());
                    // Both amounts must be numeric strings, since parseDouble throws on anything
                    // else, and here that happens on the main thread.
                    price=Double.parseDouble(pay_util.getTotalcost());
                    balance=Double.parseDouble(pay_util.getBalance());
                    if(pay_util.getIsusebalance().equals("1")){
                        // BigDecimal.valueOf works from each double's shortest decimal text, so
                        // the shown remainder avoids binary rounding: a price of 0.3 and a balance
                        // of 0.1 give 0.2, where 0.3-0.1 in double gives 0.19999999999999998.
                        BigDecimal b1 = BigDecimal.valueOf(price);
                        BigDecimal b2 = BigDecimal.valueOf(balance);
                        tvPayorderPrice.setText("￥"+b1.subtract(b2).doubleValue());
                        if(price>balance){
                            tvPayorderPrice.setText("￥"+b1.subtract(b2).doubleValue());
                        }else {
                            // When the balance covers the price, the payment rows and
                            // tvPayorderSetpays are hidden and the full price is shown, so setpay
                            // leads only to the balance path.
                            tvPayorderSetpays.setVisibility(View.GONE);
                            llytPayorderAlpay.setVisibility(View.GONE);
                            llytPayorderWeahter.setVisibility(View.GONE);
                            tvPayorderPrice.setText("￥"+price);
                        }
                    }else {
                        tvPayorderPrice.setText("￥"+pay_util.getTotalcost());
                    }
                    // Later payment requests post this server-supplied order ID instead of the
                    // intent's.
                    orderid=pay_util.getOrderid();
                }else {
                    showToast(pub_util.getData());
                }
            }else if(msg.what==0x157){
                pub_util=GsonUtil.parseObject(reply,PublicUtil.class);
                if(pub_util.getStatu().equals("SUCCESS")){
                    ali_util=GsonUtil.parseObject(pub_util.getData(),AilpayUtil.class);
                    // PayTask.payV2 blocks until the payment UI finishes, so it runs on a new
                    // thread. Its result map comes back to the main thread through mHandler as
                    // SDK_PAY_FLAG.
                    final String orderInfo = ali_util.getOrderstring();
                    // Saved for the confirmation that mHandler posts to the server once the SDK
                    // reports success.
                    alipayOrderid=ali_util.getOrderid();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(GroupPayOrderActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("msp", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }else{
                    // A LOGINFAIL status produces no toast here or in the 0x158 and 0x369
                    // branches. The 0x111 and 0x555 branches show the data for any status other
                    // than SUCCESS.
                    if(!pub_util.getStatu().equals("LOGINFAIL")){
                    showToast(pub_util.getData());
                    }
                }
            }else if(msg.what==0x158){
                pub_util=GsonUtil.parseObject(results,PublicUtil.class);
                // The same body is parsed twice: once as the envelope for its status, and once as
                // DoAlipayReturn for the success text.
                returns=GsonUtil.parseObject(results,DoAlipayReturn.class);
                if(pub_util.getStatu().equals("SUCCESS")){
                    showToast(returns.getData());
                    SysApplication.getInstance().exit();
                }else{
                    if(!pub_util.getStatu().equals("LOGINFAIL")){
                    showToast(pub_util.getData());
                    }
                }
            }else if(msg.what==0x369){
                pub_util=GsonUtil.parseObject(wechatString,PublicUtil.class);
                if(pub_util.getStatu().equals("SUCCESS")){
                    wechat_utils=GsonUtil.parseObject(pub_util.getData(),WetcharData.class);
                    // Handing the request to the WeChat SDK ends this flow here; no server
                    // confirmation follows in this class.
                    requestForWX();
                }else {
                    if(!pub_util.getStatu().equals("LOGINFAIL")){
                        showToast(pub_util.getData());
                    }
                }
            }else if(msg.what==0x555){
                pub_util=GsonUtil.parseObject(balanceStr,PublicUtil.class);
                if(pub_util.getStatu().equals("SUCCESS")){
                    ba_util=GsonUtil.parseObject(pub_util.getData(),BalanceUtil.class);
                    showToast(ba_util.getMsg());
                    SysApplication.getInstance().exit();
                    // window is set here because paybalance is only called from the popup's input
                    // listener.
                    window.dismiss();
                }else {
                    showToast(pub_util.getData());
                }
            }
        }
    };
    private String alipayOrderid="";
    private static final int SDK_PAY_FLAG = 1;
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posts alipayOrderid to DOALIPAYRETURN, and the reply is handled under
                        // 0x158. Statuses other than 9000 and 6001 show no message.
                        OkHttpClient mOkHttpClient=new OkHttpClient();
                        FormEncodingBuilder builder = new FormEncodingBuilder();
                        builder.add("orderid", "" +alipayOrderid );
                        final Request request = new Request.Builder()
                                .url(HttpUrl.DOALIPAYRETURN)
                                .post(builder.build())
                                .build();
                        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                NetUtil.showFailure(ohandler);
                            }

                            @Override
                            public void onResponse(Response response) throws IOException {
                                results=response.body().string();
                                ohandler.sendEmptyMessage(0x158);
                            }
                        });
                    } else {
                        // 6001 表示用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getApplicationContext(),"支付取消",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    /**
     * Requests an Alipay order string from REPLYORDERSTRINGS with token, orderid and pass. The
     * body goes to reply under 0x157, and the 0x157 branch starts the SDK payment from it.
     */
    public void alipay(){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",pass);
        Request request = new Request.Builder()
                .url(HttpUrl.REPLYORDERSTRINGS)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                reply=response.body().string();
                ohandler.sendEmptyMessage(0x157);
            }
        });
    }
    /**
     * Builds the same form as alipay but posts it to REPLYORDERSTRING. The WeChat pay parameters
     * come back in wechatString under 0x369.
     */
    public void weahter(){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",pass);
        Request request = new Request.Builder()
                .url(HttpUrl.REPLYORDERSTRING)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                wechatString=response.body().string();
                ohandler.sendEmptyMessage(0x369);
            }
        });
    }
    /**
     * Pays entirely from balance. The password arrives as an argument instead of through pass, and
     * the reply is handled under 0x555.
     */
    public void paybalance(String password){
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",password);
        Request request = new Request.Builder()
                .url(HttpUrl.BALANCEPAY)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                balanceStr=response.body().string();
                ohandler.sendEmptyMessage(0x555);
            }
        });
    }
    /**
     * Sends the request only when the installed WeChat reports an API level of at least
     * PAY_SUPPORTED_SDK_INT. Every PayReq field except packageValue comes from the server's
     * WetcharData.
     */
    private void requestForWX() {
        if (Appaciton.api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            PayReq req = new PayReq();
            req.appId = wechat_utils.getAppid();
            req.partnerId = wechat_utils.getPartnerid();
            req.prepayId = wechat_utils.getPrepayid();
            req.nonceStr = wechat_utils.getNoncestr();
            req.timeStamp = wechat_utils.getTimestamp();
            req.packageValue = packageValue;
            req.sign = wechat_utils.getSign();
            Appaciton.api.sendReq(req);
        } else {
            showToast("您的微信版本暂时不支持支付");
        }
    }
    /**
     * Builds a new PopupWindow on each call and stores it in window, replacing any earlier one. It
     * is shown at the bottom of the window that holds tvPayorderSetpay.
     */
    private void showPopupWindow(){
        LayoutInflater mLayoutInflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View  mMenuView = mLayoutInflater.inflate(R.layout.layout_popupwindow,null);
        window = new PopupWindow(mMenuView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        window.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置window的背景
        window.setBackgroundDrawable(dw);
        // 设置window外部可点击
        window.setOutsideTouchable(true);
        // 设置弹出窗体动画效果
        window.setAnimationStyle(R.style.take_photo_anim);
        // 显示window
        window.showAtLocation(tvPayorderSetpay,
                Gravity.BOTTOM, 0, 0);
        final PasswordView pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
        // Once input is complete, the same price>balance test used at load picks the path. With
        // price 50 and balance 20, the password is stored in pass and sent with the weahter or
        // alipay request chosen by flag. With price 20 and balance 50, it goes straight to
        // paybalance.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if(price>balance){
                   pass= pwdView.getStrPassword();
                    if(flag==1){
                        weahter();
                    }else if(flag==2){
                        alipay();
                    }
                }else {
                    paybalance(pwdView.getStrPassword());
                }
            }
        });
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();

            }
        });
        // 触摸弹出框内容时关闭弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The null and isShowing check keeps a touch after dismissal from calling dismiss
                // again.
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });

    }
}
