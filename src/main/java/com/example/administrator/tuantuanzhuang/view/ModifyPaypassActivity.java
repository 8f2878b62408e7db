/*
 * Lets a logged-in user change the payment password. onClick checks the three inputs and passes
 * them to requeset, which posts them with the saved login token to the modify-paypass endpoint.
 * The OkHttp callback stores the raw reply in htmlStr and signals ohandler, which parses it on the
 * main thread. SUCCESS shows the server message and closes the screen, LOGINFAIL opens showdailog
 * so the user can log out, and any other status shows the server message.
 */
package com.example.administrator.tuantuanzhuang.view;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public  class ModifyPaypassActivity extends BaseActivity {

    @Bind(R.id.ed_modufypaypass_opass)
    EditText edModufypaypassOpass;
    @Bind(R.id.ed_modufypaypass_newpass)
    EditText edModufypaypassNewpass;
    @Bind(R.id.ed_modufypaypass_newpassre)
    EditText edModufypaypassNewpassre;
    @Bind(R.id.btn_modufypaypass_yes)
    Button btnModufyloginpassYes;
    /**
     * Replaced by the parsed reply each time ohandler handles a response.
     */
    private PublicUtil pub_util = new PublicUtil();
    /**
     * Written on the OkHttp callback thread just before the message is sent, and read only by
     * ohandler after that message arrives.
     */
    private String htmlStr;
    private String token;
    private SharedPreferences loginPreferences;
    /**
     * Created with the activity, so handleMessage runs on the main thread, where toasts, dialogs
     * and finish() may be called.
     */
    private Handler ohandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This code must match the one sent from onResponse; messages with any other code are
            // ignored.
            if (msg.what == 291) {
                pub_util = GsonUtil.parseObject(htmlStr, PublicUtil.class);
                if (pub_util.getStatu().equals("SUCCESS")) {
                    showToast(pub_util.getData());
                    ModifyPaypassActivity.this.finish();
                } else if (pub_util.getStatu().equals("LOGINFAIL")) {
                    showdailog();
                } else {
                    showToast(pub_util.getData());
                }
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        basetContentView(R.layout.activity_modifypaypass);
        ButterKnife.bind(this);
        goback();
        setText("修改支付密码");
        SysApplication.getInstance().addActivity(this);
        // The token is read once here and sent with every request; it is an empty string when
        // nothing is stored under "token".
        loginPreferences = getSharedPreferences("login", MODE_PRIVATE);
        token  = loginPreferences.getString("token","");
    }


    @OnClick(R.id.btn_modufypaypass_yes)
    public void onClick() {
        // Checks run in order: original, new and confirm fields must be non-empty after trimming,
        // then new must differ from original, then confirm must equal new. Example: original
        // "1234", new "1234" shows "cannot match the original password"; new "5678", confirm
        // "5679" shows "passwords differ"; only when every check passes is requeset called.
        String opass = edModufypaypassOpass.getText().toString().trim();
        String newpass = edModufypaypassNewpass.getText().toString().trim();
        String newpasser = edModufypaypassNewpassre.getText().toString().trim();
        if (opass != null && !opass.equals("")) {
            if (newpass != null && !newpass.equals("")) {
                if (newpasser != null && !newpasser.equals("")) {
                    if (newpass.equals(opass)) {
                        showToast("不能与原密码相同");
                    } else {
                        if (!newpass.equals(newpasser)) {
                            showToast("两次密码不一致");
                        } else {
                            requeset(opass,newpass,newpasser);
                        }
                    }
                } else {
                    showToast("请输入确认密码");
                }
            } else { showToast("请输入密码");}
        } else {showToast("请输入原支付密码");}
    }

    /**
     * The three values are forwarded unchanged as form fields, with the token read in onCreate.
     */
    public void requeset(String opass, String newpass, String newpassre) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("token", token);
        builder.add("opaypass",opass );
        builder.add("newpaypass", newpass );
        builder.add("newpaypassre", newpassre );
        Request request = new Request.Builder()
                .url(HttpUrl.MODIFYPAYPASS)
                .post(builder.build())
                .build();
        // enqueue returns at once and the callback runs on an OkHttp worker thread, so the reply
        // is handed to ohandler instead of touching views here.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body can be read only once, so it is kept in htmlStr for the handler to
                // parse.
                htmlStr = response.body().string();
                ohandler.sendEmptyMessage(291);
            }
        });
    }

    //弹出dailog
    public void showdailog() {
        // Asks whether to log out after the server reports LOGINFAIL.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_outlogin, null);
        dialog.setView(layout);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_outlogin);
        TextView tv_yes = (TextView) dialog.findViewById(R.id.tv_outlogin_yes);
        TextView tv_no = (TextView) dialog.findViewById(R.id.tv_outlogin_no);
        //记录登录状态

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming marks the user as logged out in the "name" preferences, clears every
                // entry in the "login" preferences, including the token, and then closes the app's
                // activities through SysApplication. commit writes synchronously, so both changes
                // are stored before exit runs.
                SharedPreferences sharedPreferences=getSharedPreferences("name", MODE_PRIVATE);
                SharedPreferences.Editor islogin=sharedPreferences.edit();
                islogin.putBoolean("islogin",false);
                islogin.commit();
                //清空用户信息
                SharedPreferences.Editor shareeditor = loginPreferences.edit();
                shareeditor.clear();
                shareeditor.commit();
                SysApplication.getInstance().exit();
                dialog.dismiss();
            }
        });
        // Cancelling only closes the dialog and leaves the stored login state as it was.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
