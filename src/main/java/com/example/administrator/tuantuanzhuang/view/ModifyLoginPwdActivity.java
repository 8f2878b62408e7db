/*
 * Changes the signed-in user's password: the confirm tap validates the old, new and repeated
 * passwords, then posts them with the token from the "login" preferences to
 * HttpUrl.MODIFYLOGINPWD. The OkHttp callback parks the body in htmlStr and signals ohandler,
 * which parses it on the main thread. SUCCESS shows the server message and closes the screen,
 * LOGINFAIL opens a dialog whose confirm button clears the stored session, and any other status
 * shows the message.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.tuantuanzhuang.Gson.GsonUtil;
import com.example.administrator.tuantuanzhuang.R;
import com.example.administrator.tuantuanzhuang.http.HttpUrl;
import com.example.administrator.tuantuanzhuang.util.PublicUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class ModifyLoginPwdActivity extends BaseActivity {

    @Bind(R.id.ed_modufyloginpass_opass)
    EditText edModufyloginpassOpass;
    @Bind(R.id.ed_modufyloginpass_newpass)
    EditText edModufyloginpassNewpass;
    @Bind(R.id.ed_modufyloginpass_newpassre)
    EditText edModufyloginpassNewpassre;
    @Bind(R.id.btn_modufyloginpass_yes)
    Button btnModufyloginpassYes;
    private String htmlStr;
    private PublicUtil pub_util = new PublicUtil();
    private String token;
    /**
     * Kept as a field so the logout dialog can clear the same "login" file the token came from.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_modufyloginpwd);
        ButterKnife.bind(this);
        goback();
        setText("修改密码");
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Defaults to an empty string when nothing has been stored, in which case an empty token
        // is still sent.
        token = sharedPreferences.getString("token", "");
        // Registers with SysApplication, the same instance whose exit() the logout dialog calls.
        SysApplication.getInstance().addActivity(this);
    }

    @OnClick(R.id.btn_modufyloginpass_yes)
    public void onClick() {
        String opass = edModufyloginpassOpass.getText().toString().trim();
        String newpass = edModufyloginpassNewpass.getText().toString().trim();
        String newpasser = edModufyloginpassNewpassre.getText().toString().trim();
        // Checks run in a fixed order and only the first failure is shown: empty old, empty new,
        // empty repeat, new equal to old, then new differing from the repeat. For example old
        // "abc", new "abc", repeat "abd" reports the same-as-old message, not the mismatch.
        if (opass == null || opass.equals("")) {
            showToast("请输入登录密码");
        } else {
            if (newpass == null || newpass.equals("")) {
                showToast("请输入密码");
            } else {
                if (newpasser == null || newpasser.equals("")) {
                    showToast("请输入确认密码");
                } else {
                    if (newpass.equals(opass)) {
                        showToast("不能与原密码相同");
                    } else {
                        if (!newpass.equals(newpasser)) {
                            showToast("两次密码不一致");
                        } else {
                            requeset(opass,newpass,newpasser);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the token and all three passwords as form fields; enqueue returns at once and the
     * reply arrives on an OkHttp worker thread.
     */
    public void requeset(final String opass, String newpass, String newpassre) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder fbuilder = new FormEncodingBuilder();
        fbuilder.add("token", token);
        fbuilder.add("opass", opass);
        fbuilder.add("newpass", newpass);
        fbuilder.add("newpassre", newpassre);
        Request request = new Request.Builder().url(HttpUrl.MODIFYLOGINPWD).post(fbuilder.build()).build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Hand the body over to the main thread
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(0x123);
            }

        });
    }

    /**
     * Built on the main thread without a Looper argument, so handleMessage, its toasts and the
     * dialog run on that thread.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x123) {
                pub_util = GsonUtil.parseObject(htmlStr, PublicUtil.class);
                // getData() serves as the message text in both the SUCCESS branch and the fallback
                // branch.
                if (pub_util.getStatu().equals("SUCCESS")) {
                    showToast(pub_util.getData());
                    ModifyLoginPwdActivity.this.finish();
                } else if (pub_util.getStatu().equals("LOGINFAIL")) {
                    showdailog();
                } else {
                    showToast(pub_util.getData());
                }
            }
        }
    };


    public void showdailog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        LinearLayout iknow = (LinearLayout) ((LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dialog_outlogin, null);
        dialog.setView(iknow);

        // findViewById runs after show() and window.setContentView, so it searches the
        // dialog_outlogin layout the window now holds.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_outlogin);
        TextView yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView no = (TextView) dialog.findViewById(R.id.tv_outlogin_no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Log out: clear the login state and stored session, then close all activities
                SharedPreferences sharedPre = getSharedPreferences("name", Context.MODE_PRIVATE);
                Editor edito = sharedPre.edit();
                edito.putBoolean("islogin", false);
                edito.commit();

                // Clearing the whole "login" file removes the token and every profile field
                // LoginActivity stored, not just the token.
                Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.commit();

                SysApplication.getInstance().exit();
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves both preference files untouched, so the user stays on this
                // screen still marked as logged in.
                dialog.dismiss();
            }
        });
    }


}
