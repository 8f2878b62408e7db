/*
 * Shows a phone recharge screen, loads the recharge packages from the server, and pays for the
 * chosen package with Alipay or WeChat. Every network reply runs the same way: an OkHttp callback
 * stores the raw body in a field, then posts a message code to ohandler, which parses that field
 * on the main thread. A package must be tapped first, which sets flag and activeid. For Alipay, a
 * background PayTask result goes to mHandler, which confirms the order with the server and then
 * shows the referral dialog. For WeChat, the order is checked in onResume once
 * WXPayEntryActivity.flag is set. On a LOGINFAIL status, the handler clears the stored login and
 * closes the screen.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.adapter.BalanceListAdapter;
import com.example.administrator.tuantuanzhuang.custom.MyRecylerView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.AilpayUtil;
import com.example.administrator.tuantuanzhuang.util.ChargeActiveData;
import com.example.administrator.tuantuanzhuang.util.ChargeactiveUtil;
import com.example.administrator.tuantuanzhuang.util.CmccinfoUtil;
import com.example.administrator.tuantuanzhuang.util.DoAlipayReturn;
import com.example.administrator.tuantuanzhuang.util.PayResult;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.RepinfoUtil;
import com.example.administrator.tuantuanzhuang.util.WechatUtil;
import com.example.administrator.tuantuanzhuang.util.WetcharData;
import com.example.administrator.tuantuanzhuang.wxapi.WXPayEntryActivity;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceRechargeActivtiy extends  BaseActivity {
    public static PublicUtil pul_utils=new PublicUtil();
    @Bind(R.id.tv_balancere_number)
    TextView tvBalancereNumber;
    @Bind(R.id.rl_balancere_listview)
    MyRecylerView rlBalancereListview;
    @Bind(R.id.llyt_balance_alpay)
    LinearLayout llytBalanceAlpay;
    private SharedPreferences sharedPreferences;
    /**
     * pul_util is overwritten by each handler branch with the status envelope of the reply that
     * branch parses.
     */
    private String token; private PublicUtil pul_util=new PublicUtil();
    /**
     * htmlStrsms holds the raw package-list reply for message 291. orderid holds the Alipay order
     * id set in branch 343, which mHandler later reads and sends back.
     */
    private String htmlStrsms, orderid;
    private ChargeActiveData cha_data = new ChargeActiveData();
    private CmccinfoUtil cmc_util = new CmccinfoUtil();
    private RepinfoUtil rep_util = new RepinfoUtil();
    private List<ChargeactiveUtil> cha_list = new ArrayList<>();
    private BalanceListAdapter mAdapter;
    private String activeid;
    private AilpayUtil ali_util = new AilpayUtil();
    /**
     * reply holds the raw Alipay order reply, which branch 343 parses.
     */
    private String reply; private DoAlipayReturn returns = new DoAlipayReturn();
    /**
     * results is the raw Alipay confirmation reply, which branch 344 parses. packageValue is sent
     * unchanged as PayReq.packageValue.
     */
    private String results; private String packageValue="Sign=WXPay";
    private String wechatString, orderstring;
    /**
     * These fields are static, so worderid and the WeChat check reply outlive this instance.
     * worderid is set in branch 873 and read by weahterreturn.
     */
    public static String  worderid,isdata,rwechatString;
    private WetcharData wechat_utils = new WetcharData();
    /**
     * flag is 0 until the first package tap sets it to 1. Both pay buttons require 1, and nothing
     * shown here resets it.
     */
    private int flag=0;
    /**
     * SDK_PAY_FLAG is the message code that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_balancerecharge);
        ButterKnife.bind(this);
        goback();
        setText("充值");
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // If nothing is stored, the token defaults to an empty string. It is sent with every
        // request here except the WeChat order check.
        token = sharedPreferences.getString("token", "");
        // rquest only enqueues the call, so the setAdapter below binds the empty initial list.
        // Branch 291 calls setAdapter again once the real list has arrived.
        rquest();
        setAdapter();

    }

    private void setAdapter() {
        // The grid puts three packages in each row, and vertical scrolling is turned off in this
        // layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3){
            @Override
            public boolean canScrollVertically() {
                //设置滑动标志位true或者false
                return  false;
            }
        };
        rlBalancereListview.setLayoutManager(gridLayoutManager);
        // The adapter keeps the list object it is given. Branch 291 replaces cha_list with a new
        // list, so this method must run again for the new items to show.
        mAdapter = new BalanceListAdapter(this,cha_list);
        rlBalancereListview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new BalanceListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                flag=1;
                mAdapter.clearSelection(position);
                // activeid is read from cha_list at the tapped position. This is the same list the
                // adapter was built with, provided setAdapter has run since cha_list last changed.
                activeid=cha_list.get(position).getActiveid();
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onItemLongClick(View view, int position) {
                mAdapter.clearSelection(position);
            }
        });
    }
    private String outHtml;
    @OnClick({R.id.llyt_balance_alpay, R.id.llyt_balance_weather})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both branches check the same flag, so choosing a package once enables either payment
            // route.
            case R.id.llyt_balance_alpay:
                if(flag==1)
            {
                alipay();
            }else{
                showToast("请选择套餐");
            }
            break;
            case R.id.llyt_balance_weather:
                if(flag==1){
                    weahter();
                }else{
                    showToast("请选择套餐");
            }

            break;
            }

    }
    @Bind(R.id.llyt_balance_weather)
    LinearLayout llytBalanceWeather;
    @Bind(R.id.ed_balance_referralcode)
    EditText edBalanceReferralcode;
    /**
     * Posts the token, the selected activeid, the trimmed referral code and client "1" to the
     * Alipay order endpoint. The reply goes into reply, and message 343 is posted.
     */
    public void alipay() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("activeid", activeid);
        builder.add("referralcode", edBalanceReferralcode.getText().toString().trim());
        builder.add("client", "1");
        Request request = new Request.Builder().url(HttpUrl.PAYTREASURE).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This runs on OkHttp's worker thread. The body is stored before the message is
                // sent, so the handler reads this reply unless a later call has overwritten the
                // field.
                reply = response.body().string();
                ohandler.sendEmptyMessage(343);
            }
        });
    }
    /**
     * Sends the same form as alipay to the WeChat order endpoint. The reply is stored in
     * wechatString and handled as message 873.
     */
    public void weahter() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("activeid", activeid);
        builder.add("referralcode", edBalanceReferralcode.getText().toString().trim());
        builder.add("client", "1");
        Request request = new Request.Builder().url(HttpUrl.PAYWECHAT).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                wechatString = response.body().string();
                ohandler.sendEmptyMessage(873);
            }
        });
    }
    /**
     * Sends only the static worderid, with no token. The reply lands in rwechatString and is
     * handled as message 855.
     */
    public void weahterreturn() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("orderid", worderid);
        Request request = new Request.Builder().url(HttpUrl.DOWECHATRETURN).post(builder.build()).build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                rwechatString = response.body().string();
                ohandler.sendEmptyMessage(855);
            }
        });
    }
    /**
     * Fetches the package list and account details for the token. The reply is handled as message
     * 291.
     */
    public void rquest() {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        Request request = new Request.Builder()
                .url(HttpUrl.CHARGEACTIVE)
                .post(builder.build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                NetUtil.showFailure(ohandler);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }
    /**
     * ohandler is created with the activity, on the main thread, so its branches can touch views.
     * Each message code selects which stored reply string gets parsed.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                pul_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    cha_data = GsonUtil.parseObject(pul_util.getData(), ChargeActiveData.class);
                    // If cmccinfo is the literal "[]", cmc_util and rep_util keep their default
                    // objects, and initdata shows rep_util's default rs value.
                    if (!cha_data.getCmccinfo().equals("[]")) {
                        cmc_util = GsonUtil.parseObject(cha_data.getCmccinfo(), CmccinfoUtil.class);
                        rep_util = GsonUtil.parseObject(cmc_util.getRepinfo(), RepinfoUtil.class);
                    }
                    cha_list = GsonUtil.parseArray(cha_data.getChargeactive(), ChargeactiveUtil.class);
                    initdata();
                    setAdapter();
                } else if (pul_util.getStatu().equals("LOGINFAIL")) {
                    SharedPreferences sharedpref = getSharedPreferences("name", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpref.edit();
                    editor.putBoolean("islogin", false);
                    editor.commit();
                    SharedPreferences.Editor editor1 = sharedPreferences.edit();
                    editor1.clear();
                    editor1.commit();
                    showToast(pul_util.getData());
                    finish();
                } else {
                    showToast(pul_util.getData());
                }
            } else if (msg.what == 343) {
                pul_util = GsonUtil.parseObject(reply, PublicUtil.class);
                if (pul_util.getStatu().equals("SUCCESS")) {
                    ali_util = GsonUtil.parseObject(pul_util.getData(), AilpayUtil.class);
                    // orderInfo is final so the runnable can capture it. orderid is kept in a
                    // field because mHandler needs it after the payment finishes.
                    final String orderInfo = ali_util.getOrderstring();
                    orderid = ali_util.getOrderid();

                    // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
                    // result map is passed to mHandler with what set to SDK_PAY_FLAG.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(BalanceRechargeActivtiy.this);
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
            } else if (pul_util.getStatu().equals("LOGINFAIL")) {
                SharedPreferences sharedpref = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpref.edit();
                editor.putBoolean("islogin", false);
                editor.commit();
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.clear();
                editor1.commit();
                showToast(pul_util.getData());
                finish();
            } else {
                showToast(pul_util.getData());
            }
        } else if (msg.what == 344) {
            // The success check reads the status of this reply; the message text and the
            // referral code come from results too.
            pul_util = GsonUtil.parseObject(results, PublicUtil.class);
            returns = GsonUtil.parseObject(results, DoAlipayReturn.class);
            if (pul_util.getStatu().equals("SUCCESS")) {
                // The dialog shows the server's message and offers to copy the returned referral
                // code.
                showdailogs(returns.getData(),returns.getReferralcode());
            } else if (pul_util.getStatu().equals("LOGINFAIL")) {
                SharedPreferences sharedpref = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpref.edit();
                editor.putBoolean("islogin", false);
                editor.commit();
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.clear();
                editor1.commit();
                showToast(pul_util.getData());
                finish();
            } else {
                showToast(returns.getData());
            }
        } else if(msg.what==873){
            pul_util = GsonUtil.parseObject(wechatString, PublicUtil.class);
            if (pul_util.getStatu().equals("SUCCESS")) {
                wechat_utils = GsonUtil.parseObject(pul_util.getData(), WetcharData.class);
                // worderid is kept in a static field because the WeChat result is checked later,
                // from onResume, and not from this reply.
                worderid=wechat_utils.getOrderid();
                requestForWX();
            } else if (pul_util.getStatu().equals("LOGINFAIL")) {
                SharedPreferences sharedpref = getSharedPreferences("name", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpref.edit();
                editor.putBoolean("islogin", false);
                editor.commit();
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.clear();
                editor1.commit();
                showToast(pul_util.getData());
                finish();
            } else {
                showToast(pul_util.getData());
            }
        }else if(msg.what==855){
            // Only a SUCCESS status is acted on. Any other status in this reply produces no
            // message to the user.
            wreturn_util = GsonUtil.parseObject(rwechatString, WechatUtil.class);
            if (wreturn_util.getStatu().equals("SUCCESS")) {
                showdailogs(wreturn_util.getData(),wreturn_util.getReferralcode());
            }
        }

        }
    };
    public static WechatUtil wreturn_util=new WechatUtil();
    /**
     * mHandler receives the Alipay result on the main thread. Only SDK_PAY_FLAG is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    Log.e("orderid=========", orderid);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        OkHttpClient mOkHttpClient = new OkHttpClient();
                        FormEncodingBuilder builder = new FormEncodingBuilder();
                        // The success is reported to the server with the token, the stored
                        // orderid, the result status and client "1". That reply is then shown
                        // through branch 344.
                        builder.add("token", token);
                        builder.add("orderid", orderid);
                        builder.add("resultStatus", resultStatus);
                        builder.add("client", "1");
                        Request request = new Request.Builder().url(HttpUrl.PAYTREASURERESULTS).post(builder.build()).build();
                        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                            @Override
                            public void onFailure(Request request, IOException e) {
                                NetUtil.showFailure(ohandler);
                            }

                            @Override
                            public void onResponse(Response response) throws IOException {
                                results = response.body().string();
                                System.out.println("results..." + results);
                                Log.e("results...", results);
                                ohandler.sendEmptyMessage(344);
                            }
                        });

                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败，“6001”为用户取消
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(getApplicationContext(), "支付取消", Toast.LENGTH_SHORT).show();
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
     * Fills the phone number, the mobilenotrack text and the rs value. It must run after branch
     * 291 has set cha_data and, when cmccinfo is not "[]", rep_util.
     */
    private void initdata() {
        tvBalancereNumber.setText(cha_data.getMobile());
        tvBalancereMobilenotrack.setText(cha_data.getMobilenotrack());
        tvBalancereRs.setText(rep_util.getRs());
    }


    @Bind(R.id.tv_balancere_mobilenotrack)
    TextView tvBalancereMobilenotrack;
    @Bind(R.id.tv_balancere_rs)
    TextView tvBalancereRs;
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset here, so WeChat's answer queries the order once.
        if(WXPayEntryActivity.flag==1){
            WXPayEntryActivity.flag=0;
            // The check uses whatever worderid branch 873 last stored.
            weahterreturn();
        }
    }
    /**
     * 微信支付请求
     */
    private void requestForWX() {
        // 微信客户端支持支付的最低 API 版本
        if (Appaciton.api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            // Every PayReq field except packageValue is copied from the WeChat order data the
            // server returned in branch 873.
            PayReq req = new PayReq();
            req.appId = wechat_utils.getAppid();
            req.partnerId = wechat_utils.getPartnerid();
            req.prepayId = wechat_utils.getPrepayid();
            req.nonceStr = wechat_utils.getNoncestr();
            req.timeStamp = wechat_utils.getTimestamp();
            req.packageValue = packageValue;
            req.sign = wechat_utils.getSign();
            // After sendReq, this activity learns of the outcome only in onResume, through
            // WXPayEntryActivity.flag.
            Appaciton.api.sendReq(req);
        } else {
            showToast("您的微信版本暂时不支持支付");
        }
    }
    /**
     * Shows the server text in a two-button dialog. "Yes" copies the referral code to the
     * clipboard, and either button dismisses the dialog.
     */
    public void showdailogs(String texts, final String referralcode) {
        final AlertDialog dialog=new AlertDialog.Builder(BalanceRechargeActivtiy.this).create();
        final LinearLayout layout=(LinearLayout)((LayoutInflater)(getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.dialog_text,null);
        dialog.setView(layout);
        dialog.show();
        Window window=dialog.getWindow();
        // This is called after show(), so it replaces the content the AlertDialog built. The views
        // below are therefore looked up on the dialog, not on the inflated layout.
        window.setContentView(R.layout.dialog_text);
        TextView text=(TextView)dialog.findViewById(R.id.tv_dialog_text);
        text.setText(texts);
        TextView no=(TextView)dialog.findViewById(R.id.tv_text_no);
        TextView yes=(TextView)dialog.findViewById(R.id.tv_text_yes);
        no.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // 得到剪贴板管理器
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                // The referral code passed in is copied as plain text, so whatever the server
                // returned is what ends up on the clipboard.
                cm.setText(referralcode);
                showToast("复制成功");
                dialog.dismiss();
            }
        });
    }
}
