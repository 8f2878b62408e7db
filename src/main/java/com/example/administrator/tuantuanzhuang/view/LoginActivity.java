/*
 * Lets a user sign in with phone and password: the clicked view's id picks between opening
 * registration, opening password recovery, or validating the two fields and posting them to
 * HttpUrl.LOGIN. The OkHttp callback stores the body in htmlStrsms on a worker thread and signals
 * ohandler, which parses it on the main thread. On SUCCESS the handler writes the profile into the
 * "login" preferences, sets islogin in "name", saves the typed phone in "zhuce" and finishes;
 * otherwise it shows the server's data text.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.example.administrator.tuantuanzhuang.util.RegisterUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tv_login_register)
    TextView tvLoginRegister;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.ed_login_phone)
    EditText edLoginPhone;
    @Bind(R.id.ed_login_pass)
    EditText edLoginPass;
    @Bind(R.id.tv_login_getpassword)
    TextView tvLoginGetpassword;
    /**
     * Written by the network callback and read by ohandler; it holds only the most recent body,
     * and each reply overwrites it before its message is handled.
     */
    private String htmlStrsms;
    private PublicUtil pub_util = new PublicUtil();
    private RegisterUtil reg_util = new RegisterUtil();
    /**
     * Holds the phone read from "zhuce" in onCreate; it is an empty string when nothing was saved,
     * which leaves the phone field blank.
     */
    private String mobile ="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, otherwise findRequiredView cannot find
        // the views and throws.
        basetContentView(R.layout.activity_login);
        goback();
        ButterKnife.bind(this);

        setText("登录");

        // Prefill the last used phone number
        SharedPreferences sharedPreferences = getSharedPreferences("zhuce", Context.MODE_PRIVATE);
        // The key is spelled "moblie" and must match the one ohandler writes after a successful
        // login.
        mobile = sharedPreferences.getString("moblie","");
        edLoginPhone.setText(mobile);


         LoginSysApplication.getInstance().addActivity(this);
    }

    @OnClick({R.id.tv_login_register, R.id.tv_login, R.id.tv_login_getpassword})
    public void onClick(View view) {

        // Both fields are read and trimmed on every click, even for the register and recovery
        // views, so a password made only of spaces counts as empty.
        String phone = edLoginPhone.getText().toString().trim();
        String pass = edLoginPass.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_login_register:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_login:

                // Phone is checked first: with both fields empty, only the phone message is shown.
                // No format check is done here, so any non-blank text is sent.
                if (phone != null && !phone.equals("")) {
                    if (pass.equals("") || pass == null) {
                        showToast("密码不能为空");
                    } else {
                        Login(phone, pass);
                    }
                } else {
                    showToast("手机号码有误或不能为空");
                }
                break;
            case R.id.tv_login_getpassword:
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    public void Login(String phone, String password) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder fbuilder = new FormEncodingBuilder();
        fbuilder.add("mobile", phone);
        fbuilder.add("password", password);
        fbuilder.add("client", "1");
        // Posts mobile, password and client=1 as a form body; enqueue returns at once and the
        // reply arrives on an OkHttp worker thread.
        Request request = new Request.Builder().url(HttpUrl.LOGIN).post(fbuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {

                // Hand the body over to the main thread
                htmlStrsms = response.body().string();
                // 0x123 is the only what value ohandler reacts to. The body travels in the field
                // htmlStrsms, not in the message.
                ohandler.sendEmptyMessage(0x123);
            }

        });
    }

    /**
     * Created without a Looper argument while the activity is built on the main thread, so
     * handleMessage, its toasts and its preference writes run there.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                // The body is parsed twice: first into PublicUtil for statu and data, then, on
                // success, data itself is parsed as the RegisterUtil profile; on failure data is
                // used as the message text.
                pub_util = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    reg_util = GsonUtil.parseObject(pub_util.getData(), RegisterUtil.class);
                    // These keys in the "login" file, token in particular, are what
                    // ModifyLoginPwdActivity reads back, and its logout clears the whole file.
                    SharedPreferences sharedPreLogin = getSharedPreferences("login", Context.MODE_PRIVATE);
                    Editor edLogin = sharedPreLogin.edit();
                    edLogin.putString("token", reg_util.getToken());
                    edLogin.putString("avata", reg_util.getAvatar());
                    edLogin.putString("balance", reg_util.getBalance());
                    edLogin.putString("bonus", reg_util.getBonus());
                    edLogin.putString("idcardstatu", reg_util.getIdcardstatu());
                    edLogin.putString("mobile", reg_util.getMobile());
                    edLogin.putString("nickname", reg_util.getNickname());
                    edLogin.putString("school", reg_util.getSchool());
                    edLogin.putString("issetpaypass", reg_util.getIssetpaypass());
                    edLogin.putString("schoolid", reg_util.getSchoolid());
                    edLogin.putString("userid", reg_util.getUserid());
                    edLogin.putString("sex", reg_util.getSex());
                    edLogin.putString("user_id", reg_util.getUser_id());
                    // commit writes synchronously, so the values are stored before finish() closes
                    // the screen.
                    edLogin.commit();

                    SharedPreferences sharedPre = getSharedPreferences("name", Context.MODE_PRIVATE);
                    Editor editor = sharedPre.edit();
                    editor.putBoolean("islogin", true);
                    editor.commit();
                    SharedPreferences sharedPreor = getSharedPreferences("zhuce", Context.MODE_PRIVATE);
                    Editor edor = sharedPreor.edit();
                    edor.putString("moblie", edLoginPhone.getText().toString().trim());
                    edor.commit();
                    LoginActivity.this.finish();
                } else {
                    showToast(pub_util.getData());
                }
            }
        }
    };


}
