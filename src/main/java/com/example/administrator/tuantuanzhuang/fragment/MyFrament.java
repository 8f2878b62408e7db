/*
 * Shows the signed-in member's profile page, turning stored login state and a server lookup into
 * either a filled-in account view or a logged-out prompt. onResume and onHiddenChanged call
 * updata, which reads the login flag and token from preferences and either resets the views or
 * calls request. request posts the token on an OkHttp background thread, stores the reply body in
 * a field and signals the main-thread Handler, which parses it and fills the views or, on a login
 * failure, clears the stored login and re-runs updata. onClick sends each tap to a feature screen
 * when logged in and otherwise to LoginActivity.
 */
package com.example.administrator.tuantuanzhuang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.custom.MyImageView;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.RegisterUtil;
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.example.administrator.tuantuanzhuang.view.AddressListActivity;
import com.example.administrator.tuantuanzhuang.view.CollectionActivty;
import com.example.administrator.tuantuanzhuang.view.LinetopayActivity;
import com.example.administrator.tuantuanzhuang.view.LoginActivity;
import com.example.administrator.tuantuanzhuang.view.MyCounpListActivity;
import com.example.administrator.tuantuanzhuang.view.MyInfoActivity;
import com.example.administrator.tuantuanzhuang.view.SetingActivity;
import com.example.administrator.tuantuanzhuang.view.WebViewActivity;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.IOException;

public class MyFrament extends Fragment {


