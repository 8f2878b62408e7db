/*
 * Runs the password reset flow: the user requests an SMS code for a phone number, then submits
 * that code with a new password entered twice. onClick checks the inputs and calls reuquset for
 * the code or Findpassword for the reset, and both post forms through OkHttp. Each callback stores
 * its body in its own field and sends ohandler a distinct message code, so both replies are parsed
 * on the main thread. A successful code request starts the DownTime countdown, which locks the
 * send-code view for a minute. A successful reset shows a toast and closes the screen.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.example.administrator.tuantuanzhuang.utis.NetUtil;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

    /**
     * 功能：找回密码
     */
    public class FindPasswordActivity extends BaseActivity {

        @Bind(R.id.ed_findpass_phone)
        EditText edFindpassPhone;
        @Bind(R.id.tv_findpass_sms)
        TextView tvFindpassSms;
        @Bind(R.id.ed_findpass_sms)
        EditText edFindpassSms;
        @Bind(R.id.ed_findpass_newpass)
        EditText edFindpassNewpass;
        @Bind(R.id.ed_findpass_confirmpass)
        EditText edFindpassConfirmpass;
        @Bind(R.id.btn_findpass_logo)
        TextView btnFindpassLogo;
         /**
          * Holds the parsed reset reply; getsms holds the parsed SMS-code reply.
          */
         private PublicUtil pub_util = new PublicUtil();
        /**
         * Raw body of the reset reply, read in ohandler under message 273.
         */
        private String findStr;
        String htmlStrsms;
        private PublicUtil getsms = new PublicUtil();
        private DownTime mDownTime;

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            basetContentView(R.layout.activity_findpassword);
            ButterKnife.bind(this);
            goback();
            setText("找回密码");
            // A 60-second countdown with 1-second ticks, made once and reused; each successful
            // code request calls start on it again.
            mDownTime = new DownTime(60 * 1000, 1 * 1000);

        }

        /**
         * One handler serves both views; it reads all four inputs on every click, even when only
         * the phone is needed.
         */
        @OnClick({R.id.tv_findpass_sms, R.id.btn_findpass_logo})
        public void onClick(View v) {
            String phone = edFindpassPhone.getText().toString().trim();
            String sms = edFindpassSms.getText().toString().trim();
            String newpass = edFindpassNewpass.getText().toString().trim();
            String confirmpass = edFindpassConfirmpass.getText().toString().trim();
            switch (v.getId()) {
                case R.id.tv_findpass_sms:
                    // Because of the earlier trim, a phone made only of spaces counts as empty and
                    // is refused.
                    if (!phone.equals("") && phone != null) {
                        reuquset(phone);
                    } else {
                        showToast("请输入手机号！");
                    }
                    break;
                case R.id.btn_findpass_logo:
                    // Fields are checked in the order phone, code, new password, confirmation, and
                    // the first empty one gets its toast. For example, new "abc1" with confirm
                    // "abc2" passes the empty checks, hits the mismatch toast and sends nothing.
                    if (!phone.equals("") && phone != null) {
                        if (!sms.equals("") && sms != null) {
                            if (!newpass.equals("") && newpass != null) {
                                if (!confirmpass.equals("") && confirmpass != null) {
                                    if (newpass.equals(confirmpass)) {
                                        // The confirmation is sent as newpassre, and here it
                                        // always equals newpass.
                                        Findpassword(phone, sms, newpass, confirmpass);
                                    } else {
                                        showToast("新密码和确认密码不一致");
                                    }
                                } else {
                                    showToast("请确认密码");
                                }
                            } else {
                                showToast("请输入新密码");
                            }
                        } else {
                            showToast("请输入短信验证码");
                        }
                    } else {
                        showToast("请输入手机号！");

                    }
                    break;
            }
        }

        /**
         * Posts the reset form; the reply comes back to ohandler as message 273.
         */
        public void Findpassword(String mobile, String smscode, String newpass, String newpassre) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("mobile", mobile);
            builder.add("smscode", smscode);
            builder.add("newpass", newpass);
            builder.add("newpassre", newpassre);

            Request request = new Request.Builder().url(HttpUrl.RESETLOGINPASS).post(builder.build()).build();
            mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    NetUtil.showFailure(ohandler);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    findStr = response.body().string();
                    // 273 marks the reset reply, which keeps it apart from the SMS reply (291) in
                    // the same handler.
                    ohandler.sendEmptyMessage(273);

                }
            });
        }

        /**
         * Asks the server to send an SMS code; only the mobile number is posted.
         */
        public void reuquset(String phone) {
            OkHttpClient mOkHttpClient = new OkHttpClient();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            builder.add("mobile", phone);

            Request request = new Request.Builder().url(HttpUrl.GETMOBILESMS).post(builder.build()).build();
            mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    NetUtil.showFailure(ohandler);
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    htmlStrsms = response.body().string();
                    // 291 routes this body to the SMS branch, which starts the countdown on
                    // success.
                    ohandler.sendEmptyMessage(291);

                }
            });
        }

        /**
         * Created while the activity is built on the main thread, so handleMessage runs there and
         * can touch views.
         */
        private Handler ohandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 291:
                        getsms = GsonUtil.parseObject(htmlStrsms, PublicUtil.class);
                        // An unparsable reply or a missing status ends handling with no toast and
                        // no countdown.
                        if (getsms == null || getsms.getStatu() == null) return;
                        if (getsms.getStatu().equals("SUCCESS")) {
                            mDownTime.start();//倒数计时开始
                        } else {
                            showToast(getsms.getData());
                        }
                        break;
                    case 273:
                        // Same checks as the SMS branch, applied to the reset reply.
                        pub_util = GsonUtil.parseObject(findStr, PublicUtil.class);
                        if (pub_util == null || pub_util.getStatu() == null) return;
                        if (pub_util.getStatu().equals("SUCCESS")) {
                            showToast("恭喜你！找回成功");
                            finish();
                        } else {
                            showToast(pub_util.getData());
                        }
                        break;
                }
            }

        };
        //倒数计时类
        class DownTime extends CountDownTimer {

            /**
             * @param millisInFuture    The number of millis in the future from the call
             *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
             *                          is called.
             * @param countDownInterval The interval along the way to receive
             *                          {@link #onTick(long)} callbacks.
             */
            public DownTime(long millisInFuture, long countDownInterval) {
                // With the values from onCreate, this gives a 60000 ms run and a tick every 1000
                // ms.
                super(millisInFuture, countDownInterval);
            }

            /**
             * Integer division drops the fraction; for example, 59400 ms left shows "59秒后重发".
             */
            @Override
            public void onTick(long millisUntilFinished) {
                //防重复点击
                tvFindpassSms.setEnabled(false);
                //设置显示时间的格式
                tvFindpassSms.setText(millisUntilFinished / 1000 + "秒后重发");
                // Swaps to the waiting background; onFinish puts the normal one back.
                tvFindpassSms.setBackgroundResource(R.drawable.bg_textview2);
            }

            /**
             * Re-enables the view and restores its label and background so that another code can
             * be requested.
             */
            @Override
            public void onFinish() {
                tvFindpassSms.setEnabled(true);
                tvFindpassSms.setText("发送验证码");
                tvFindpassSms.setBackgroundResource(R.drawable.bg_textview1);
            }

        }
    }
