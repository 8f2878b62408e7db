/*
 * Registers a new account from a phone number, SMS code, password and a chosen school, area and
 * floor. Tapping the SMS label posts the phone number for a code, and a SUCCESS reply starts a
 * 60-second countdown that locks that label. The school label opens SchoolActivity, whose choice
 * is read back from the shared Appaciton object in onRestart. The register button validates the
 * inputs and posts them with the stored ids. Replies are stored in fields on an OkHttp thread,
 * handled by ohandler as 0x123 or 0x111, and a successful registration saves the profile and moves
 * to MainFragmentActivity.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Appaciton;
import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.MainFragmentActivity;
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

@SuppressLint("HandlerLeak")
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.tv_register_school)
    TextView tvRegisterSchool;
    @Bind(R.id.tv_register_sms)
    TextView tvRegisterSms;
    @Bind(R.id.ed_register_phone)
    EditText edRegisterPhone;
    @Bind(R.id.ed_register_sms)
    EditText edRegisterSms;
    @Bind(R.id.ed_register_pass)
    EditText edRegisterPass;
    @Bind(R.id.btn_register)
    TextView btnRegister;
    // 返回值
    private int RESULT_OK = 0;
    /**
     * 所选学校、区域、楼层的id和名称
     */
    private String oneid;
    private String twoid;
    private String threeid;
    private String onename;
    private String twoname;
    private String threename;

    /**
     * 计时器
     */
    private DownTime mDownTime;

    /**
     * 注册后工具类
     */
    private PublicUtil pub_util = new PublicUtil();
    private RegisterUtil reg_util = new RegisterUtil();
    private PublicUtil getsms = new PublicUtil();

    /**
     * Read once when the class is initialised and shared by all instances; onRestart pulls the
     * selected school, area and floor ids and names from it.
     */
    static Appaciton app = Appaciton.getContext();
    private String Strhtml;
    private String htmlStrsms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        goback();
        setText("注册");

        // 初始化计时器
        mDownTime = new DownTime(60000, 1000);

        // Adds this activity to LoginSysApplication, whose exit() is called after a successful
        // registration.
        LoginSysApplication.getInstance().addActivity(this);

    }

    /**
     * 点击事件的监听
     *
     * @param v
     */
    @OnClick({R.id.tv_register_sms, R.id.tv_register_school, R.id.btn_register})
    public void onclick(View v) {

        // All four inputs are read and trimmed on every tap; school comes from the label text,
        // which this class sets only in onRestart.
        String phone = edRegisterPhone.getText().toString().trim();
        String sms = edRegisterSms.getText().toString().trim();
        String school = tvRegisterSchool.getText().toString().trim();
        String pass = edRegisterPass.getText().toString().trim();

        switch (v.getId()) {
            case R.id.tv_register_sms:
                // The SMS request is sent for any non-blank phone text; no format check is made
                // here.
                if (phone == null || phone.equals("")) {
                    showToast("手机号码有误！");
                } else {
                    reuquset(phone);
                }

                break;

            case R.id.tv_register_school:
                // The chosen school does not come back as an activity result; this activity reads
                // it from Appaciton when it restarts.
                Intent intent = new Intent(RegisterActivity.this, SchoolActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_register:
                // Checks run in the order phone, SMS code, password, school, and only the first
                // failing one is reported; for example, with the phone filled and the code blank
                // the toast is 验证码不能为空 even if the password is blank too.
                if (phone == null || phone.equals("")) {
                    showToast("手机号码有误或不能为空");
                } else if (sms.equals("") || sms == null) {
                    showToast("验证码不能为空");
                } else if (pass.equals("") || pass == null) {
                    showToast("密码不能为空");
                } else if (school.equals("") || school == null) {
                    showToast("请选择学校");
                } else {
                    // register sends oneid, twoid and threeid, which this class assigns only in
                    // onRestart after a school has been chosen.
                    register(phone, sms, pass);
                }
                break;
        }
    }

    /**
     * 验证码的工具类
     */
    class DownTime extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public DownTime(long millisInFuture, long countDownInterval) {
            // Counts millisInFuture down in countDownInterval steps; with the 60000 and 1000
            // values from onCreate, the label reads 45秒后重发 when 45000 ms remain.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Every tick disables the label and swaps its background so no further code can be
            // requested mid-countdown; onFinish restores the text, background and clickability.
            tvRegisterSms.setEnabled(false);
            tvRegisterSms.setText(( l / 1000) + "秒后重发");
            tvRegisterSms.setBackgroundResource(R.drawable.bg_textview2);
        }

        @Override
        public void onFinish() {
            tvRegisterSms.setEnabled(true);
            tvRegisterSms.setText("发送验证码");
            tvRegisterSms.setBackgroundResource(R.drawable.bg_textview1);

        }
    }

    /**
     * 请求手机号获取验证码
     */
    public void reuquset(String phone) {
        // Posts the phone as form field mobile to HttpUrl.GETMOBILESMS; the reply is kept in
        // htmlStrsms and handled as 0x123.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("mobile", phone);
        final Request request = new Request.Builder()
                .url(HttpUrl.GETMOBILESMS)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                htmlStrsms = response.body().string();

                ohandler.sendEmptyMessage(0x123);
            }
        });

    }

    /**
     * 注册请求网络方法
     *
     * @param phone
     * @param sms
     * @param password
     */
    public void register(String phone, String sms, String password) {
        // Posts the registration form to HttpUrl.REGEDIT, adding the school, area and floor ids
        // and a fixed client value of "1"; the reply is stored in Strhtml and handled as 0x111.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();

        builder.add("mobile", phone);
        builder.add("password", password);
        builder.add("smscode", sms);
        builder.add("schoolid", oneid);
        builder.add("areaid", twoid);
        builder.add("floorid", threeid);
        builder.add("client", "1");
        final Request request = new Request.Builder()
                .url(HttpUrl.REGEDIT)
                .post(builder.build())
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Strhtml = response.body().string();

                ohandler.sendEmptyMessage(0x111);
            }
        });
    }

    /**
     * 主线程handler
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0x123 is the SMS reply: SUCCESS starts the countdown and anything else shows the
            // server's data text, so the label stays tappable until the server confirms.
            if (msg.what == 0x123) {
                getsms = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                if (getsms.getStatu().equals("SUCCESS")) {
                    mDownTime.start();
                } else {
                    showToast(getsms.getData());
                }
            } else if (msg.what == 0x111) {
                // 0x111 is the registration reply; on SUCCESS its data string is parsed a second
                // time into RegisterUtil to get the profile fields.
                pub_util = GsonUtil.parseObject(Strhtml, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    reg_util = GsonUtil.parseObject(pub_util.getData(), RegisterUtil.class);

                    // 保存登陆信息
                    SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
                    // Profile fields go to the login preferences, including user_id, which
                    // PickUpActivity reads back to build its requests.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("token", reg_util.getToken());
                    editor.putString("avata", reg_util.getAvatar());
                    editor.putString("balance", reg_util.getBalance());
                    editor.putString("bonus", reg_util.getBonus());
                    editor.putString("idcardstatu", reg_util.getIdcardstatu());
                    editor.putString("mobile", reg_util.getMobile());
                    editor.putString("nickname", reg_util.getNickname());
                    editor.putString("school", reg_util.getSchool());
                    editor.putString("issetpaypass", reg_util.getIssetpaypass());
                    editor.putString("schoolid", reg_util.getSchoolid());
                    editor.putString("userid", reg_util.getUserid());
                    editor.putString("sex", reg_util.getSex());
                    editor.putString("user_id", reg_util.getUser_id());

                    // commit writes synchronously, so the values are stored before the next
                    // activity can read them.
                    editor.commit();
                    // 保存登录状态的判断
                    SharedPreferences sp1 = getSharedPreferences("name", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp1.edit();
                    editor1.putBoolean("islogin", true);
                    editor1.commit();

                    SharedPreferences zhuce = getSharedPreferences("zhuce", MODE_PRIVATE);
                    SharedPreferences.Editor zhuceEditor = zhuce.edit();
                    // The phone number is also saved under the key moblie in the separate zhuce
                    // preference file.
                    String mob = edRegisterPhone.getText().toString().trim();
                    zhuceEditor.putString("moblie", mob);
                    zhuceEditor.commit();
                    // 跳转页面
                    Intent intent = new Intent(RegisterActivity.this, MainFragmentActivity.class);
                    // flag 4 is passed to MainFragmentActivity; this activity then finishes, and
                    // exit() is called on both SysApplication and LoginSysApplication.
                    intent.putExtra("flag", 4);
                    startActivity(intent);
                    RegisterActivity.this.finish();
                    SysApplication.getInstance().exit();
                    LoginSysApplication.getInstance().exit();
                } else {
                    showToast(pub_util.getData());
                }
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when this activity returns after being stopped, such as coming back from
        // SchoolActivity; only when threename is non-empty are the three ids copied and the three
        // names joined into the school label.
        if (!TextUtils.isEmpty(app.getThreename())) {
            oneid = app.getOneid();
            twoid = app.getTwoid();
            threeid = app.getThreeid();
            tvRegisterSchool.setText(app.getOnename() + app.getTwoname() + app.getThreename());
            Log.e("htmlStrsms==========", oneid + "," + twoid + "," + threeid);
        }
    }

}
