/*
 * Shows an order's payment details and takes the user through paying with WeChat, Alipay or the
 * account balance. onCreate reads the login token, then getPayoreder posts the order id. Each
 * OkHttp callback stores the raw body in a field and sends a message code to ohandler, which
 * parses it on the main thread and then updates views or starts the next step. The Alipay client
 * result comes back through mHandler, which asks the server to confirm before ohandler shows the
 * success dialog. price and balance, filled from the first response, decide in onClick and in the
 * password popup whether the balance pays everything or a third-party payment is also needed.
 */
package com.example.administrator.tuantuanzhuang.shoppingcart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.example.administrator.tuantuanzhuang.view.BaseActivity;
import com.example.administrator.tuantuanzhuang.view.SysApplication;
import com.example.administrator.tuantuanzhuang.wiget.OnPasswordInputFinish;
import com.example.administrator.tuantuanzhuang.wiget.PasswordView;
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

/**
 * <pre>
 *     desc : 在线支付
 * </pre>
 */

public class PayOrderActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these through PayOrderActivity$$ViewBinder. They are null
     * until that call.
     */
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
    /**
     * onClick tests the checked state of these two boxes to see that a method was picked, and flag
     * to see which one. Tapping a row checks its box and unchecks the other.
     */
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
     * Starts as the intent extra "orderid" and is overwritten with the server's order id in the
     * 0x111 branch. alipay and weahter read the extra again instead of using this field.
     */
    private String orderid;
    /**
     * Read from the "login" preferences in onCreate, with an empty string if absent. It is sent
     * with every request except the Alipay confirmation.
     */
    private String token;
    private String reply;                             // 网络请求响应结果
    /**
     * Raw body of the Alipay confirmation request, read by the 0x158 branch.
     */
    private String results;
    /**
     * Set from the order-string response and sent back in the confirmation request after a 9000
     * result.
     */
    private String alipayOrderid = "";                 // 订单号
    private String htmlStr;                           // 支付信息请求的返回内容
    /**
     * Being public static, it keeps the last loaded total after this activity is gone. It holds
     * the total text as received, before any balance is subtracted.
     */
    public static String tvprice;               // 总价
    private PayOrderUtil pay_util = new PayOrderUtil(); // 工具类
    private PublicUtil pub_util = new PublicUtil(); // 工具类
    /**
     * 0 until a method row is tapped, 1 for WeChat, 2 for Alipay. With 0, neither third-party
     * request is sent.
     */
    private int flag = 0;                              // 选择支付方式
    /**
     * Created with no Looper while the activity is constructed on the UI thread, so handleMessage
     * runs on the main thread. Each what code pairs with one network callback, which stores its
     * body in a field just before sending the code.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x111) {
                // Each branch first parses the same envelope of statu and data. On SUCCESS, data
                // holds the payload JSON; otherwise it holds a message shown as a toast.
                pub_util = GsonUtil.parseObject(htmlStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    pay_util = GsonUtil.parseObject(pub_util.getData(), PayOrderUtil.class);
                    tvPayorderOrderid.setText(pay_util.getOrderid());
                    tvPayorderBalaner.setText("￥" + pay_util.getBalance());
                    tvPayorderTime.setText(pay_util.getAddtime());
                    tvPayorderPrice.setText("￥" + pay_util.getTotalcost());
                    tvprice = pay_util.getTotalcost();
                    // Both values are parsed as doubles here. A non-numeric total or balance
                    // throws NumberFormatException on the main thread.
                    price = Double.parseDouble(pay_util.getTotalcost());
                    balance = Double.parseDouble(pay_util.getBalance());
                    // 判断账户余额是否使用,和余额与支付金额的大小
                    if (pay_util.getIsusebalance().equals("1")) {
                        // BigDecimal.valueOf keeps the difference exact: a total of 0.3 and a
                        // balance of 0.1 show ￥0.2 instead of the double result
                        // 0.19999999999999998.
                        BigDecimal b1 = BigDecimal.valueOf(price);
                        BigDecimal b2 = BigDecimal.valueOf(balance);
                        tvPayorderPrice.setText("￥" + b1.subtract(b2).doubleValue());
                        // With a total of 80.0 and a balance of 50.0, the remainder ￥30.0 stays
                        // shown. With a total of 20.0 and a balance of 50.0, the third-party rows
                        // and tvPayorderSetpays are hidden and the full price is shown, because
                        // confirming then pays from the balance alone.
                        if (price > balance){
                            tvPayorderPrice.setText("￥" + b1.subtract(b2).doubleValue());
                        }else {
                            llytPayorderAlpay.setVisibility(View.GONE);
                            llytPayorderWeahter.setVisibility(View.GONE);
                            tvPayorderSetpays.setVisibility(View.GONE);
                            tvPayorderPrice.setText("￥"+price);
                        }
                    }else {
                        tvPayorderPrice.setText("￥" + pay_util.getTotalcost());
                    }
                    // paybalance sends this server order id.
                    orderid = pay_util.getOrderid();
                } else {
                    showToast(pub_util.getData());
                }
            } else if (msg.what == 0x157) {   // 接收支付宝信息的处理
                pub_util = GsonUtil.parseObject(reply,PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")){
                    // ali_util supplies the order string passed to the SDK and the order id used
                    // later to confirm.
                    ali_util = GsonUtil.parseObject(pub_util.getData(),AilpayUtil.class);
                    final String orderInfo = ali_util.getOrderstring();
                    alipayOrderid = ali_util.getOrderid();
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map goes to mHandler under SDK_PAY_FLAG to be handled on the main
                    // thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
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
                }else if (!pub_util.getStatu().equals("LOGINFAIL")){
                    showToast(pub_util.getData());
                }
            } else if (msg.what == 0x158){     // 接收支付宝结果的处理
                pub_util = GsonUtil.parseObject(results,PublicUtil.class);
                returns = GsonUtil.parseObject(results,DoAlipayReturn.class);
                if (pub_util.getStatu().equals("SUCCESS")){
                   showdailogs();
                }else if (!pub_util.getStatu().equals("LOGINFAIL")){
                    showToast(pub_util.getData());
                }
            } else if (msg.what == 0x369){       // 接收微信支付信息的处理
                pub_util = GsonUtil.parseObject(wechatString,PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")){
                    // wechat_utils holds the values that requestForWX copies into the WeChat
                    // PayReq.
                    wechat_utils = GsonUtil.parseObject(pub_util.getData(),WetcharData.class);
                    requestForWX();
                }else if (!pub_util.getStatu().equals("LOGINFAIL")){
                    showToast(pub_util.getData());
                }
            } else if (msg.what == 0x555){      // 接收余额支付的信息的处理
                pub_util = GsonUtil.parseObject(balanceStr, PublicUtil.class);
                // On success, the dialog opens and the password popup is dismissed. window was set
                // by popowin, the path through which paybalance is reached.
                if (pub_util.getStatu().equals("SUCCESS")){
                    ba_util = GsonUtil.parseObject(pub_util.getData(),BalanceUtil.class);
                    showdailogs();
                    window.dismiss();
                }else {
                    showToast(pub_util.getData());
                }
            }
        }
    };
    /**
     * ohandler reads these fields, which are declared after it. Instance initializers all run
     * during construction, so they are set before any message can arrive.
     */
    private DoAlipayReturn returns = new DoAlipayReturn();
    /**
     * Fixed value copied into PayReq.packageValue.
     */
    private String packageValue = "Sign=WXPay";     // 微信支付
    private WetcharData wechat_utils = new WetcharData();   // 工具类
    private String wechatString ;
    /**
     * Message code for mHandler only. It does not clash with ohandler's codes because the two
     * handlers are separate.
     */
    private static final int SDK_PAY_FLAG = 1; // 支付宝支付
    private AilpayUtil ali_util = new AilpayUtil();                 // 支付宝支付工具类
    /**
     * Empty until the popup collects a password with price > balance. When the balance is not
     * used, alipay and weahter send this empty value as paypass.
     */
    private String pass = "";                          // 支付密码
    private BalanceUtil ba_util = new BalanceUtil();    // 余额支付工具类
    private String balanceStr ;
    /**
     * price and balance stay 0.0 until the 0x111 branch parses them. onClick and the popup compare
     * them to choose between a balance-only and a mixed payment.
     */
    private double price;                             // 支付金额
    private double balance;                          // 账号余额
    private PopupWindow window;                    // 支付的窗口

    /**
     * The token must be read before getPayoreder, because that request posts it. ButterKnife.bind
     * comes first so the views exist when the response is shown.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_payorder);
        ButterKnife.bind(this);
        goback();
        setText("在线支付");
        SharedPreferences preferences = getSharedPreferences("login",MODE_PRIVATE);
        token = preferences.getString("token", "");

        // 获取支付信息
        getPayoreder();
        // 管理Activity
        SysApplication.getInstance().addActivity(this);
    }

    /**
     * When the balance is used and price > balance, a method must be checked, and the popup then
     * asks for a password before the third-party request. When the balance covers the price, the
     * popup opens without a method check and the password goes to paybalance. When the balance is
     * not used, the chosen request goes out at once without a password.
     */
    @OnClick({R.id.llyt_payorder_weahter, R.id.llyt_payorder_alpay, R.id.tv_payorder_setpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llyt_payorder_weahter:// 微信
                flag = 1;
                cbPayorderWeather.setChecked(true);
                cbPayorderAlpay.setChecked(false);
                cbPayorderWeather.setBackgroundResource(R.mipmap.yes);
                cbPayorderAlpay.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.llyt_payorder_alpay:  // 支付宝
                flag = 2;
                cbPayorderAlpay.setChecked(true);
                cbPayorderWeather.setChecked(false);
                cbPayorderAlpay.setBackgroundResource(R.mipmap.yes);
                cbPayorderWeather.setBackgroundResource(R.mipmap.no);
                break;
            case R.id.tv_payorder_setpay:   // 确定支付
                if (pay_util.getIsusebalance().equals("1")){
                    if (price>balance){
                        if (cbPayorderWeather.isChecked() || cbPayorderAlpay.isChecked()) {
                            popowin();
                        } else {
                            showToast("请选择支付方式");
                        }
                    }else{
                        popowin();
                    }
                }else {
                    if (cbPayorderWeather.isChecked() || cbPayorderAlpay.isChecked()) {
                        if (flag == 1) {    // 微信支付请求
                            weahter();
                        } else if (flag == 2) {     // 支付宝请求
                            alipay();
                        }
                    } else {
                        showToast("请选择支付方式");
                    }
                }
                break;
        }
    }

    /**
     * 获取支付的基本信息
     */
    public void getPayoreder() {
        // OkHttp calls the callback on a worker thread, so it only stores the body in htmlStr and
        // posts 0x111 instead of touching views.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        Request request = new Request.Builder().url(HttpUrl.PREPAYORDER).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(0x111);
            }

            // A failed request sends no message, so the screen keeps its initial texts.
            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 支付宝支付的方式请求
     */
    public void alipay() {
        // Posts token, order id and pass as paypass to REPLYORDERSTRINGS. The body goes to reply,
        // and the 0x157 branch launches the Alipay SDK.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",pass);
        Request request = new Request.Builder().url(HttpUrl.REPLYORDERSTRINGS).post(builder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                reply = response.body().string();
                ohandler.sendEmptyMessage(0x157);
            }

            @Override
            public void onFailure(Request request, IOException e) {

            }
        });
    }

    /**
     * 微信支付的方式请求
     */
    public void weahter() {
        // Sends the same form as alipay, but to REPLYORDERSTRING. The body goes to wechatString
        // for the 0x369 branch.
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",pass);
        Request request = new Request.Builder().url(HttpUrl.REPLYORDERSTRING).post(builder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                wechatString = response.body().string();
                ohandler.sendEmptyMessage(0x369);
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    /**
     * 余额支付的请求
     */
    public void paybalance(String password) {
        // Uses the orderid field (the server's id after 0x111) and the password handed over by the
        // popup, not pass.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("orderid", orderid);
        builder.add("paypass",password);
        Request request = new Request.Builder().url(HttpUrl.BALANCEPAY).post(builder.build()).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                balanceStr = response.body().string();
                ohandler.sendEmptyMessage(0x555);
            }

            @Override
            public void onFailure(Request request, IOException e) {
            }
        });
    }

    // Handler 处理结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The Alipay result on the device is only a notice that the flow ended. On 9000
                // the server is asked to confirm through DOALIPAYRETURN with alipayOrderid. 6001 shows
                // a cancel toast, and any other status is ignored.
                case SDK_PAY_FLAG: {
                    // PayResult wraps the map returned by payV2. Only its resultStatus decides the
                    // branch below.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The confirmation sends only the Alipay order id, with no token. Its body
                        // goes to results and then to the 0x158 branch.
                        OkHttpClient mOkHttpClient = new OkHttpClient();
                        FormEncodingBuilder builder = new FormEncodingBuilder();
                        // String concatenation turns a null alipayOrderid into the text "null" instead
                        // of throwing.
                        builder.add("orderid", ""+alipayOrderid);
                        Request request = new Request.Builder().url(HttpUrl.DOALIPAYRETURN).post(builder.build()).build();

                        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                            @Override
                            public void onResponse(Response response) throws IOException {
                                results = response.body().string();
                                ohandler.sendEmptyMessage(0x158);
                            }

                            @Override
                            public void onFailure(Request request, IOException e) {

                            }
                        });
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getApplicationContext(), "支付取消",
                                    Toast.LENGTH_SHORT).show();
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
     * 当余额支付时进行的操作
     * */
    private void popowin() {
        // Each call inflates a new full-width popup at the bottom of the screen and replaces
        // window. Making it focusable, giving it a background drawable and making it
        // outside-touchable let a touch outside it or the back key dismiss it.
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.layout_popupwindow, null);
        window = new PopupWindow(
                popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);

        window.setOutsideTouchable(true);
        window.setAnimationStyle(R.style.take_photo_anim);
        window.showAtLocation(tvPayorderSetpay, Gravity.BOTTOM, 0, 0);

        final PasswordView pwdView = (PasswordView) popupView.findViewById(R.id.pwd_view);
        // When price > balance, the password is kept in pass and sent with the chosen third-party
        // request, so with flag 0 nothing is sent. Otherwise it goes straight to paybalance.
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                if (price>balance){
                    pass = pwdView.getStrPassword();
                    if (flag == 1) {    // 微信支付请求
                        weahter();
                    } else if (flag == 2) {     // 支付宝请求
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
        // A touch that reaches the popup's root view dismisses it. Returning false leaves the
        // event unconsumed.
        popupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != window && window.isShowing()) {
                    window.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 支付成功时调用的dialog
     * */
    public void showdailogs(){
        // After show, the window's content is set to the same layout, and the views below are then
        // found in that content. The confirm button calls SysApplication.getInstance().exit();
        // this activity registered itself there in onCreate.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_paysuccess, null);
        dialog.setView(layout);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_paysuccess);
        // 点击对话框外边不关闭
        dialog.setCanceledOnTouchOutside(false);
        // 修改对话框显示的属性值
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_dialog_price);
        // Shows the full total from pay_util, even when part of it was paid from the balance.
        tv_price.setText("付款金额 : ￥"+pay_util.getTotalcost());

        Button btn_success = (Button) dialog.findViewById(R.id.btn_dialog_success);
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               SysApplication.getInstance().exit();
            }
        });
    }

    /**
     * 微信支付
     */
    private void requestForWX() {
        // 微信客户端支持支付的最低 API 版本
        if(Appaciton.api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT){
            // The request is built only when the installed WeChat supports at least
            // PAY_SUPPORTED_SDK_INT. Every field comes from the server response except the fixed
            // packageValue.
            PayReq req = new PayReq();
            req.appId = wechat_utils.getAppid();
            req.partnerId = wechat_utils.getPartnerid();
            req.prepayId = wechat_utils.getPrepayid();
            req.nonceStr = wechat_utils.getNoncestr();
            req.timeStamp = wechat_utils.getTimestamp();
            req.packageValue = packageValue;
            req.sign = wechat_utils.getSign();
            Appaciton.api.sendReq(req);
        }else{
            showToast("您的微信版本暂时不支持支付");
        }
    }
}