    @Bind(R.id.re_my_login)
    AutoRelativeLayout reMyLogin;
    @Bind(R.id.iv_my_icon)
    MyImageView ivMyIcon;
    @Bind(R.id.tv_my_usename)
    TextView tvMyUsename;
    @Bind(R.id.tv_my_message)
    TextView tvMyMessage;
    @Bind(R.id.llyt_my_address)
    AutoLinearLayout llytMyAddress;
    @Bind(R.id.iv_my_seting)
    ImageView iv_my_seting;
    @Bind(R.id.tv_my_price)
    TextView tvMyPrice;
    @Bind(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @Bind(R.id.tv_my_bonus)
    TextView tvMyBonus;
    @Bind(R.id.llyt_my_price)
    AutoLinearLayout llytMyPrice;
    @Bind(R.id.iv_my_price)
    ImageView ivMyPrice;
    @Bind(R.id.llyt_my_coupon)
    AutoLinearLayout llytMyCoupon;
    @Bind(R.id.iv_my_coupon)
    ImageView ivMyCoupon;
    @Bind(R.id.llyt_my_bonus)
    AutoLinearLayout llytMyBonus;
    @Bind(R.id.iv_my_bonus)
    ImageView ivMyBonus;
    @Bind(R.id.llyt_my_coupons)
    AutoLinearLayout llytMyCoupons;
    @Bind(R.id.llyt_my_service)
    AutoLinearLayout llytMyService;
    @Bind(R.id.btn_my_home)
    Button btnMyHome;
    @Bind(R.id.llyt_my_collection)
    AutoLinearLayout llytMyCollection;

    private static final int REQUEST_CODE_SDCARD = 2;
    private PublicUtil pub_util = new PublicUtil();
    private RegisterUtil reg_util = new RegisterUtil();
    /**
     * Refreshed from the "islogin" key of the "name" preferences on every updata; onClick reads it
     * to decide between the feature screen and LoginActivity.
     */
    private boolean isLogin;
    /**
     * Written by the OkHttp callback thread and read by the Handler on the main thread; the
     * message sent after the write is what hands the value across.
     */
    private String htmlStrsms;
    private Bitmap head;
    /**
     * Points at the "login" preferences after updata runs; the Handler's LOGINFAIL branch clears
     * this file, so updata must have run at least once before a response arrives, which request's
     * call from updata guarantees.
     */
    private SharedPreferences sharedPreferences;
    private String token;
    /**
     * Balance text from the last SUCCESS reply, passed on to LinetopayActivity; it stays null
     * until such a reply has been handled.
     */
    private String price;
    private static String path = "/sdcard/myHead/";


    //提示判断退出loing返回信息
    private Handler ohandler = new Handler() {
        // Runs on the main thread, so all view updates from the network reply happen here and not
        // in the OkHttp callback.
        public void handleMessage(Message msg) {
            // A reply can come back after the view is torn down; returning early keeps the bound
            // fields, nulled by unbind, from being used.
            if (getView() == null) return;
            super.handleMessage(msg);
            // 291 is the only what-value used; request sends it once a response body has been
            // read.
            if (msg.what == 291) {

                // Unwraps the outer envelope; a body that does not parse, or has no status, is
                // ignored without any message to the user.
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                if (pub_util == null || pub_util.getStatu() == null) return;
                if (pub_util.getStatu().equals("SUCCESS")) {
                    // The data field of the envelope is itself parsed again as the member record,
                    // so getData holds nested JSON on success and a message text otherwise.
                    reg_util = GsonUtil.parseObject(pub_util.getData(), RegisterUtil.class);
                    tvMyUsename.setText(reg_util.getNickname());
                    tvMyMessage.setText(reg_util.getMobile());
                    Glide.with(Appaciton.context).load(reg_util.getAvatar()).into(ivMyIcon);
                    tvMyPrice.setText(reg_util.getBalance());
                    tvMyBonus.setText(reg_util.getBonus());
                    tvMyCoupon.setText(reg_util.getCoupon());
                    // Kept so the offline-pay button can forward the balance without another
                    // request.
                    price=reg_util.getBalance();
                } else if (pub_util.getStatu().equals("LOGINFAIL")) {
                    // The flag is set to false before updata runs below; otherwise updata would
                    // read it as true and call request again with the cleared token.
                    SharedPreferences login_prefer = getActivity().getSharedPreferences("name", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor login_Editor = login_prefer.edit();
                    login_Editor.putBoolean("islogin", false);
                    login_Editor.commit();

                    // sharedPreferences was set by updata to the "login" preferences, so this
                    // wipes the stored token along with everything else in that file.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();
                    // Re-running updata now sees a logged-out state, so it resets the views to the
                    // login prompt and sends no request.
                    updata();
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData() + "   已自动退出", Toast.LENGTH_SHORT).show();
                } else {
                    // Any status other than SUCCESS or LOGINFAIL only shows the server's data
                    // text; the views keep their previous contents.
                    Toast.makeText(getActivity().getApplicationContext(), pub_util.getData(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        ;
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Must run before updata touches any field; onResume, which calls updata, comes after
        // onCreateView in the fragment lifecycle.
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * The icon case only acts when logged out; a logged-in tap on it does nothing, while each
     * other case opens its own screen or, when logged out, LoginActivity.
     */
    @OnClick({R.id.iv_my_seting, R.id.re_my_login, R.id.llyt_my_coupons, R.id.iv_my_icon, R.id.llyt_my_service, R.id.btn_my_home, R.id.llyt_my_address,R.id.llyt_my_collection})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_my_seting:  //设置按钮
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), SetingActivity.class);
                    startActivity(intent);
                } else {
                    Intent lintent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(lintent);
                }
                break;

            case R.id.re_my_login:  //登录
                if (isLogin) {
                    Intent iintent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(iintent);
                } else {
                    Intent lintent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(lintent);
                }
                break;
            case R.id.iv_my_icon:  //头像
                if (!isLogin) {
                    Intent lintent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(lintent);
                }
                break;

            case R.id.llyt_my_coupons:  //优惠
                if (isLogin) {
                    Intent lintent = new Intent(getActivity(), MyCounpListActivity.class);
                    startActivity(lintent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.btn_my_home: //进入线下支付
                if (isLogin) {
                    Intent lintent = new Intent(getActivity(), LinetopayActivity.class);
                    // Sends whatever balance the last successful reply stored, possibly null if
                    // none has arrived yet.
                    lintent.putExtra("price",price);
                    startActivity(lintent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.llyt_my_address://地址管理

                if (isLogin) {
                    Intent lintent = new Intent(getActivity(), AddressListActivity.class);
                    startActivity(lintent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llyt_my_collection://收藏列表

                if (isLogin) {
                    Intent lintent = new Intent(getActivity(), CollectionActivty.class);
                    startActivity(lintent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.llyt_my_service: //个人服务

                if (isLogin) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", "http://shop.example/apphtmls/serviceCenter.html");
                    intent.putExtra("title", "服务中心");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Re-reads both preference files on each call, so a login or logout done in another screen
     * shows up here on the next resume or show. When logged in, the price, bonus and coupon rows
     * appear and their placeholder icons are hidden before any data arrives; when logged out, the
     * reverse happens and the name, message and avatar are reset.
     */
    public void updata() {
        SharedPreferences prefer = getActivity().getSharedPreferences("name", Activity.MODE_PRIVATE);
        isLogin = prefer.getBoolean("islogin", false);
        //根据登录状态用户请求服务器数据
        sharedPreferences = getActivity().getSharedPreferences("login", Activity.MODE_PRIVATE);
        // A missing token reads as "" and is still sent by request.
        token = sharedPreferences.getString("token", "");

        if (isLogin) {
            request();
            llytMyPrice.setVisibility(View.VISIBLE);
            llytMyBonus.setVisibility(View.VISIBLE);
            llytMyCoupon.setVisibility(View.VISIBLE);
            ivMyCoupon.setVisibility(View.GONE);
            ivMyBonus.setVisibility(View.GONE);
            ivMyPrice.setVisibility(View.GONE);
        } else {
            tvMyUsename.setText("立即登陆");
            tvMyMessage.setText("");
            llytMyPrice.setVisibility(View.GONE);
            llytMyBonus.setVisibility(View.GONE);
            llytMyCoupon.setVisibility(View.GONE);
            ivMyCoupon.setVisibility(View.VISIBLE);
            ivMyBonus.setVisibility(View.VISIBLE);
            ivMyPrice.setVisibility(View.VISIBLE);
            ivMyIcon.setImageResource(R.mipmap.name);

        }
    }

    /**
     * The hidden argument is not checked, so the page refreshes, and may send a request, both when
     * it is hidden and when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SharedPreferences prefer = getActivity().getSharedPreferences("name", Activity.MODE_PRIVATE);
        isLogin = prefer.getBoolean("islogin", false);
        updata();
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences login_prefer = getActivity().getSharedPreferences("name", Activity.MODE_PRIVATE);
        isLogin = login_prefer.getBoolean("islogin", false);
        updata();
    }

    /**
     * Removing pending messages after unbind stops a queued reply from reaching the Handler and
     * writing into fields that are now null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        ohandler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a new client per call and posts the token as a form field; the callbacks run off the
     * main thread, which is why the reply goes through ohandler instead of touching views here.
     */
    public void request() {//请求网络
        OkHttpClient mOkHttpClient = new OkHttpClient();
        //构建formbody
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);

        Request request = new Request.Builder()
                .url(HttpUrl.MEMBER)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        //开始请求
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Request request, IOException e) {
                             // Failures are handed to NetUtil along with the Handler; no retry is
                             // attempted here.
                             NetUtil.showFailure(ohandler);

                         }

                         @Override
                         public void onResponse(Response response) throws IOException {

                             // string reads the whole body once; it is stored before the message
                             // is sent so that the Handler sees the new text when it parses.
                             htmlStrsms = response.body().string();
                             ohandler.sendEmptyMessage(291);


                         }
                     }

        );

    }
}
